/*
 * Renders the first step of a phone change: it shows the current phone, takes four digits from the
 * user and, once the field is non-empty, hands them to the adapter's Callback. The click check
 * runs in the holder itself, while bind applies an error supplied by the caller. Both paths set
 * the error text view and the field's hold-error state together, so the two always agree.
 */
package ru.dalmenix.search2.activities.settings.phone.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.settings.phone.adapter.ChangePhoneAdapter.Callback
import ru.dalmenix.search2.activities.settings.phone.adapter.ChangePhoneAdapter.Step1Data
import ru.dalmenix.search2.services.VirtualKeyboard
import ru.dalmenix.search2.widgets.TextInputWidget

class ChangePhoneStep1Holder(
    parent: ViewGroup,
    callback: Callback
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_change_phone_step_1, parent, false)) {

    private val bwNext: Button = itemView.findViewById(R.id.bwNext)
    private val tvError: TextView = itemView.findViewById(R.id.tvError)
    private val tvYourPhone: TextView = itemView.findViewById(R.id.tvYourPhone)
    private val tiwLast4Digits: TextInputWidget = itemView.findViewById(R.id.tiwLast4Digits)

    private val virtualKeyboard = VirtualKeyboard(tiwLast4Digits.editText)

    init {
        tiwLast4Digits.setBehaviour(1)
        tiwLast4Digits.setMaxLength(4)

        bwNext.setOnClickListener {
            // isBlank treats whitespace-only input as empty, so such input never reaches the
            // callback.
            if (tiwLast4Digits.text.isBlank()) {
                tiwLast4Digits.setHoldErrorState(true)
                tvError.visibility = View.VISIBLE
            } else {
                tiwLast4Digits.setHoldErrorState(false)
                tvError.visibility = View.GONE

                callback.onNextForLast4DigitsClick(tiwLast4Digits.text)
            }
        }
    }

    fun bind(
        data: Step1Data
    ) {
        // The keyboard request is posted to the view's message queue and runs 40 ms later, not
        // during bind itself.
        itemView.postDelayed({
            virtualKeyboard.show()
        }, 40)

        tvYourPhone.text = itemView.resources
            .getString(R.string.change_phone_step_1_your_phone, data.phone)

        // Each bind empties the field, so a rebind drops any digits the user typed.
        tiwLast4Digits.text = ""

        if (data.error != null) {
            tvError.visibility = View.VISIBLE
            // Here the error is a string resource id, resolved through the view's resources.
            tvError.text = itemView.resources.getString(data.error)

            tiwLast4Digits.setHoldErrorState(true)
        } else {
            tvError.visibility = View.GONE

            tiwLast4Digits.setHoldErrorState(false)
        }

    }
}
