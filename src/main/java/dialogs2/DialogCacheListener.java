/*
 * Links a DialogListViewModel to database reopen notifications: each pending load in its
 * pendingLoads map gets b(null), and then dialogsCache is emptied.
 */
package dialogs2;

import java.util.Collection;

import ru.dalmenix.search2.dao.DatabaseManager;

import zp.o1_2;

public final class DialogCacheListener implements DatabaseManager.ReopenListener {
    public final DialogListViewModel owner;

    public DialogCacheListener(DialogListViewModel dialogListViewModel) {
        this.owner = dialogListViewModel;
    }

    // Drops pending loads and cached dialogs once the database has been reopened.
    @Override
    public final void onReopened() {
        DialogListViewModel dialogListViewModel = this.owner;
        // With no pending loads the loop is skipped, and the cache is still cleared.
        for (o1_2 pendingLoad : (Collection<o1_2>) dialogListViewModel.pendingLoads.values()) {
            pendingLoad.b(null);
        }
        dialogListViewModel.dialogsCache.clear();
    }
}
