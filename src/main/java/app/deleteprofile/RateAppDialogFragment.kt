/*
 * Builds a dialog from a custom layout that suggests rating the app in the store. The rate button
 * and the continue button each get a listener built with this fragment and 1. The view is placed
 * into a TaborAlertDialog with the delete-profile title and a thanks icon.
 */
package app.deleteprofile

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import ru.dalmenix.search2.dialogs.TaborAlertDialog
import app.ui.profile3.ActionButtonClickListener
import app.ui.profile3.TaggedClickListener
import flavor.AppFlavor
import mint.dating.R

class RateAppDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The view is inflated with a null parent because the dialog hosts it, not a container.
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_delete_profile_rate_app_in_store, null)

        // Текст
        val text = view.findViewById<TextView>(R.id.text)
        // Without a registered AppFlavor, creation stops here with IllegalStateException before
        // any text is set.
        if (AppFlavor.current == null) {
            throw IllegalStateException("AppFlavor не зарегистрирован: вызовите AppFlavor.register() при старте приложения")
        }
        text.text = getString(R.string.fragment_rate_app_google_play_suggest_text)

        // Кнопка Оценить
        val rateButton = view.findViewById<Button>(R.id.rateButton)
        if (AppFlavor.current == null) {
            throw IllegalStateException("AppFlavor не зарегистрирован: вызовите AppFlavor.register() при старте приложения")
        }
        rateButton.text = getString(R.string.fragment_rate_app_google_play_suggest_rate_button)
        view.findViewById<View>(R.id.rateButton).setOnClickListener(TaggedClickListener(this,1))

        // Кнопка Продолжить
        view.findViewById<View>(R.id.continueButton).setOnClickListener(ActionButtonClickListener(this,1))

        // Показываем кастомный layout в диалоге
        val dialog = TaborAlertDialog(requireContext())
        val title = getString(R.string.delete_profile_title)
        dialog.title = title
        dialog.setIconResource(R.drawable.pic_dialog_thanks)
        // The content view is attached last, after its texts and click listeners are in place.
        dialog.content = view
        return dialog
    }
}
