package app.ui.util;

import java.io.ByteArrayInputStream;

import app.ui.util.s_2;

import ru.dalmenix.search2.activities.exit.ExitActivity;

import w9.o_2;

/**
 * Type 0 runs a pending callback, 1 passes a stream to o_2.b, and any other type finishes the exit
 * activity.
 */
public final class CleanupTask implements Runnable {
    public final int type;
    public final Object target;

    public CleanupTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run(){
        switch (type) {
            case 0: {
                s_2.e_2 pendingCallback = (s_2.e_2) target;
                Runnable runnable = pendingCallback.c;
                if (runnable != null) {
                    runnable.run();
                    // Cleared after running, so a second run does nothing. If the runnable throws,
                    // it stays set.
                    pendingCallback.c = null;
                }
                return;
            }
            case 1:
                o_2.b((ByteArrayInputStream) target);
                return;
            default: {
                ExitActivity activity = (ExitActivity) target;
                activity.exitHelper.finishExit(activity);
                return;
            }
        }
    }
}
