/*
 * Runs the phone-change screen as a RecyclerView list that shows one step at a time. The fragment
 * calls setStep with a Step1Item, Step2Item or Step3Item. getItemViewType picks a layout from the
 * item's class and, for step 3, from its RegMethod. onCreateViewHolder builds the matching holder
 * and hands it the fragment as its listener. The payload overload of onBindViewHolder then copies
 * the item's fields into the views. A Step3 item sent through replaceFirstItem with a payload only
 * refreshes the error and timer, so the code already typed is not wiped.
 */
package changephone2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search2.activities.settings.phone.ChangePhoneFragment
import connectivity.ListAdapterBase
import mint.dating.R
import ru.dalmenix.search2.data.PhoneFormatData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.data.enums.RegMethod
import ru.dalmenix.search2.widgets.CountryData

class ChangePhoneAdapter(val callback: ChangePhoneFragment) : ListAdapterBase<RecyclerView.ViewHolder>() {

    /**
     * Backing list. Through setStep it holds at most one entry, and getItemViewType throws for
     * anything that is not a step item.
     */
    val items = ArrayList<Any>()

    /**
     * Appends after the current entries and notifies from the old size, which is the position of
     * the first new entry.
     */
    fun addItems(list: List<Any>) {
        val oldSize = items.size
        items.addAll(list)
        notifyItemInserted(oldSize)
    }

    /** Shows [step] as the only item: the first step is added, a later one replaces it. */
    fun setStep(step: ChangePhoneData) {
        if (items.isEmpty()) {
            addItems(listOf(step))
        } else {
            replaceFirstItem(null, step)
        }
    }

    fun replaceFirstItem(payload: Int?, item: Any) {
        // With an empty list there is nothing to replace, so the call is ignored; setStep avoids
        // this by adding instead.
        if (items.size <= 0) return
        // Removing and then inserting at 0 leaves the size unchanged, so a change notification
        // matches the data rather than an insert or remove.
        items.removeAt(0)
        items.add(0, item)
        // A non-null payload reaches the bind, so a Step3 holder updates only its error and
        // timer. A null payload gives an empty payload list, which means a full rebind.
        notifyItemChanged(0, payload)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is Step1Item -> 1
            is Step2Item -> 2
            is Step3Item -> {
                // Example: a Step3Item with RegMethod.ReceiveCall maps to 4 and gets the Compose
                // holder, while Sms, Viber or any other method maps to 3.
                if(item.regMethod == RegMethod.ReceiveCall) 4 else 3
            }
            else -> throw IllegalStateException("wrong item for position = $position")
        }
    }

    /**
     * These view types must match getItemViewType: 1 and 2 for steps 1 and 2, 3 for the code-entry
     * layout and 4 for the receive-call Compose step.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> Step1ViewHolder(parent, callback)
            2 -> Step2ViewHolder(parent, callback)
            3 -> Step3ViewHolder(parent, callback)
            4 -> ComposeStepViewHolder(parent, callback)
            else -> throw IllegalStateException("no such view type")
        }
    }

    /**
     * Left empty, because every bind goes through the payload overload below.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)

        val item = items[position]
        // The step 1, 2 and 3 buttons are enabled from the base class's animated flag, not from
        // item data; the Compose step uses isButtonEnabled instead.
        val needEnableButton = animated

        if (holder is Step1ViewHolder) {
            item as Step1Item
            // The runnable runs 40 ms later on the item view's queue, after this bind has
            // returned.
            holder.itemView.postDelayed(DeferredRunnable(0, holder), 40)
            val error = holder.errorView
            val yourPhone = holder.yourPhoneView
            val last4Digits = holder.last4DigitsInput

            yourPhone.text = holder.itemView.resources.getString(R.string.change_phone_step_1_your_phone, item.yourPhone)
            // Holders are reused, so each bind clears digits typed earlier and drops any held
            // error.
            last4Digits.text = ""
            error.visibility = View.GONE
            last4Digits.setHoldErrorState(false)
            holder.nextButton.isEnabled = needEnableButton
        }
        else if (holder is Step2ViewHolder) {
            item as Step2Item
            // Step2ConfirmClickListener reads this item's PhoneFormatData, so data must be set
            // before the send button can be clicked.
            holder.data = item
            holder.itemView.postDelayed(ShowPhoneKeyboardRunnable(holder), 40)
            val error = holder.errorView
            val newPhone = holder.phoneInput
            if (item.error != null) {
                newPhone.setHoldErrorState(true)
                error.visibility = View.VISIBLE
                error.text = item.error
            } else {
                error.visibility = View.GONE
                newPhone.setHoldErrorState(false)
            }

            newPhone.prefix = "+${item.phoneFormatData.countryCode}"

            // If clearText is true the field is emptied; otherwise the item's number is restored
            // and the cursor goes after its last character.
            newPhone.text = if (!item.clearText) item.newPhone else ""
            newPhone.setSelection(newPhone.text.length)

            val list = item.phoneFormatData.phoneRules
            if (list.isNotEmpty()) {
                // The limit is the largest maxDigits among the rules minus the number of digits in
                // the country code. Example: countryCode 7 gives offset 1, and rules with
                // maxDigits 10 and 11 give maxLength 10. With no rules, the reused holder keeps
                // its earlier limit.
                val offset = item.phoneFormatData.countryCode.toString().length
                val maxDigits = list.fold(list[0].maxDigits - offset) { acc, rule ->
                    maxOf(acc, rule.maxDigits - offset)
                }
                holder.phoneInput.maxLength = maxDigits
            }
            holder.exampleView.text = holder.formatString(R.string.change_phone_step_2_for_example, item.phoneFormatData.phoneExample)
            // Both lookups use !!, so the item's country must have an entry in each map, or the
            // bind throws.
            val flagResId = CountryData.flagResIds[item.country]!!
            val countryNameResId = CountryData.countryNameResIds[item.country]!!
            holder.countryView.text = holder.formatString(R.string.change_phone_step_2_country, holder.formatString(countryNameResId))
            holder.phoneInput.drawableResource = flagResId
            holder.sendButton.isEnabled = needEnableButton
        }
        else if (holder is Step3ViewHolder) {
            item as Step3Item
            val timer = item.timer
            when {
                // проверяем, пришли ли нам payloads - изменения с дополнительными флагами в этом случае
                payloads.isNotEmpty() -> {
                    // получаем ошибку, если она установлена
                    val error = item.error
                    // A partial bind only adds an error. A null error leaves any error already
                    // shown, and the typed code stays.
                    if (error != null) {
                        val codeView = holder.codeInput
                        codeView.setError(error)
                        codeView.setHoldErrorState(true)
                    }
                    // A timer of -1 leaves the resend views as they are; any other value goes to
                    // showResendTimer.
                    if (timer != -1) holder.showResendTimer(timer)
                }
                else -> {
                    val code = holder.codeInput
                    code.text = ""
                    val error = item.error
                    if (error != null) {
                        code.setError(error)
                        code.setHoldErrorState(true)
                    } else {
                        code.setError("")
                        code.setHoldErrorState(false)
                    }
                    // A full bind passes -1 too, and showResendTimer then shows the resend link.
                    holder.showResendTimer(timer)
                    val inputCodeView = holder.inputCodeView
                    val messageView = holder.messageView
                    // Only these six methods set the two texts; for any other method, the texts
                    // from the layout or from an earlier bind stay.
                    when (item.regMethod) {
                        RegMethod.Viber -> {
                            messageView.text = messageView.context.getString(R.string.change_phone_step_3_viber_is_send)
                            inputCodeView.text = inputCodeView.context.getString(R.string.change_phone_step_3_enter_viber_code)
                        }
                        RegMethod.WhatsApp -> {
                            messageView.text = messageView.context.getString(R.string.change_phone_step_3_whatsapp_is_send)
                            inputCodeView.text = inputCodeView.context.getString(R.string.change_phone_step_3_enter_whatsapp_code)
                        }
                        RegMethod.Telegram -> {
                            messageView.text = messageView.context.getString(R.string.change_phone_step_3_telegram_is_send)
                            inputCodeView.text = inputCodeView.context.getString(R.string.change_phone_step_3_enter_telegram_code)
                        }
                        RegMethod.Sms -> {
                            messageView.text = messageView.context.getString(R.string.change_phone_step_3_sms_is_send)
                            inputCodeView.text = inputCodeView.context.getString(R.string.change_phone_step_3_enter_sms_code)
                        }
                        RegMethod.Miss -> {
                            messageView.text = messageView.context.getString(R.string.change_phone_step_3_miss_is_send)
                            inputCodeView.text = inputCodeView.context.getString(R.string.change_phone_step_3_enter_miss_code)
                        }
                        RegMethod.Voice -> {
                            messageView.text = messageView.context.getString(R.string.change_phone_step_3_voice_is_send)
                            inputCodeView.text = inputCodeView.context.getString(R.string.change_phone_step_3_enter_voice_code)
                        }
                        else -> {
                        }
                    }
                }
            }
            holder.confirmButton.isEnabled = needEnableButton
        }
        else if (holder is ComposeStepViewHolder) {
            // Only Step3Item yields view type 4, so this cast holds; writing the states makes the
            // Compose content redraw with the new values.
            item as Step3Item
            holder.yourPhoneState.value = item.yourPhone
            holder.codeState.value = item.code
            holder.buttonEnabledState.value = item.isButtonEnabled
        }
    }

    /**
     * Actions the step views pass back to the screen, under the names their listeners call.
     */
    interface ChangePhoneListener {
        /** Step 1: the last digits of the current number were entered. */
        fun onDigitsSubmitted(lastDigits: String)
        /** Step 2: the new number was edited. */
        fun onPhoneChanged(phone: String)
        /** Step 2: send a code to the new number. */
        fun sendCode()
        /** Step 2: pick another country. */
        fun onForwardClick()
        /** Step 3: the code was entered. */
        fun submitCode(value: String)
        /** Step 3: back to editing the number. */
        fun onNextClick()
        /** Step 3: send the code again. */
        fun onChangePhone()
        /** Receive-call step: ask for the call again. */
        fun onChange()
    }

    /** One step's state: a Step1Item, Step2Item or Step3Item. */
    sealed interface ChangePhoneData

    class Step1Item(val yourPhone: String) : ChangePhoneData
    /**
     * country keys the flag and name lookups in the bind, and clearText and error decide the
     * input's text and error state.
     */
    class Step2Item(val phoneFormatData: PhoneFormatData, val country: Country?, val newPhone: String, val clearText: Boolean, val error: String?) : ChangePhoneData
    /**
     * A timer of -1 means "keep" in a partial bind; yourPhone, code and isButtonEnabled are read
     * only by the Compose step.
     */
    class Step3Item(val yourPhone: String, val regMethod: RegMethod, val timer: Int, val code: String?, val isButtonEnabled: Boolean, val error: String?) : ChangePhoneData
}
