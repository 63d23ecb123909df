package app.application

import account.TransitionManager
import activities.main.webrtc.BaseMainActivity
import android.view.View
import app.base.SystemBarsActivity
import org.quanotro.utils.ServiceLocator

// Handles a click on [target]; the action is selected by [kind].
class ActivityClickListener(val target: SystemBarsActivity, val kind: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        // Kind 0 acts as the toolbar's navigation button: back.
        target.onBackPressedDispatcher.onBackPressed()
      }
      else -> {
        // Every kind other than 0 requires a BaseMainActivity: its system message button opens
        // the system events.
        val activity = target as BaseMainActivity
        ServiceLocator.getService(TransitionManager::class.java).openNotifications(activity)
      }
    }
  }
}
