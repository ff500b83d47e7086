/*
 * Carries no state; the sync providers store it but do not read it.
 */
package app.di;

public class SyncModule {

    public SyncModule() {
    }
}
