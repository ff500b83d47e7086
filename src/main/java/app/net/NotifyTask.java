/*
 * Reads a settings reply's upperLimit; only the value 9 reschedules workers on the current thread
 * and then posts a ForceUpdateTask to the UI executor, and any other value does nothing.
 */
package app.net;

import protocol.message.settings.SettingsMessage;

public class NotifyTask implements Runnable {

    public final SettingsMessage message;
    public final WorkRescheduler handler;

    public NotifyTask(WorkRescheduler handler, SettingsMessage message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {

        int flag = message.upperLimit;

        if (flag == 9) {
            WorkRescheduler.rescheduleWorkers(handler, true);
            handler.executors.uiExecutor.execute(new ForceUpdateTask(handler));
        }
    }
}
