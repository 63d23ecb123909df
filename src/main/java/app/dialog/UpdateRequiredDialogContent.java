/*
 * Draws the update-required info dialog. The title resource is formatted with the stored title,
 * and a fixed hint and update-button label are added. The stored confirm and dismiss callbacks are
 * attached to it. The stored hint string is passed separately as extra content to
 * FlatDialogKt.render. When the composer reports no work, the group is skipped.
 */
package app.dialog;

import app.dialog3.FlatDialogKt;

import functions.TwoArgFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.search.ui.ComposableLambdas;

import mint.dating.R;

import dialog.DialogData2;
import ru.dalmenix.search2.presentation.ui.DialogType;

import runtime.ComposerScope;

import strings.StringResources;

public final class UpdateRequiredDialogContent implements TwoArgFunction {
    public final String title;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final String hint;

    public UpdateRequiredDialogContent(String title, Function0 onConfirm, Function0 onDismiss, String hint) {
        this.title = title;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.hint = hint;
    }

    @Override
    public final Object invoke(Object first, Object second) {

        ComposerScope composer = (ComposerScope) first;

        int intValue = (Integer) second;

        // When (intValue & 3) equals 2 the caller reports no change and the composer may skip. For
        // example, 2 gives false, while 0 gives true.
        if (composer.shouldExecute(intValue & 1,
                (intValue & 3) != 2)) {

            // The stored title fills the placeholder in update_required_title. If the title is
            // "5.2", for example, that string is formatted with "5.2".
            String titleText = StringResources.format(
                    R.string.update_required_title,
                    new Object[]{this.title},
                    composer
            );

            // The dialog text is this fixed resource string, not the hint field, which goes to the
            // extra content below.
            String hintText = StringResources.string(
                    R.string.update_required_hint,
                    composer
            );

            String buttonText = StringResources.string(
                    R.string.new_version_dialog_update_button,
                    composer
            );

            Integer image = R.drawable.ill_update;

            Function0 confirm = this.onConfirm;
            Function0 dismiss = this.onDismiss;

            // Arguments are positional. confirm is sixth, and the button label and dismiss are
            // eighth and ninth. The tenth and eleventh places are left null.
            DialogData2 data =
                    new DialogData2(
                            titleText,
                            hintText,
                            null,
                            null,
                            image,
                            confirm,
                            false,
                            buttonText,
                            dismiss,
                            null,
                            null,
                            14508
                    );

            DialogType.InfoDialog info = new DialogType.InfoDialog(data);

            String hint = this.hint;

            // The hint field reaches the screen only through this extra content lambda.
            FlatDialogKt.render(
                    info,
                    false,
                    ComposableLambdas.create(
                            914210723,
                            composer,
                            new ModernDialogSurfaceContent(hint)
                    ),
                    composer,
                    384,
                    2
            );

        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
