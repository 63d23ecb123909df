package app.text.ui;

import android.app.job.JobInfo;

public final class JobHelper {
    public static void a() {
    }

    /**
     * Marks the job as important while the app is in the foreground.
     */
    public static void b(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }
}
