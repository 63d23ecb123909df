/*
 * Picks one of two composable bodies by kind. Kind 0 builds an info dialog for a
 * RateAppCommentFragment, and kind 1 delegates to SupportChatComponents.ChatScreenContent. For
 * kind 0 it remembers a text-state provider and a dismiss action in the composer. It puts the
 * dismiss action into a DialogData2 and hands DialogWithHeader.show a composable lambda over
 * CommentDialogContent that holds the fragment and the state. Both branches return Unit.
 */
package app.dialog2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;

import app.callbacks4.SupportChatComponents;
import app.dialog3.DialogWithHeader;

import dialog.DialogData2;
import dialog.DialogVariant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogContentLambda implements Function2 {
    /**
     * Set by the constructor that was used: 0 for the comment fragment and 1 for support chat.
     * invoke casts target according to this value, so the two must stay paired.
     */
    public final int kind;
    public final Object target;
    /**
     * The int argument is ignored, and kind is fixed at 1.
     */
    public DialogContentLambda(SupportChatComponents supportChatComponents, int i) {
        this.kind = 1;
        this.target = supportChatComponents;
    }

    public DialogContentLambda(RateAppCommentFragment rateAppCommentFragment) {
        this.kind = 0;
        this.target = rateAppCommentFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0 falls through to the support-chat branch.
        switch (this.kind) {
            case 0:
                {
                    RateAppCommentFragment rateAppCommentFragment = (RateAppCommentFragment)this.target;
                    Composer composer = (Composer)obj;
                    int i = (Integer)obj2;
                    RateAppCommentFragment.Companion companion = RateAppCommentFragment.companion;
                    // The check uses the low bit and the low two bits of the flag argument; when
                    // it fails, composer.skipToGroupEnd() runs and no dialog is shown.
                    if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                        Object[] inputs = new Object[0];
                        Object initialText = composer.rememberedValue();
                        Composer$a_2$a empty = Composer.Companion.getEmpty();
                        // A new provider is built and passed to composer.x only when composer.rememberedValue()
                        // returns the empty marker; otherwise the earlier one is reused.
                        if (initialText == empty) {
                            initialText = new EmptyStringProvider();
                            composer.updateRememberedValue(initialText);
                        }
                        // The provider, an empty inputs array and flag 48 go to d2.c_2.c. Its
                        // result is cast to MutableState and later given to CommentDialogContent
                        // together with the fragment.
                        MutableState mutableState = (MutableState) d2.c_2.c(inputs, (Function0) initialText, composer, 48);
                        // The dismiss action is rebuilt when the composer reports a different
                        // fragment instance or nothing is remembered yet. A new fragment therefore
                        // gets its own dismiss action instead of the one built for the previous
                        // instance.
                        boolean changed = composer.changedInstance(rateAppCommentFragment);
                        Object modifier = composer.rememberedValue();
                        if (changed || modifier == empty) {
                            // CommentDismissAction receives the fragment, its class, and the name
                            // and signature of dismiss.
                            CommentDismissAction dismissAction = new CommentDismissAction(0, rateAppCommentFragment, RateAppCommentFragment.class, "dismiss", "dismiss()V", 0);
                            composer.updateRememberedValue(dismissAction);
                            modifier = dismissAction;
                        }
                        Function0 onDismiss = (Function0) (ln.g_2) modifier;
                        // Only the sixth field, onDismiss, is set; the others are null or false,
                        // and the last argument 16319 is passed as is.
                        DialogData2 dataData2 = new DialogData2(null, null, null, null, null, onDismiss, false, null, null, null, null, 16319);
                        // The dialog body is a composable lambda created by z1.j_2.c around
                        // CommentDialogContent, and 384 is passed as the flag argument.
                        DialogWithHeader.show(new DialogVariant.InfoDialog(dataData2), null, z1.j_2.c(1517605374, composer, new CommentDialogContent(rateAppCommentFragment, mutableState)), composer, 384);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    // Unit is returned whether the group ran or was skipped.
                    Unit unit_1 = Unit.INSTANCE;
                    return unit_1;
                }
            default:
                {
                    SupportChatComponents supportChatComponents = (SupportChatComponents)this.target;
                    Composer composer2 = (Composer)obj;
                    ((Integer)obj2).getClass();
                    // The flag argument is only cast and checked with getClass(), which throws on
                    // null; the content always gets RecomposeScopeImplKt.updateChangedFlags(1).
                    supportChatComponents.ChatScreenContent(RecomposeScopeImplKt.updateChangedFlags(1), composer2);
                    Unit unit = Unit.INSTANCE;
                    return unit;
                }
        }
    }
}
