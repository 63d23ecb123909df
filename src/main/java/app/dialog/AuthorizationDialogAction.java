/*
 * Runs one of three no-argument actions chosen by kind. Kind 0 delivers an extra.ADD_PHOTO = true
 * result from a Database dialog to its parent, then dismisses the dialog. Kind 1 returns the
 * InputDialog's INPUT_EXTRA argument. Any other kind records a support click when possible, opens
 * support and clears the authorization error. The target must be the type its kind expects, or the
 * cast throws ClassCastException.
 */
package app.dialog;

import app.dialogs.InputDialog;
import app.links.UiExtensionsKt;
import authorization.AuthorizationErrors;
import app.events2.AuthorizationEvent;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import ru.dalmenix.search2.activities.authorization.AuthorizationActivity;

public final class AuthorizationDialogAction implements Function0 {
    public final int kind;
    public final Object target;

    public AuthorizationDialogAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object obj = target;
        switch (kind) {
            case 0: {
                Database this_apply = (Database) obj;
                int i = Database.$stable;
                Pair[] pairs = new Pair[1];
                pairs[0] = new Pair<>("extra.ADD_PHOTO", Boolean.TRUE);
                UiExtensionsKt.deliverResultToParent(this_apply, g5.d_2.b(pairs));
                this_apply.dismiss();
                return Unit.INSTANCE;
            }
            case 1: {
                InputDialog this$0 = (InputDialog) obj;
                int i2 = InputDialog.$stable;
                // This branch returns a String, not Unit. The default makes a missing key yield
                // "". requireArguments throws IllegalStateException if the dialog has no
                // arguments.
                return this$0.requireArguments().getString("INPUT_EXTRA", "");
            }
            default: {
                AuthorizationActivity activity = (AuthorizationActivity) obj;
                KProperty<Object>[] kPropertyArr = AuthorizationActivity.delegatedProperties;
                AuthorizationErrors errors = activity.getViewModel().errorController.errors;
                AuthorizationErrors.SupportInfo supportInfo = errors.supportInfo;
                // Tracking needs both a non-null supportInfo and an event for SUPPORT_CLICK. If
                // either is missing, tracking is skipped, but support still opens and the error is
                // still cleared.
                if (supportInfo != null) {
                    AuthorizationEvent event = errors.eventFor(AuthorizationErrors.RememberMeKey.SUPPORT_CLICK);
                    if (event != null) {
                        errors.tracker.authorizationSupportClick$app_release(supportInfo.source, event);
                    }
                }
                activity.getTransitionManager3().openSupport(activity);
                activity.getViewModel().errorController.clearError();
                return Unit.INSTANCE;
            }
        }
    }
}
