/*
 * Shows the receive-a-call step of changing a phone number as a Compose form inside a RecyclerView
 * row. The ComposeView's content is set once, at construction, and reads three state holders. bind
 * later writes those holders, so the form redraws without its content being set again. The dial
 * and copy actions use the parent's context, and the refresh and FAQ actions go to the adapter
 * callback.
 */
package ru.dalmenix.search2.activities.settings.phone.adapter

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search.activities.Clipboard
import ru.dalmenix.search2.core_ui.ReceiveCallForm
import ru.dalmenix.search2.core_ui.theme.MainTheme

class ChangePhoneStep3ReceiveCallHolder(parent: ViewGroup, callback: ChangePhoneAdapter.Callback) : RecyclerView.ViewHolder(ComposeView(parent.context)) {

    /**
     * These are Compose state holders, so writes in bind make the form redraw. They stay empty or
     * false until the first bind.
     */
    private val yourPhone = mutableStateOf("")
    private val callPhone = mutableStateOf("")
    private val expired = mutableStateOf(false)

    init {
        (itemView as ComposeView).setContent {
            MainTheme {
                ReceiveCallForm(
                    topTitle = stringResource(R.string.change_phone_receive_call_top_title),
                    yourPhone = "+${callPhone.value}",
                    registrationPhone = yourPhone.value,
                    expired = expired.value,
                    supportLink = null,
                    callMe = {
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse("tel:+${callPhone.value}")
                        parent.context.startActivity(intent)
                    },
                    getNewRequestByReceiveCall = {
                        callback.requestCodeByReceiveCall()
                    },
                    copyPhone = {
                        val clipboard = Clipboard(parent.context)
                        clipboard.putText("+${callPhone.value}")
                        Toast.makeText(parent.context, parent.context.getString(R.string.registration_number_was_copied), Toast.LENGTH_LONG).show()
                    },
                    openFaq = {
                        callback.openFaq()
                    }
                )
            }
        }
    }

    /**
     * Each call replaces all three values at once. Until the first call, the form shows only a
     * bare plus sign as the number.
     */
    fun bind(data: ChangePhoneAdapter.Step3Data) {
        yourPhone.value = data.yourPhone
        callPhone.value = data.receiveCallPhone
        expired.value = data.receiveCallExpired
    }

}
