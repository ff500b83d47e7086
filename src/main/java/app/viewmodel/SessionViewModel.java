/*
 * Keeps the latest connection status reported to it so the screen can read it, and stops listening
 * to the manager in b().
 */
package app.viewmodel;

import app.di.AppComponent;
import app.net.ConnectionManager;
import app.net.ConnectionStatusListener;

import b.p.b0;

import com.normenix.spreadit.Spreadit;

/**
 * Holds the connection status for the screen; BaseActivity registers it with the manager while
 * the screen is in front.
 */
public class SessionViewModel extends b0 implements ConnectionStatusListener {

    /**
     * Taken from the app component while the view model is being built, so Spreadit.component must
     * already be set by then.
     */
    public ConnectionManager connectionManager = ((AppComponent) Spreadit.component).connectionManager.get();

    /**
     * One of ConnectionStatusListener.STATUS_NAMES' positions.
     */
    public volatile int connectionStatus = 0;

    @Override
    public void onStatusChanged(int connectionStatus) {
        // The field is volatile because reports can come from a thread other than the one that
        // reads the status; a single int write needs no lock.
        this.connectionStatus = connectionStatus;
    }

    @Override
    public void b() {
        connectionManager.removeListener(this);
    }
}
