/*
 * Static entry point only: the private constructor forbids instances, and builder returns a fresh
 * ComponentBuilder on each call.
 */
package app.di;

/**
 * Entry point of the dependency graph: DaggerComponent.builder()...build().
 */
public final class DaggerComponent {

    private DaggerComponent() {
    }

    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }
}
