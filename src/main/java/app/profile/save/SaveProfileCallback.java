/*
 * Completion handler for a PostProfileInfoCommand sent from EditProfileMainActivity. On failure,
 * the command turns the error into its parsed form, which the activity's profile service then
 * shows. On success, the activity returns a result carrying the current pager page and finishes.
 */
package app.profile.save;

import android.content.Intent;

import ru.dalmenix.search2.activities.profile.EditProfileMainActivity;
import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.api.TaborError;
import ru.dalmenix.search2.client.commands.profiles.PostProfileInfoCommand;

public final class SaveProfileCallback extends CoreTaborClient.BaseCallback {
    public final EditProfileMainActivity activity;
    public final PostProfileInfoCommand command;

    public SaveProfileCallback(EditProfileMainActivity editProfileMainActivity, PostProfileInfoCommand postProfileInfoCommand) {
        this.activity = editProfileMainActivity;
        this.command = postProfileInfoCommand;
    }

    @Override
    public final void onFailure(TaborError taborError) {
        // The error that is shown is the one returned by parseError, not the raw error received
        // here.
        TaborError parse = this.command.parseError(taborError);
        EditProfileMainActivity editProfileMainActivity = this.activity;
        editProfileMainActivity.profileService.showError(editProfileMainActivity, parse);
    }

    @Override
    public final void onSuccess() {
        int i = EditProfileMainActivity.DEFAULT_PAGE;
        EditProfileMainActivity editProfileMainActivity = this.activity;
        editProfileMainActivity.getClass();
        Intent selectedIntent = new Intent();
        // The caller receives the page index under RESULT_PAGE_EXTRA; for example, 2 if the third
        // tab was open when saving.
        selectedIntent.putExtra("RESULT_PAGE_EXTRA", editProfileMainActivity.tabViewPager.viewPager.getCurrentItem());
        // -1 is Activity.RESULT_OK, so the caller can tell a saved edit from a cancelled one.
        editProfileMainActivity.setResult(-1, selectedIntent);
        editProfileMainActivity.finish();
    }
}
