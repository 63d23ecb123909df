package changephone2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.recyclerview.widget.RecyclerView
import app.compose.showHotlineDialog
import app.theme.AppTheme
import mint.dating.R
import ru.dalmenix.search2.activities.settings.phone.ChangePhoneFragment

/**
 * Holder for the ReceiveCall step, drawn with Compose. The adapter writes into the three states
 * below, and the content reads them.
 */
class ComposeStepViewHolder(parent: ViewGroup, callback: ChangePhoneFragment) :
    RecyclerView.ViewHolder(ComposeView(parent.context)) {

    /**
     * Until the first bind, the phone and code are empty and the button is disabled.
     */
    val yourPhoneState: MutableState<String?> = mutableStateOf("")
    val codeState: MutableState<String?> = mutableStateOf("")
    val buttonEnabledState: MutableState<Boolean?> = mutableStateOf(false)

    init {
        val view = itemView as ComposeView
        // The step's content draws the form from the states above and reports to callback.
        view.setContent {
            AppTheme {
                showHotlineDialog(
                    text = stringResource(R.string.change_phone_receive_call_top_title),
                    // The number to call, with a leading plus: 7... becomes +7...
                    description = "+" + codeState.value,
                    phoneNumber = yourPhoneState.value.orEmpty(),
                    inactive = buttonEnabledState.value == true,
                    onCallClick = { dial(parent.context) },
                    onCallAgainClick = { callback.onChange() },
                    onDismiss = { copyNumber(parent.context) },
                    onChangeCodeClick = { callback.onNextClick() },
                )
            }
        }
    }

    // ACTION_DIAL opens the dialer with the number filled in and places no call.
    private fun dial(context: Context) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + codeState.value)))
    }

    // The number to call is copied with its plus; without a clipboard service only the toast shows.
    private fun copyNumber(context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        clipboard?.setPrimaryClip(ClipData.newPlainText("", "+" + codeState.value))
        Toast.makeText(context, context.getString(R.string.registration_number_was_copied), Toast.LENGTH_LONG).show()
    }
}
