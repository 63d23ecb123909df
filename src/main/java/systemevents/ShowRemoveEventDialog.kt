/*
 * Builds and shows a question dialog about removing one event and registers it under
 * REMOVE_EVENT_REQUEST_KEY. The event id goes under EVENT_ID_EXTRA in a bundle nested as DATA_ARG.
 */
package systemevents

import android.os.Bundle
import ru.dalmenix.search2.dialogs.QuestionDialogFragment
import app.vo.EventVO
import app.links.setRequestKeyAndShow
import mint.dating.R

internal class ShowRemoveEventDialog(private val fragment: EventsFragment, private val event: EventVO) :
    Runnable {

    override fun run() {
        // The fragment must be attached, since getString and parentFragmentManager throw on a
        // detached fragment.
        if (fragment.isAdded) {
            val question =
                fragment.getString(R.string.item_event_remove_event_question)
            val message = fragment.getString(R.string.item_event_remove_event_hint)
            val data = Bundle()
            data.putLong("EVENT_ID_EXTRA", event.id)
            val args = Bundle()
            args.putInt("ICON_RES_ARG", R.drawable.pic_attention)
            args.putString("TITLE_ARG", question)
            args.putString("HINT_ARG", "")
            args.putString("QUESTION_ARG", message)
            args.putBundle("DATA_ARG", data)
            val dialog = QuestionDialogFragment()
            dialog.arguments = args
            dialog.setRequestKeyAndShow(fragment.parentFragmentManager, "REMOVE_EVENT_REQUEST_KEY")
        }
    }
}
