package app.scan.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.normenix.spreadit.Spreadit;
import com.normenix.spreadit.data.database.SpreaditDatabase;

import app.core.AppExecutors;
import app.di.AppComponent;

public class BaseFragment extends Fragment implements View.OnClickListener {

    public AppExecutors executors;
    public SpreaditDatabase database;
    // Hides the library's public Fragment field R from every app fragment, so that R names the
    // app's resource class there; fragment.R still reaches the library field.
    private final Object R = null;

    /**
     * Injection runs after the superclass call, so executors and database stay null until it is
     * done.
     */
    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        b.b.k.j.a(true);

        ((AppComponent) Spreadit.component).inject(this);
    }

    /**
     * Intentionally empty; subclasses override it to handle their own views.
     */
    @Override
    public void onClick(View v) {
        // empty
    }
}
