/*
 * Runnable that calls ScanRouter.reloadScans with the stored router when run.
 */
package app.scan.ui;

public class ReloadScanTask implements Runnable
{
    public final ScanRouter router;

    public ReloadScanTask(final ScanRouter router){this.router = router;}

    @Override
    public void run()
    {
        ScanRouter.reloadScans(this.router);
    }
}
