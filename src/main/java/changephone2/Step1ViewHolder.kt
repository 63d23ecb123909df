/*
 * Inflates the step 1 layout, which asks for the last four digits of the current number, and
 * exposes its views for the adapter to fill on each bind. The digit input is capped at four
 * characters, and the next button reports through a SearchClickListener built with this holder and
 * the fragment.
 */
package changephone2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import account.KeyboardHelper
import ru.dalmenix.search2.activities.settings.phone.ChangePhoneFragment
import mint.dating.R
import ru.dalmenix.search2.widgets.TextInputWidget

class Step1ViewHolder(parent: ViewGroup, callback: ChangePhoneFragment) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
                R.layout.item_change_phone_step_1,
                parent,
                false
        )
) {
    val yourPhoneView: TextView = itemView.findViewById(R.id.tvYourPhone)
    val last4DigitsInput: TextInputWidget = itemView.findViewById(R.id.tiwLast4Digits)
    val editTextHelper = KeyboardHelper(last4DigitsInput.editText)
    val errorView: TextView = itemView.findViewById(R.id.tvError)
    val nextButton: Button = itemView.findViewById(R.id.bwNext)

    init {
        last4DigitsInput.behaviour = 1
        last4DigitsInput.maxLength = 4

        nextButton.setOnClickListener(SearchClickListener(this, callback))
    }
}
