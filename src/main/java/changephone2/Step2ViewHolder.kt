/*
 * Inflates the step 2 layout for entering a new number and wires three inputs to the fragment: the
 * change-country link, the send button and the text edits of the number field. The adapter fills
 * the views and sets data on every bind.
 */
package changephone2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import account.KeyboardHelper
import ru.dalmenix.search2.activities.settings.phone.ChangePhoneFragment
import mint.dating.R
import ru.dalmenix.search2.widgets.TextInputWidget

class Step2ViewHolder(parent: ViewGroup, callback: ChangePhoneFragment) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_change_phone_step_2,
        parent,
        false
    )
) {
    val countryView: TextView = itemView.findViewById(R.id.tvCountry)
    val phoneInput: TextInputWidget = itemView.findViewById(R.id.tiwNewPhone)
    val phoneEditTextHelper = KeyboardHelper(phoneInput.editText)
    val sendButton: Button = itemView.findViewById(R.id.bwSend)
    val errorView: TextView = itemView.findViewById(R.id.tvError)
    val exampleView: TextView = itemView.findViewById(R.id.tvPhoneExample)
    /**
     * Set by the adapter's bind before the send button can be clicked; Step2ConfirmClickListener
     * reads it, and reading it before any bind throws.
     */
    lateinit var data: ChangePhoneAdapter.Step2Item

    init {
        val countrySelection: View = itemView.findViewById<TextView>(R.id.tvChangeCountry)
        phoneInput.behaviour = 1

        countrySelection.setOnClickListener(ForwardClickListener(callback))
        // Step2ConfirmClickListener takes a ChangePhoneListener, so the fragment passed here must
        // implement that interface.
        sendButton.setOnClickListener(Step2ConfirmClickListener(this, callback))
        phoneInput.setOnEditListener(Step2EditListener(callback))
    }

    /**
     * Formats a string resource with this holder's resources; the adapter and the confirm listener
     * both use it.
     */
    fun formatString(@StringRes stringId: Int, vararg args: Any): String {
        return itemView.resources.getString(stringId, *args)
    }
}
