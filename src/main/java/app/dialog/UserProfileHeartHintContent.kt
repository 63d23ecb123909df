/*
 * Draws the profile heart hint as a FlatDialog info dialog with a picture, title, optional
 * message, add-photo button and later button. Both the close and later actions dismiss the host.
 * When composer.w returns false, composer.P runs instead and nothing is drawn.
 */
package app.dialog

import app.dialog3.FlatDialog
import dialog.DialogData2
import dialog.DialogVariant
import mint.dating.R

internal class UserProfileHeartHintContent(private val host: SimpleComposeDialog) : (p1.o_2, Int) -> Unit {
    override fun invoke(composer: p1.o_2, flags: Int) {
        if (!composer.w(flags and 0x1, (flags and 0x3) != 2)) {
            composer.P()
        } else {
            val string = host.getString(R.string.user_profile_heart_hint_title)
            // The !! throws NullPointerException when the host holds no message. When wp.p_2.I
            // returns true for the text, the dialog gets null instead.
            var message: String? = (host.message.value as String?)!!
            if (wp.p_2.I(message)) {
                message = null
            }
            val empty = p1.o_2.a_2.a
            val changed = composer.I(host)
            var dismiss: Any? = composer.G()
            // Each of the three callbacks is rebuilt and passed to composer.x only when
            // composer.I(host) is true or composer.G() returns the empty value; otherwise the
            // returned one is reused.
            if (changed || dismiss == empty) {
                dismiss = host::dismiss
                composer.x(dismiss)
            }
            val string1 = host.getString(R.string.base_later)
            val changed1 = composer.I(host)
            var laterDismiss: Any? = composer.G()
            if (changed1 || laterDismiss == empty) {
                laterDismiss = host::dismiss
                composer.x(laterDismiss)
            }
            val string2 = host.getString(R.string.user_profile_heart_add_photo)
            val changed2 = composer.I(host)
            var addPhoto: Any? = composer.G()
            if (changed2 || addPhoto == empty) {
                // DialogData2 receives AddPhotoAction with kind 0 right after the add-photo label,
                // just as laterDismiss follows the later label.
                addPhoto = AddPhotoAction(0, host)
                composer.x(addPhoto)
            }
            FlatDialog(

                DialogVariant.InfoDialog(
                    DialogData2(
                        string,
                        message,
                        null,
                        null,
                        R.drawable.pic_dialog_photographer,
                        dismiss as () -> Unit,
                        false,
                        string2,
                        addPhoto as () -> Unit,
                        string1,
                        laterDismiss as () -> Unit,
                        8876
                    )
                ),

                false,

                null,

                composer,

                0,

                6
            )
        }
    }

}
