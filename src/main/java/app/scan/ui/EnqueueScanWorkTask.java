/*
 * Runnable posted after saveScan inserts a row: it passes fragment.k() and the new row id to
 * ScanLocationWorker.scheduleScan, then posts showFragmentAt with position 0 to uiExecutor.
 */
package app.scan.ui;

import com.normenix.spreadit.work.ScanLocationWorker;

public class EnqueueScanWorkTask implements Runnable
{
    public final ScanFragment fragment;
    public final long         scanId;

    public EnqueueScanWorkTask(final ScanFragment fragment, final long scanId)
    {
        this.fragment = fragment;
        this.scanId = scanId;
    }

    @Override
    public void run()
    {
        ScanLocationWorker.scheduleScan(fragment.k(), scanId);
        this.fragment.executors.uiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ScanFragment.showFragmentAt(fragment, 0);
            }
        });
    }
}
