/*
 * Carries no state; RepositoryProvider stores it but builds executors without it.
 */
package app.di;

public class RepositoryModule {
    public RepositoryModule() {
    }
}
