/*
 * Inflates the code-entry step and wires its change-number link, resend link and confirm button to
 * the fragment. The adapter sets the message texts, code and error on each bind, and switches
 * between a resend countdown and the resend link through showResendTimer.
 */
package changephone2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search2.activities.settings.phone.ChangePhoneFragment
import app.settings.SettingsClickListener
import mint.dating.R
import ru.dalmenix.search2.widgets.TextInputWidget

class Step3ViewHolder(parent: ViewGroup, callback: ChangePhoneFragment) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_change_phone_step_3,
        parent,
        false
    )
) {
    val messageView: TextView = itemView.findViewById(R.id.tvMessage)
    val inputCodeView: TextView = itemView.findViewById(R.id.tvInputCode)
    val codeInput: TextInputWidget = itemView.findViewById(R.id.tiwSmsCode)
    val resendView: TextView = itemView.findViewById(R.id.tvSendSmsCodeAgain)
    val resendTimerView: TextView = itemView.findViewById(R.id.tvSendSmsCodeAgainTimer)
    val confirmButton: Button = itemView.findViewById(R.id.bwConfirm)

    init {
        val changePhone: View = itemView.findViewById<TextView>(R.id.tvChangePhone)
        codeInput.behaviour = 1
        codeInput.maxLength = 19
        codeInput.setErrorTextSize(14f)

        changePhone.setOnClickListener(NextClickListener(callback))
        resendView.setOnClickListener(SettingsClickListener(1, callback))
        confirmButton.setOnClickListener(Step3ConfirmClickListener(this, callback))
    }

    /**
     * After each call exactly one of the two views is visible. Example: a timer of 30 shows the
     * timer view with 30 formatted into its text and hides the link, while 0 or a negative value
     * such as -1 hides the timer and shows the link.
     */
    fun showResendTimer(timer: Int) {
        val resend = resendView
        val timerTextView = resendTimerView
        if (timer > 0) {
            timerTextView.visibility = View.VISIBLE
            resend.visibility = View.GONE
            timerTextView.text = itemView.resources.getString(R.string.change_phone_step_3_send_sms_code_again_timer, timer)
        } else {
            timerTextView.visibility = View.GONE
            resend.visibility = View.VISIBLE
        }
    }
}
