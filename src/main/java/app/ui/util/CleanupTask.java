package app.ui.util;

import ru.dalmenix.search2.activities.exit.ExitActivity;

/**
 * Opens the conversations from the exit activity. Types 0 and 1 are refused; the program makes
 * neither.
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
            case 0:
            case 1:
                throw new IllegalArgumentException("Unknown type " + type);
            default: {
                // The exit screen's messages shortcut: opens the list of conversations.
                ExitActivity activity = (ExitActivity) target;
                activity.exitService.openInvitesScreen(activity);
                return;
            }
        }
    }
}
