/*
 * Composable body for PasswordDialogFragment's input dialog. It reads the fragment's input type,
 * and when that is null it draws nothing. Otherwise it builds a text state, picks a title and a
 * button label from the type's ordinal, and shows a header dialog whose data carries a dismiss
 * function, the enabled flag and an EmailSubmitAction. The state's initial-value function, the
 * dismiss function and the submit action are each reused from the value the composer returns. Each
 * is recreated only when a change check is true or that value is the marker o_2.a_2.a.
 */
package app.dialogs;

import dialog.DialogData2;
import dialog.DialogVariant;

import app.dialog3.DialogWithHeader;

import f8.a1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import lambdas.SwitchingFunction;

import androidx.compose.runtime.d2_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.r4_2;

import rm.m_2;

import app.search.ui.j_2;

public final class PasswordDialogContent implements en.n_2 {
    public final PasswordDialogFragment $fragment;
    public final r4_2 $this_apply;

    public PasswordDialogContent(PasswordDialogFragment passwordDialogFragment, d2_2 state) {
        this.$fragment = passwordDialogFragment;
        this.$this_apply = state;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        o_2 composer = (o_2) o1;
        int changed = (Integer) o2;
        int stable = PasswordDialogFragment.$stable;
        // The two low bits of changed decide the second argument: changed = 2 makes it false and
        // changed = 3 makes it true. The result chooses between drawing the dialog and the else
        // branch.
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            PasswordDialogFragment fragment = this.$fragment;
            PasswordDialogFragment.InputType inputType = (PasswordDialogFragment.InputType) fragment.inputType.getValue();
            // A null input type draws nothing but still reaches the S() call below.
            if (inputType == null) {
                composer.Y(474749691);
            } else {
                composer.Y(474749692);
                Object[] inputs = new Object[0];
                boolean fragmentChanged = composer.I(fragment);
                Object initialValue = composer.G();
                Object empty = o_2.a_2.a;
                if (fragmentChanged || initialValue == empty) {
                    initialValue = new SwitchingFunction(2, fragment);
                    composer.x(initialValue);
                }
                // The same state object goes to InputDialogContent and to EmailSubmitAction, so
                // the action reads whatever value the body leaves in it.
                d2_2 input = (d2_2) d2.c_2.c(inputs, (Function0) initialValue, composer, 0);
                // Ordinals 0 to 3 each pick a title. Any higher ordinal throws m_2, so a new
                // InputType constant needs a branch here.
                int ordinal = inputType.ordinal();
                int titleRes;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                throw new m_2();
                            }
                            titleRes = mint.dating.R.string.settings_email_enter_email_dialog_title;
                        } else {
                            titleRes = mint.dating.R.string.photo_album_list_input_password;
                        }
                    } else {
                        titleRes = mint.dating.R.string.profile_main_activity_input_status;
                    }
                } else {
                    titleRes = mint.dating.R.string.details_fragment_input_new_title;
                }
                String title = a1_2.c(titleRes, composer);
                boolean dismissChanged = composer.I(fragment);
                Object dismiss = composer.G();
                if (dismissChanged || dismiss == empty) {
                    dismiss = new PasswordDialogFragment.DismissFunction(0, fragment, PasswordDialogFragment.class,
                            "dismiss", "dismiss()V", 0);
                    composer.x(dismiss);
                }
                Function0 function0 = (Function0) (ln.g_2) dismiss;
                // Read on each pass, so the dialog's enabled flag follows the boolean state given
                // at construction.
                boolean enabled = (Boolean) this.$this_apply.getValue();
                int buttonOrdinal = inputType.ordinal();
                // Ordinals 1, 2 and 3 get the confirmation label, and ordinal 0 gets the accept
                // label.
                String buttonText = a1_2.c(buttonOrdinal != 1 && buttonOrdinal != 2 && buttonOrdinal != 3
                        ? mint.dating.R.string.albums_main_activity_password_accept
                        : mint.dating.R.string.settings_email_notifications_confirmation_button, composer);
                // The single | runs all three checks every time, so the action is recreated when
                // the ordinal, the text state or the fragment changes.
                boolean submitChanged = composer.e(inputType.ordinal()) | composer.X(input) | composer.I(fragment);
                Object submit = composer.G();
                if (submitChanged || submit == empty) {
                    submit = new EmailSubmitAction(inputType, fragment, input);
                    composer.x(submit);
                }
                Function0 onSubmit = (Function0) submit;
                DialogData2 dialogData = new DialogData2(title, null, null, null, null, function0, enabled, buttonText,
                        onSubmit, null, null, 14910);
                DialogWithHeader.show(new DialogVariant.InfoDialog(dialogData), null,
                        j_2.c(-1086381099, composer, new InputDialogContent(inputType, input, dialogData)), composer, 384);
            }
            composer.S();
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
