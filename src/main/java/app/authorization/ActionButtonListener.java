/*
 * Click handler for a BlockedProfileActivity button that asks the activity's navigator to open the
 * agreement screen, passing the activity itself.
 */
package app.authorization;

import android.view.View;

import ru.dalmenix.search2.activities.authorization.BlockedProfileActivity;

public final class ActionButtonListener implements View.OnClickListener {
    public final BlockedProfileActivity activity;

    public ActionButtonListener(BlockedProfileActivity blockedProfileActivity) {
        this.activity = blockedProfileActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.navigator.openAgreementScreen(this.activity);
    }
}
