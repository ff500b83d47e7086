// Stand-in for androidx.fragment.app.FragmentActivity (shortened): an activity whose fragment
// manager (g()) follows its lifecycle (field c), whose back press pops that manager's back stack,
// and which hands activity and permission results back to the fragment that asked.
package b.n.d;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class e_2 extends Activity implements LifecycleOwner {

    /** ComponentActivity.mLifecycleRegistry. */
    public final LifecycleRegistry c = new LifecycleRegistry(this);

    private final FragmentManager fragments = new FragmentManager(this, null, Lifecycle.State.INITIALIZED);
    private final SparseArray<Fragment> resultFragments = new SparseArray<>();
    private final SparseArray<Fragment> permissionFragments = new SparseArray<>();

    /** getSupportFragmentManager. */
    public FragmentManager g() {
        return fragments;
    }

    @Override
    public Lifecycle getLifecycle() {
        return c;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fragments are neither saved nor rebuilt from savedInstanceState here, unlike the
        // library's activity, which restores them after recreation.
        super.onCreate(savedInstanceState);
        c.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        fragments.dispatch(Lifecycle.State.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        c.handleLifecycleEvent(Lifecycle.Event.ON_START);
        fragments.dispatch(Lifecycle.State.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        c.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        fragments.dispatch(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onPause() {
        fragments.dispatch(Lifecycle.State.STARTED);
        c.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragments.dispatch(Lifecycle.State.CREATED);
        c.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragments.dispatch(Lifecycle.State.DESTROYED);
        c.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!fragments.popBackStackImmediate())
            super.onBackPressed();
    }

    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        // Fragments are keyed by the bare request code here, so a second fragment asking with the
        // same code takes the first one's place; the library keeps each fragment's requests apart.
        resultFragments.put(requestCode, fragment);
        startActivityForResult(intent, requestCode);
    }

    public void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        permissionFragments.put(requestCode, fragment);
        requestPermissions(permissions, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = resultFragments.get(requestCode);
        resultFragments.remove(requestCode);
        if (fragment != null)
            fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = permissionFragments.get(requestCode);
        permissionFragments.remove(requestCode);
        if (fragment != null)
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
