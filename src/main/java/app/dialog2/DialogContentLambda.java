package app.dialog2;

import app.callbacks4.SupportChatComponents;
import app.dialog3.DialogWithHeader;

import dialog.DialogData2;
import dialog.DialogVariant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogContentLambda implements en.n_2 {
    public final int kind;
    public final Object target;
    /**
     * The int argument is not stored; kind is always 1 here.
     */
    public DialogContentLambda(SupportChatComponents supportChatComponents, int i) {
        this.kind = 1;
        this.target = supportChatComponents;
    }

    /**
     * This constructor fixes kind 0; any kind other than 0 reaches the default branch.
     */
    public DialogContentLambda(RateAppCommentFragment rateAppCommentFragment) {
        this.kind = 0;
        this.target = rateAppCommentFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    RateAppCommentFragment rateAppCommentFragment = (RateAppCommentFragment)this.target;
                    p1.o_2 composer = (p1.o_2)obj;
                    int i = (Integer)obj2;
                    RateAppCommentFragment.Companion companion = RateAppCommentFragment.companion;
                    // The check uses the low bit and the low two bits of the flag argument; when
                    // it fails, composer.P() runs and no dialog is shown.
                    if (composer.w(1 & i, (i & 3) != 2)) {
                        Object[] inputs = new Object[0];
                        Object initialText = composer.G();
                        p1.o_2$a_2$a empty = p1.o_2.a_2.a;
                        // A new provider is built and passed to composer.x only when composer.G()
                        // returns the empty marker; otherwise the earlier one is reused.
                        if (initialText == empty) {
                            initialText = new EmptyStringProvider();
                            composer.x(initialText);
                        }
                        p1.d2_2 mutableState = (p1.d2_2) d2.c_2.c(inputs, (Function0) initialText, composer, 48);
                        boolean changed = composer.I(rateAppCommentFragment);
                        Object modifier = composer.G();
                        // The dismiss action is rebuilt when composer.I reports a different
                        // fragment or nothing is remembered, so it stays bound to the current
                        // fragment.
                        if (changed || modifier == empty) {
                            CommentDismissAction dismissAction = new CommentDismissAction(0, rateAppCommentFragment, RateAppCommentFragment.class, "dismiss", "dismiss()V", 0);
                            composer.x(dismissAction);
                            modifier = dismissAction;
                        }
                        Function0 onDismiss = (Function0) (ln.g_2) modifier;
                        // Only the sixth slot, onDismiss, is filled; the rest are null or false.
                        DialogData2 dataData2 = new DialogData2(null, null, null, null, null, onDismiss, false, null, null, null, null, 16319);
                        DialogWithHeader.show(new DialogVariant.InfoDialog(dataData2), null, z1.j_2.c(1517605374, composer, new CommentDialogContent(rateAppCommentFragment, mutableState)), composer, 384);
                    } else {
                        composer.P();
                    }
                    Unit unit_1 = Unit.a;
                    return unit_1;
                }
            default:
                {
                    SupportChatComponents supportChatComponents = (SupportChatComponents)this.target;
                    p1.o_2 composer2 = (p1.o_2)obj;
                    ((Integer)obj2).getClass();
                    // The flag argument is only cast and checked with getClass(), which throws on
                    // null; the content always gets p1.g3_2.a(1).
                    supportChatComponents.ChatScreenContent(p1.g3_2.a(1), composer2);
                    Unit unit = Unit.a;
                    return unit;
                }
        }
    }
}
