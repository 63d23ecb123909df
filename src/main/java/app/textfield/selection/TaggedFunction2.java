/*
 * Two-argument callback whose tag picks one of three jobs. Tag 0 opens the text field's context
 * menu: it hands h1.p0_2.a the field's state plus a ContextMenuBuilder that adds the items. Tag 1
 * is composable content for the repeat-question dialog. The default tag is composable content for
 * a login error dialog with an icon and a close button. In both composable cases the arguments are
 * a composer and a changed-bit mask, and all work is skipped through composer.P when composer.w
 * returns false.
 */
package app.textfield.selection;

import android.content.Context;

import app.call.RepeatQuestionDialog;

import dialog.DialogData2;
import dialog.DialogVariant;

import app.dialog3.FlatDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.r4_2;
import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

import s3.b3_2;

public final class TaggedFunction2 implements en.n_2 {
    public final int tag;
    public final Object first;
    public final Object second;

    public TaggedFunction2(int tag, Object first, Object second) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj_2) {
        int tag = this.tag;
        // z starts false and is only set by the tag 1 skip check.
        boolean z = false;
        Object obj_22 = this.second;
        Object obj_3 = this.first;
        switch (tag) {
            case 0: {
                Divider divider = (Divider) obj_3;
                zp.f0_2 scope = (zp.f0_2) obj_22;
                v0.a_2 menuState = (v0.a_2) obj;
                Context context = (Context) obj_2;
                boolean editable = divider.isEditable();
                d1.x5_2 editorState = divider.editorState;
                CharSequence charSequence = editorState.d().d;
                long selection = editorState.d().e;
                // The selection is passed wrapped in b3_2, while the builder re-reads the
                // divider's state itself each time it runs.
                h1.p0_2.a(menuState, context, editable, charSequence, new b3_2(selection), divider.contextMenuState, new ContextMenuBuilder(divider, scope, context));
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.fragment.app.u_2 dialog = (RepeatQuestionDialog) obj_3;
                r4_2 state = (r4_2) obj_22;
                p1.o_2 composer = (p1.o_2) obj;
                int changed = (Integer) obj_2;
                int flagNone = RepeatQuestionDialog.FLAG_NONE;
                // Only the low two bits of changed matter: z stays false only when they equal 2,
                // so changed 2 or 6 gives false while 0, 1 or 3 give true.
                if ((changed & 3) != 2) {
                    z = true;
                }
                // When composer.w returns false nothing is built and composer.P is called instead.
                if (composer.w(changed & 1, z)) {
                    String title = dialog.getString(mint.dating.R.string.test_question_repeat_question_title);
                    String text = dialog.getString(mint.dating.R.string.test_question_repeat_question_text);
                    // Each of the three handlers is cached. A fresh one is built and given to
                    // composer.x only when composer.I(dialog) is true or composer.G returns the
                    // empty marker; otherwise the object from composer.G is reused.
                    boolean dialogChanged = composer.I(dialog);
                    Object cmp = composer.G();
                    p1.o_2.a_2.a empty = p1.o_2.a_2.a;
                    if (dialogChanged || cmp == empty) {
                        RepeatQuestionDialog.DismissFirst dismissFirst = new RepeatQuestionDialog.DismissFirst(0, dialog, RepeatQuestionDialog.class, "dismiss", "dismiss()V", 0);
                        composer.x(dismissFirst);
                        cmp = dismissFirst;
                    }
                    ln.g_2 dismiss1 = (ln.g_2) cmp;
                    // visible is read from the state on each pass, so each pass builds the dialog
                    // data with the state's current value.
                    boolean visible = (Boolean) state.getValue();
                    String cancelText = dialog.getString(mint.dating.R.string.test_question_repeat_question_cancel);
                    boolean dialogChanged2 = composer.I(dialog);
                    Object cmp2 = composer.G();
                    if (dialogChanged2 || cmp2 == empty) {
                        RepeatQuestionDialog.DismissSecond dismissSecond = new RepeatQuestionDialog.DismissSecond(0, dialog, RepeatQuestionDialog.class, "dismiss", "dismiss()V", 0);
                        composer.x(dismissSecond);
                        cmp2 = dismissSecond;
                    }
                    ln.g_2 dismiss2 = (ln.g_2) cmp2;
                    String continueText = dialog.getString(mint.dating.R.string.test_question_repeat_question_continue);
                    // Dismiss and cancel both refer to the dialog's dismiss, through the
                    // separately cached DismissFirst and DismissSecond objects. Continue runs
                    // TaggedAction0 tag 1, which calls kr.l_2.m before dismissing.
                    Function0 onDismiss = (Function0) dismiss1;
                    boolean dialogChanged3 = composer.I(dialog);
                    Object cmp3 = composer.G();
                    if (dialogChanged3 || cmp3 == empty) {
                        cmp3 = new TaggedAction0(1, dialog);
                        composer.x(cmp3);
                    }
                    Function0 onContinue = (Function0) cmp3;
                    Function0 onCancel = (Function0) dismiss2;
                    DialogData2 dialogData = new DialogData2(title, text, null, null, null, onDismiss, visible, continueText,
                            onContinue, cancelText, onCancel, 8764);
                    FlatDialogKt.FlatDialog(new DialogVariant.InfoDialog(dialogData), false, null, composer, 0, 6);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            }
            default: {
                Function0 function = (Function0) obj_3;
                Function0 onClose = (Function0) obj_22;
                p1.o_2 composer = (p1.o_2) obj;
                int changed = (Integer) obj_2;
                if (composer.w(1 & changed, (changed & 3) != 2)) {
                    // The function argument is applied to the base modifier through qr.o_2.a. The
                    // onClose argument serves both as the dialog's dismiss callback and as its
                    // close button handler.
                    g2.h_2 modifier = qr.o_2.a(g2.h_2.a_2.b, function);
                    f3.z0_2 measurePolicy = i0.n_2.d(g2.b_2.a_2.a, false);
                    int hashCode = Long.hashCode(composer.q());
                    x2_2 localMap = composer.u();
                    g2.h_2 materialized = g2.g_2.c(modifier, composer);
                    h3.e0_2.a nodeFactory = h3.g_2.a_2.b_5;
                    // With composer.l() null the code calls hp.e0_2.d() and then throws, so
                    // nothing below runs.
                    if (composer.l() == null) {
                        hp.e0_2.d();
                        throw null;
                    }
                    // composer.M opens the node and composer.z closes it at the end, so the two
                    // must stay paired. Between them, composer.O with nodeFactory runs when
                    // composer.h() is true, otherwise composer.v().
                    composer.M();
                    if (composer.h()) {
                        composer.O(nodeFactory);
                    } else {
                        composer.v();
                    }
                    // The measure policy, local map, key hash and materialized modifier are
                    // written in this order through x4_2.b, with x4_2.a called between the hash
                    // and the modifier.
                    x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer);
                    x4_2.b(h3.g_2.a_2.e_4, localMap, composer);
                    Integer keyHash = hashCode;
                    x4_2.b(h3.g_2.a_2.g, keyHash, composer);
                    x4_2.a(composer, h3.g_2.a_2.h);
                    x4_2.b(h3.g_2.a_2.d_4, materialized, composer);
                    String title = f8.a1_2.c(mint.dating.R.string.activity_authorization_login_error_title, composer);
                    String message = f8.a1_2.c(mint.dating.R.string.activity_authorization_login_error, composer);
                    String closeText = f8.a1_2.c(mint.dating.R.string.base_close, composer);
                    Integer icon = mint.dating.R.drawable.pic_stop;
                    // Unlike the repeat dialog, this passes false where that dialog passes its
                    // visible flag, adds an icon, and gives no cancel text or handler.
                    DialogData2 errorDialog = new DialogData2(title, message, null, null, icon, onClose, false, closeText, onClose, null, null,
                            15020);
                    FlatDialogKt.FlatDialog(new DialogVariant.InfoDialog(errorDialog), false, null, composer, 0, 6);
                    composer.z();
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
