/*
 * Handles clicks for two activities, chosen by kind. Kind 0 simply finishes a
 * SelectSendCodeTypeActivity. Any other kind starts a LogoutDelayTask for a
 * BlockedProfileActivity. The task gets the activity's AuthorizationRepository and a
 * ResumeListener built from the activity. It is launched as a coroutine in GlobalCoroutineScope on
 * the main UI dispatcher, so the click handler itself returns at once.
 */
package app.dialog;

import android.view.View;

import app.authorization.ResumeListener;

import app.base.CoreActivity;

import coroutines.CoroutineBuilders;
import coroutines.DispatcherSet;
import coroutines.GlobalCoroutineScope;

import dispatch.UiDispatcher;

import mainthread.UiDispatchers;

import ru.dalmenix.search2.activities.authorization.BlockedProfileActivity;
import ru.dalmenix.search2.dialogs.SelectSendCodeTypeActivity;
import ru.dalmenix.search2.repositories.AuthorizationRepository;
import ru.dalmenix.search2.repositories.LogoutDelayTask;

import scheduling.CoroutineContext2;

public final class ActivityActionClickListener implements View.OnClickListener {
    public final int kind;
    public final CoreActivity target;

    public ActivityActionClickListener(CoreActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        CoreActivity target = this.target;

        switch (kind) {
            case 0: {

                SelectSendCodeTypeActivity activity =
                        (SelectSendCodeTypeActivity) target;

                int stableFlags = SelectSendCodeTypeActivity.stableFlags;

                activity.finish();

                break;
            }

            // Every kind other than 0 lands here, so the target must then be a
            // BlockedProfileActivity or the cast throws.
            default: {

                BlockedProfileActivity activity =
                        (BlockedProfileActivity) target;

                AuthorizationRepository repository = activity.authRepository;

                ResumeListener listener =
                        new ResumeListener(activity);

                // Calling getClass makes a null repository fail here with NullPointerException,
                // before any task is built or launched.
                repository.getClass();

                CoroutineContext2 context = DispatcherSet.defaultDispatcher;
                UiDispatcher dispatcher = UiDispatchers.main;

                LogoutDelayTask task =
                        new LogoutDelayTask(repository, listener, null);

                // The task runs in GlobalCoroutineScope rather than a scope belonging to the
                // activity, with the main UI dispatcher as its context. The context read from
                // DispatcherSet above is not passed.
                CoroutineBuilders.launch(GlobalCoroutineScope.INSTANCE, dispatcher, null, task, 2);

                break;
            }
        }
    }
}
