/*
 * Component with field injection for fragments and workers, one inject overload for each base
 * class.
 */
package app.di;

import app.scan.ui.BaseFragment;

import com.normenix.spreadit.work.BaseWorker;

/**
 * Fills the injected fields of fragments and workers.
 */
public interface Injector extends Component {

    void inject(BaseFragment baseFragment);

    void inject(BaseWorker baseWorker);
}
