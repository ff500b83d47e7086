/*
 * Opens ForceUpdateActivity from the rescheduler's context; NEW_TASK allows starting it from a
 * non-Activity context, and CLEAR_TASK removes the existing task so the activity stands alone. Any
 * failure to start it is ignored.
 */
package app.net;

import android.content.Context;
import android.content.Intent;

import com.normenix.spreadit.activities.ForceUpdateActivity;

public class ForceUpdateTask implements Runnable {

    public final WorkRescheduler handler;

    public ForceUpdateTask(WorkRescheduler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {

        Context context = handler.context;

        try {
            Intent intent = new Intent(context, ForceUpdateActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            context.startActivity(intent);

        } catch (Exception ignored) {
        }

    }
}
