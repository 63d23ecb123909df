package app.listeners2

import android.view.View
import ru.dalmenix.search2.widgets.VoiceRecordingView

/**
 * Listens to the lock layout of a [VoiceRecordingView]: a new layout of it would put back its
 * declared bottom, so the bottom that follows the record button is set again. The first layout is
 * skipped, as the recording view learns its resting positions only at its end.
 */
class LockLayoutChangeListener(private val view: VoiceRecordingView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        if (view.isLaidOut) {
            view.updateLockLayout()
        }
    }
}
