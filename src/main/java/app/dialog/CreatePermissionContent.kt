/*
 * Renders the create button of a CallPermissionCreateDialog through ConfirmDialog.showDialog. It
 * passes a localized label, the host's processing flag and host::createPermission as the click
 * action. When composer.w returns false, composer.P is called instead and nothing is shown.
 */
package app.dialog

import app.location.ui.ConfirmDialog
import mint.dating.R

internal class CreatePermissionContent(private val host: CallPermissionCreateDialog) : (i0.s_2, p1.o_2, Int) -> Unit {
    override fun invoke(scope: i0.s_2, composer: p1.o_2, i: Int) {
        var flags = i
        // Example: with i = 0 and composer.X(scope) true, flags becomes 4. Then flags and 0x13 is
        // 0, not 0x12, so composer.w gets true as its second argument.
        if ((i and 0x6) == 0) {
            val changed = if (composer.X(scope)) 4 else 2
            flags = flags or changed
        }
        if (!composer.w(flags and 0x1, (flags and 0x13) != 0x12)) {
            composer.P()
        } else {
            val string = f8.a1_2.c(R.string.dialog_content_call_permission_create_button, composer)
            val modifier = i0.r2_2.j(scope.a(g2.h_2.a_2.b, g2.b_2.a_2.e), 0f, 24, 0f, 0f, 13)
            // The cast throws if isProcessing holds null or a non-Boolean value.
            val isProcessing = host.isProcessing.value as Boolean
            val changedHost = composer.I(host)
            var createAction: Any? = composer.G()
            // A new reference is built and passed to composer.x only when composer.I(host) is true
            // or composer.G() returns p1.o_2.a_2.a; otherwise the returned one is reused.
            if (changedHost || createAction == p1.o_2.a_2.a) {
                createAction = host::createPermission
                composer.x(createAction)
            }

            ConfirmDialog.showDialog(
                string,
                modifier,
                null,
                isProcessing,
                false,
                null,
                createAction as () -> Unit,
                composer,
                0,

                52
            )
        }
    }

}
