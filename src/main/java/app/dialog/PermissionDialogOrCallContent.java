/*
 * Supplies two composable bodies, chosen by kind. Kind 0 builds the call-permission info dialog
 * for a CallPermissionCreateDialog. The title is taken from resources, the text is formatted with
 * the dialog's session value, and two remembered callbacks both refer to the dialog's dismiss
 * method. The dialog is then drawn through FlatDialogKt with extra content bound to the same
 * dialog. Any other kind fills the available size with a Surface holding the WebRTCCallActivity's
 * call content. Either body skips its group when the composer reports nothing to draw.
 */
package app.dialog;

import app.sheet.Surface;

import app.call2.CallActivityContent;

import app.dialog3.FlatDialogKt;

import functions.TwoArgFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.search.ui.ComposableLambdas;

import app.layout.SizeModifiers;

import mint.dating.R;

import dialog.DialogData2;
import ru.dalmenix.search2.presentation.ui.DialogType;

import reflect.DismissCallback;
import reflect.PropertyRef;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;

import runtime.ComposerScope;

import strings.StringResources;

public final class PermissionDialogOrCallContent implements TwoArgFunction {
    public final int kind;
    public final Object owner;

    public PermissionDialogOrCallContent(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;

        Object owner = this.owner;

        switch (kind) {
            case 0: {

                CallPermissionCreateDialog dialog = (CallPermissionCreateDialog) owner;

                ComposerScope composer = (ComposerScope) first;
                int intValue = (Integer) second;

                CallPermissionCreateDialog.Companion companion = CallPermissionCreateDialog.Companion;

                // When (intValue & 3) equals 2 the caller reports no change and the composer may
                // skip. For example, 2 gives false, while 0 gives true.
                if (composer.shouldExecute(
                        intValue & 1,
                        (intValue & 3) != 2
                )) {

                    String title = StringResources.string(
                            R.string.dialog_content_call_permission_create_title,
                            composer
                    );

                    String value = (String) dialog.sessionState.getValue();

                    // A null session value becomes "", so the format always gets a string. For
                    // example, a value of "abc" is formatted in as "abc", and null is formatted in
                    // as "".
                    Object[] formatArgs = {value == null ? "" : value};

                    String text = StringResources.format(
                            R.string.dialog_content_call_permission_create_text,
                            formatArgs,
                            composer
                    );

                    // Each changed/rememberedValue pair reads composer slots in sequence, so the
                    // close pair must always come before the cancel pair.
                    boolean dialogChanged = composer.changed(dialog);

                    Object rememberedClose = composer.rememberedValue();

                    ComposerScope.Companion.Empty empty = ComposerScope.Companion.empty;

                    // target holds the same dialog in both branches, and the cancel block checks
                    // it in its own slot.
                    CallPermissionCreateDialog target;

                    // Reuse the remembered callback unless the dialog changed
                    if (!dialogChanged && rememberedClose != empty) {
                        target = dialog;
                    } else {

                        // This refers to the dialog's dismiss method by name and signature. It is
                        // created only on the first composition or when the dialog instance
                        // changes.
                        CloseAction closeAction =
                                new CloseAction(
                                        0,
                                        dialog,
                                        CallPermissionCreateDialog.class,
                                        "dismiss",
                                        "dismiss()V",
                                        0
                                );

                        // Assigning the callback before storing it lets this run use the new
                        // object without reading the slot again.
                        rememberedClose = closeAction;
                        composer.updateRememberedValue(closeAction);
                        target = dialog;
                    }

                    DismissCallback closeCallback = (DismissCallback) rememberedClose;

                    String laterText = StringResources.string(
                            R.string.base_later,
                            composer
                    );

                    // This checks the dialog again in a separate slot, guarding the cancel
                    // callback the same way the close one is guarded.
                    boolean targetChanged = composer.changed(target);

                    Object rememberedCancel = composer.rememberedValue();

                    if (targetChanged || rememberedCancel == empty) {

                        // Like the close callback, this one names the dialog's dismiss method.
                        CancelAction cancelAction =
                                new CancelAction(
                                        0,
                                        target,
                                        CallPermissionCreateDialog.class,
                                        "dismiss",
                                        "dismiss()V",
                                        0
                                );

                        composer.updateRememberedValue(cancelAction);
                        rememberedCancel = cancelAction;
                    }

                    DismissCallback cancelCallback = (DismissCallback) rememberedCancel;

                    Integer integer = R.drawable.pic_dialog_secure;

                    // Arguments are positional. The close callback is sixth, and the later label
                    // and cancel callback are tenth and eleventh. The update dialog in this
                    // package puts its button text and dismiss in the eighth and ninth places
                    // instead.
                    DialogData2 data =
                            new DialogData2(
                                    title,
                                    text,
                                    null,
                                    null,
                                    integer,
                                    (Function0) closeCallback,
                                    false,
                                    null,
                                    null,
                                    laterText,
                                    (Function0) cancelCallback,
                                    10156
                            );

                    // The data is wrapped as an info dialog, and the extra composable content
                    // passed alongside it is built from the same dialog.
                    DialogType.InfoDialog infoDialog = new DialogType.InfoDialog(data);

                    FlatDialogKt.render(
                            infoDialog,
                            false,
                            ComposableLambdas.create(
                                    1107974533,
                                    composer,
                                    new CallPermissionDialogContent(target)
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

            // Every kind other than 0 lands here, so the owner must then be a WebRTCCallActivity.
            default: {

                WebRTCCallActivity activity = (WebRTCCallActivity) owner;

                ComposerScope composer = (ComposerScope) first;
                int intValue = (Integer) second;

                PropertyRef<Object>[] delegatedProperties = WebRTCCallActivity.delegatedProperties;

                if (composer.shouldExecute(
                        intValue & 1,
                        (intValue & 3) != 2
                )) {

                    // Only the fill-max-size modifier and the call content are given. The other
                    // Surface arguments are left as null or zero.
                    Surface.render(
                            SizeModifiers.fillMaxSize,
                            null,
                            0L,
                            0L,
                            null,
                            0.0f,
                            ComposableLambdas.create(
                                    -2136588209,
                                    composer,
                                    new CallActivityContent(activity)
                            ),
                            composer,
                            1572870,
                            62
                    );
                } else {

                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
