package changephone2

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.ComposeBlock
import app.search.ui.ComposableLambda
import ru.dalmenix.search2.activities.settings.phone.ChangePhoneFragment
import snapshot.MutableValueState
import state.StateFactory

/**
 * Holder for the ReceiveCall step, drawn with Compose. The adapter writes into the three states
 * below, and the content reads them.
 */
class ComposeStepViewHolder(parent: ViewGroup, callback: ChangePhoneFragment) :
    RecyclerView.ViewHolder(ComposeView(parent.context)) {

    /**
     * Until the first bind, the phone and code are empty and the button is disabled.
     */
    val yourPhoneState: MutableValueState<String?> = StateFactory.createState("")
    val codeState: MutableValueState<String?> = StateFactory.createState("")
    val buttonEnabledState: MutableValueState<Boolean?> = StateFactory.createState(false)
    
    init {
        val view = itemView as ComposeView
        view.setContent(ComposableLambda(-583180238, ComposeBlock(this, parent, callback), true))
    }
}
