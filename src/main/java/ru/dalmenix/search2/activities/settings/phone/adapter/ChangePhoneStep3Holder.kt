/*
 * Renders the code-confirmation step of a phone change: it tells the user how the code was sent,
 * takes the code, and shows either a resend countdown or a resend link. bind separates a full
 * bind, which clears the code field and sets the message texts and timer, from a payload update,
 * which touches only the error and the timer so the typed code survives. Every user action goes
 * straight to the adapter's Callback.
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
import ru.dalmenix.search2.activities.settings.phone.adapter.ChangePhoneAdapter.Step3Data
import ru.dalmenix.search2.data.enums.RegMethod
import ru.dalmenix.search2.widgets.TextInputWidget

class ChangePhoneStep3Holder(
    parent: ViewGroup,
    callback: Callback
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_change_phone_step_3, parent, false)) {

    private val tvInputCode: TextView = itemView.findViewById(R.id.tvInputCode)
    private val tvMessage: TextView = itemView.findViewById(R.id.tvMessage)
    private val tvChangePhone: TextView = itemView.findViewById(R.id.tvChangePhone)
    private val tvSendSmsCodeAgain: TextView = itemView.findViewById(R.id.tvSendSmsCodeAgain)
    private val tvSendSmsCodeAgainTimer: TextView = itemView.findViewById(R.id.tvSendSmsCodeAgainTimer)
    private val bwConfirm: Button = itemView.findViewById(R.id.bwConfirm)
    private val tiwSmsCode: TextInputWidget = itemView.findViewById(R.id.tiwSmsCode)

    init {
        tiwSmsCode.setBehaviour(1)
        tiwSmsCode.setMaxLength(19)
        tiwSmsCode.setErrorTextSize(14f)

        tvChangePhone.setOnClickListener {
            callback.onBackToChangePhoneClick()
        }

        tvSendSmsCodeAgain.setOnClickListener {
            callback.onSendCodeAgainClick()
        }

        bwConfirm.setOnClickListener {
            when {
                // Blank input sets an error on the field and skips the callback. Otherwise the
                // error text is cleared before the code is confirmed.
                tiwSmsCode.text.isBlank() -> {
                    tiwSmsCode.error = itemView.resources.getString(R.string.change_phone_step_3_error_enter_code)
                }
                else -> {
                    tiwSmsCode.error = ""

                    callback.onCodeConfirmClick(tiwSmsCode.text)
                }
            }
        }
    }

    /**
     * A positive value shows the countdown and hides the resend link; for example, 30 fills the
     * timer string with 30. Zero or any negative value hides the countdown and shows the link.
     */
    private fun bindCodeTimer(codeTimerSec: Int) {
        when {
            codeTimerSec > 0 -> {
                tvSendSmsCodeAgainTimer.visibility = View.VISIBLE
                tvSendSmsCodeAgain.visibility = View.GONE

                tvSendSmsCodeAgainTimer.text = itemView.resources
                    .getString(R.string.change_phone_step_3_send_sms_code_again_timer, codeTimerSec)
            }
            else -> {
                tvSendSmsCodeAgainTimer.visibility = View.GONE
                tvSendSmsCodeAgain.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A null error only clears the text. The hold-error state is set when an error is shown and is
     * not reset in the null branch.
     */
    private fun bindError(error: String?) {
        when (error) {
            null -> tiwSmsCode.error = ""
            else -> {
                tiwSmsCode.error = error
                tiwSmsCode.setHoldErrorState(true)
            }
        }
    }

    /**
     * Any RegMethod value other than Miss, Sms and Voice leaves both texts as an earlier bind set
     * them.
     */
    private fun bindRegMethod(regMethod: RegMethod) {
        when (regMethod) {
            RegMethod.Miss -> {
                tvMessage.text = tvMessage.context.getString(R.string.change_phone_step_3_miss_is_send)
                tvInputCode.text = tvInputCode.context.getString(R.string.change_phone_step_3_enter_miss_code)
            }
            RegMethod.Sms -> {
                tvMessage.text = tvMessage.context.getString(R.string.change_phone_step_3_sms_is_send)
                tvInputCode.text =  tvInputCode.context.getString(R.string.change_phone_step_3_enter_sms_code)
            }
            RegMethod.Voice -> {
                tvMessage.text = tvMessage.context.getString(R.string.change_phone_step_3_voice_is_send)
                tvInputCode.text = tvInputCode.context.getString(R.string.change_phone_step_3_enter_voice_code)
            }
            else -> {
                // Do nothing
            }
        }
    }

    fun bind(payloads: MutableList<Any>, data: Step3Data) {
        // A non-empty payload list means a partial update. A null error or a timer of -1 counts as
        // no change, and the field text and message texts are left alone.
        if (payloads.isNotEmpty()) {
            if (data.error != null) bindError(data.error)
            if (data.codeTimerSec != -1) bindCodeTimer(data.codeTimerSec)
        } else {
            // A full bind resets the typed code but leaves the error untouched. A timer of -1 here
            // falls into the non-positive branch and shows the resend link.
            tiwSmsCode.text = ""

            bindCodeTimer(data.codeTimerSec)
            bindRegMethod(data.regMethod)
        }
    }
}
