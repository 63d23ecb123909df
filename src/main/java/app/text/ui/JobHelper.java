/*
 * Static helpers: one does nothing, the other flags a JobInfo builder as important while the app
 * is in the foreground.
 */
package app.text.ui;

import android.app.job.JobInfo;

public final class JobHelper {
    public static void noOp() {
    }

    public static void setImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }
}
