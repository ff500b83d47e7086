// Stand-in for androidx.appcompat.app.AppCompatActivity (shortened), a FragmentActivity that keeps
// its view models (d() = getViewModelStore, f() = getDefaultViewModelProviderFactory) and clears
// them when it ends for good.
package b.b.k;

import b.n.d.e_2;
import b.p.b0;
import b.p.d0;
import b.p.h0;

public class h extends e_2 {

    private final h0 viewModels = new h0();

    /** getViewModelStore. */
    public h0 d() {
        return viewModels;
    }

    /** getDefaultViewModelProviderFactory: makes a view model with its no-argument constructor. */
    public d0 f() {
        return new d0() {
            @Override
            public <T extends b0> T a(Class<T> modelClass) {
                try {
                    // Only no-argument constructors here; the library's default factory can also
                    // hand the Application to an AndroidViewModel.
                    return modelClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isChangingConfigurations())
            viewModels.clear();
    }
}
