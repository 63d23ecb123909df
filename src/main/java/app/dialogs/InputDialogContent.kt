/*
 * Draws the body of an input dialog for the given mode: a password field, an email field with an
 * extra label, or a city autocomplete field. Each field writes every edit into textState, so
 * whoever holds textState sees the typed text. Below the field come a divider and an effect that
 * calls l2.d0_2.a on scrollState, then show on the nullable value read from the composer. Last is
 * a row node holding a confirm button built from the dialog model's done label, enabled flag and
 * action.
 */
package app.dialogs

import app.location.ui.ConfirmDialog
import app.ui.compose.VerticalGap
import app.ui.textfield.FloatingTextField
import app.ui.textfield.cityAutocompleteField
import app.util.Divider
import dialog.DialogData2
import f8.a1_2
import g2.b_2
import g2.h_2
import converter.e0_2
import app.layout.a0_2
import app.layout.i3_2
import i3.j2_2
import i3.y3_2
import mint.dating.R
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.r0_2
import androidx.compose.runtime.x4_2
import t0.t1_2
import t0.t2_2

internal class InputDialogContent internal constructor(
    private val type: InputDialog.Mode,
    private val textState: d2_2<String>,
    private val dialogModel: DialogData2
) : en.o_2 {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as p1.o_2
        val changed = changedArg as Int
        // The first argument is the low bit of changed. The second is false only when bits 0 and 4
        // together equal exactly 0x10. Example: changed = 16 gives (0, false), and changed = 0
        // gives (0, true).
        if (composer.w(changed and 1, (changed and 0x11) != 16)) {
            val padding = 22f
            val modifier = h_2.a_2.b
            // focus requester is created once and kept in the composition slot
            val remembered = InputDialogLayout.rememberedSlot(modifier, padding, composer)
            val empty = p1.o_2.a_2.a
            // When the slot holds empty, a new value is made with t1_2.a. Otherwise the stored one
            // is reused, and the same value goes to whichever field is drawn.
            val scrollState = (if (remembered == empty) t1_2.a(composer) else remembered) as l2.d0_2
            // This may be null, and the later effect then skips show.
            val paymentRepository = composer.r(j2_2.q_3) as y3_2?
            when (type) {
                InputDialog.Mode.ALBUM_PASSWORD -> {
                    // Each branch passes its own number to Y and ends with S.
                    composer.Y(-1800333639)
                    FloatingTextField(
                        textState.value,
                        i3_2.d(modifier, 1.0f),
                        false,
                        a1_2.c(R.string.add_album_dialog_password_hint, composer),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        t2_2(0, 7, 0, 123),
                        null,
                        false,
                        0,
                        0,
                        null,
                        scrollState,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        { textState.value = it },
                        composer,
                        48,
                        100663680,
                        0,
                        133951476
                    )
                    composer.S()
                }

                // Unlike the password branch, this one passes a second string resource and adds a
                // VerticalGap of 4f under the field.
                InputDialog.Mode.SETTINGS_EMAIL -> {
                    composer.Y(-1799561615)
                    FloatingTextField(
                        textState.value,
                        i3_2.d(modifier, 1.0f),
                        false,
                        a1_2.c(R.string.settings_email_enter_email_dialog_text_hint, composer),
                        null,
                        null,
                        null,
                        a1_2.c(R.string.settings_email_enter_email_dialog_hint, composer),
                        null,
                        null,
                        t2_2(0, 6, 0, 123),
                        null,
                        false,
                        0,
                        0,
                        null,
                        scrollState,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        { textState.value = it },
                        composer,
                        48,
                        100663680,
                        0,
                        133951220
                    )
                    VerticalGap(4f, composer, 6)
                    composer.S()
                }

                else -> {
                    // Any mode other than the two above falls through to the city autocomplete
                    // field.
                    composer.Y(-1798626655)
                    cityAutocompleteField(
                        textState.value,
                        500,
                        4,
                        4,
                        false,
                        true,
                        null,
                        null,
                        scrollState,
                        { textState.value = it },
                        composer,
                        806882736,
                        1456
                    )
                    composer.S()
                }
            }
            // The divider reuses the 22f padding value defined above.
            Divider.draw(i3_2.e(modifier, padding), composer)
            // focus the field and show the keyboard once the dialog is shown
            r0_2.e({
                l2.d0_2.a(scrollState)
                paymentRepository?.show()
            }, Unit, composer)
            // row holding the confirm button, emitted as a layout node
            val rowModifier = i3_2.d(modifier, 1.0f)
            val measurePolicy = a0_2.a(i0.f_2.c, b_2.a_2.n, composer, 48)
            val compositeKeyHash = composer.q().hashCode()
            val localMap = composer.u()
            val materializedModifier = g2.g_2.c(rowModifier, composer)
            val nodeFactory = h3.g_2.a_2.b_5
            // l() must be non-null here. Otherwise e0_2.d() runs and a NullPointerException is
            // thrown.
            if (composer.l() == null) {
                e0_2.d()
                throw NullPointerException()
            }
            composer.M()
            // The node factory is passed to O only when h() returns true; otherwise v() is called.
            if (composer.h()) {
                composer.O(nodeFactory)
            } else {
                composer.v()
            }
            // These five writes feed measurePolicy, localMap, compositeKeyHash, the h3.g_2.a_2.h
            // entry and materializedModifier into the row, in that order.
            x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer)
            x4_2.b(h3.g_2.a_2.e_4, localMap, composer)
            x4_2.b(h3.g_2.a_2.g, compositeKeyHash, composer)
            x4_2.a(composer, h3.g_2.a_2.h)
            x4_2.b(h3.g_2.a_2.d_4, materializedModifier, composer)
            // dialogModel must carry doneLabel and doneAction, because !! throws a
            // NullPointerException if either is null. doneEnabled is passed as it is.
            ConfirmDialog.showDialog(
                dialogModel.doneLabel!!,
                null,
                null,
                dialogModel.doneEnabled,
                false,
                null,
                dialogModel.doneAction!!,
                composer,
                0,
                54
            )
            composer.z()
        } else {
            // When w returns false, P is called instead and none of the content above runs.
            composer.P()
        }
        return Unit
    }
}
