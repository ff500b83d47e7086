// Stand-in for androidx.fragment.app.Fragment, under the shortened member names the code calls
// where it names no other: a part of a screen with its own view and lifecycle, held by a
// FragmentManager of a FragmentActivity (b.n.d.e_2) or of a parent fragment.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import b.n.d.e_2;

/**
 * Only b (onCreate) and A (onResume) are called here. The library's onStart, onPause, onStop,
 * onDestroyView and onDestroy never run, and saved state is always null.
 */
public class Fragment implements LifecycleOwner {

    /** mLifecycleRegistry: the fragment's own lifecycle. */
    public final LifecycleRegistry R = new LifecycleRegistry(this);
    /** mArguments. */
    public Bundle g_3;

    // Set by the FragmentManager that holds this fragment.
    FragmentManager manager;
    int containerId;
    ViewGroup container;

    View view;
    private ViewOwner viewOwner;
    private FragmentManager children;

    /** onCreate. */
    public void b(Bundle savedInstanceState) {
    }

    /**
     * Returns null here. The library's returns the view of a layout id passed to its constructor.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /** onResume. */
    public void A() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public Lifecycle getLifecycle() {
        return R;
    }

    /** getViewLifecycleOwner: lives from the view's creation to its removal. */
    public LifecycleOwner s() {
        if (viewOwner == null)
            throw new IllegalStateException("Can't access the view LifecycleOwner of " + this + " when it has no view");
        return viewOwner;
    }

    /** requireActivity. */
    public e_2 h() {
        if (manager == null)
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return manager.activity;
    }

    /** requireContext. */
    public Context k() {
        return h();
    }

    /** getParentFragmentManager. */
    public FragmentManager o() {
        return manager;
    }

    /** getChildFragmentManager: its fragments follow this one's lifecycle. */
    public FragmentManager j() {
        if (children == null)
            children = new FragmentManager(h(), this, R.getCurrentState());
        return children;
    }

    /** setArguments. */
    public void e(Bundle args) {
        g_3 = args;
    }

    public final String getString(int resId) {
        return k().getString(resId);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        h().startActivityFromFragment(this, intent, requestCode);
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        h().requestPermissionsFromFragment(this, permissions, requestCode);
    }

    /** Steps this fragment (its view and its children with it) to the given state, calling its callbacks on the way. */
    void moveTo(Lifecycle.State target) {
        Lifecycle.State at = R.getCurrentState();
        if (at == Lifecycle.State.DESTROYED || target == Lifecycle.State.INITIALIZED)
            return;
        boolean up = target.compareTo(at) > 0;
        if (!up && children != null)
            children.dispatch(target);
        if (at == Lifecycle.State.INITIALIZED && target != Lifecycle.State.DESTROYED) {
            b(null);
            R.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }
        // The view is made once the fragment starts, when its container is there.
        if (target.isAtLeast(Lifecycle.State.STARTED) && viewOwner == null)
            createView();
        if (target.isAtLeast(Lifecycle.State.STARTED) && !at.isAtLeast(Lifecycle.State.STARTED))
            both(Lifecycle.Event.ON_START);
        if (target == Lifecycle.State.RESUMED && at != Lifecycle.State.RESUMED) {
            A();
            both(Lifecycle.Event.ON_RESUME);
        }
        if (at == Lifecycle.State.RESUMED && target != Lifecycle.State.RESUMED)
            both(Lifecycle.Event.ON_PAUSE);
        if (at.isAtLeast(Lifecycle.State.STARTED) && !target.isAtLeast(Lifecycle.State.STARTED))
            both(Lifecycle.Event.ON_STOP);
        if (target == Lifecycle.State.DESTROYED) {
            destroyView();
            R.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
        if (up && children != null)
            children.dispatch(target);
    }

    private void both(Lifecycle.Event event) {
        R.handleLifecycleEvent(event);
        if (viewOwner != null)
            viewOwner.registry.handleLifecycleEvent(event);
    }

    private void createView() {
        ViewGroup box = container != null ? container : manager.findContainer(containerId);
        viewOwner = new ViewOwner();
        view = onCreateView(LayoutInflater.from(h()), box, null);
        if (view != null) {
            if (box != null)
                box.addView(view);
            onViewCreated(view, null);
        }
        viewOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    /** Takes the view out of its container; child fragments live in it, so they go too. */
    void destroyView() {
        if (viewOwner == null)
            return;
        if (children != null) {
            // Child fragments are destroyed here and their manager dropped. The library only takes
            // them down to CREATED with the parent's view and keeps them.
            children.dispatch(Lifecycle.State.DESTROYED);
            children = null;
        }
        viewOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        if (view != null && view.getParent() instanceof ViewGroup)
            ((ViewGroup) view.getParent()).removeView(view);
        view = null;
        viewOwner = null;
    }

    private static final class ViewOwner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
