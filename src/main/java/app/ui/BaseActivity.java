/*
 * Activity base that wires every subclass to the shared connection manager and a SessionViewModel.
 * onCreate fetches the manager from the app component and gets or creates the view model in a
 * keyed store, so it must run before any later callback uses either field. onResume and user
 * interaction mark the connection active, reset the ping timer and ensure a connection. onResume
 * also registers the view model as a listener, and onStop undoes both.
 */
package app.ui;

import android.os.Bundle;

import app.net.ConnectionManager;
import app.di.AppComponent;
import app.text.StringHelper;
import app.viewmodel.SessionViewModel;

import b.b.k.h;
import b.b.p.c1;
import b.p.b0;
import b.p.d0;
import b.p.e0;
import b.p.g0;
import b.p.h0;

import com.normenix.spreadit.Spreadit;

public abstract class BaseActivity extends h {
  public static final String TAG = BaseActivity.class.getSimpleName();

  public ConnectionManager connectionManager;
  public SessionViewModel viewModel = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    c1.b_4 = true;

    AppComponent appComponent = ((AppComponent) Spreadit.component);
    connectionManager = appComponent.connectionManager.get();

    // Look up the view model in the store, creating it with the factory when missing.
    h0 store = d();
    d0 factory = f();
    String canonicalName = SessionViewModel.class.getCanonicalName();
    if (canonicalName == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    // For example, the key becomes
    // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.viewmodel.SessionViewModel", so all
    // activities of this base share one store slot.
    String key = StringHelper.concatStrings("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
    b0 model = store.a.get(key);
    // An existing instance is reused; only a g0 factory then gets it passed to a.
    if (SessionViewModel.class.isInstance(model)) {
      if (factory instanceof g0) {
        ((g0) factory).a(model);
      }
    } else {
      model = factory instanceof e0 ? ((e0) factory).a(key, SessionViewModel.class) : factory.a(SessionViewModel.class);
      // When an entry is replaced, b() is called on the displaced object.
      b0 previous = store.a.put(key, model);
      if (previous != null) {
        previous.b();
      }
    }
    this.viewModel = (SessionViewModel) model;
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onResume() {
    super.onResume();
    connectionManager.connected = true;
    connectionManager.resetPingTimer();
    connectionManager.ensureConnected();
    ConnectionManager viewModelConnection = viewModel.connectionManager;
    // The listener is added only when the view model holds a manager of its own.
    if (viewModelConnection != null) {
      viewModelConnection.addListener(viewModel);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onStop() {
    // Mirrors onResume: the timer is reset, the flag is cleared and the listener is removed before
    // the superclass stop runs.
    connectionManager.resetPingTimer();
    connectionManager.connected = false;
    ConnectionManager viewModelConnection = viewModel.connectionManager;
    if (viewModelConnection != null) {
      viewModelConnection.removeListener(viewModel);
    }
    super.onStop();
  }

  @Override
  public void onRestoreInstanceState(Bundle inState) {
    super.onRestoreInstanceState(inState);
  }

  @Override
  public void onRestart() {
    super.onRestart();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onUserInteraction() {
    // Any touch keeps the connection alive the same way onResume does, without touching listeners.
    connectionManager.connected = true;
    connectionManager.resetPingTimer();
    connectionManager.ensureConnected();
  }

}
