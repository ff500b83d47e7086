/*
 * Runnable that builds and shows an error dialog through d.c.a.b.y.b_2, with the error title, the
 * given message and an OK button; ScanFragment's helpers post it to uiExecutor.
 */
package app.scan.ui;

import com.normenix.spreadit.R;

public class ErrorDialogTask implements Runnable
{
    public final ScanFragment fragment;
    public final String message;

    public ErrorDialogTask(final ScanFragment fragment, final String message)
    {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run()
    {
        d.c.a.b.y.b_2 b = new d.c.a.b.y.b_2(fragment.k());
        b.a(R.string.error_title);
        b.a.h = message;
        b.a(R.string.action_ok, null);
        b.b();
    }
}
