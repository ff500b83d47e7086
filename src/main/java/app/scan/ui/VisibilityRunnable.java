/*
 * Sets the home status card's visibility to a fixed value when run, through the given
 * HomeFragment's binding.
 */
package app.scan.ui;

public class VisibilityRunnable implements Runnable {

    public final HomeFragment fragment;
    public final int visibility;

    public VisibilityRunnable(HomeFragment fragment, int visibility) {
        this.fragment = fragment;
        this.visibility = visibility;
    }

    @Override
    public void run() {
        fragment.binding.userStatusLayout.setVisibility(visibility);
    }
}
