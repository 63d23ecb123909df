package changephone2

import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.ComposeBlock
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
        // The step's content block draws the form from the states above and reports to callback.
        val content = ComposeBlock(this, parent, callback)
        view.setContent { content.invoke(currentComposer, 0) }
    }
}
