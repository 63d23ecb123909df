package app.application

import activities.main.webrtc.BaseMainActivity
import android.view.View
import app.base.SystemBarsActivity
import ru.dalmenix.search2.activities.application.SimpleApplicationActivity

// Handles a click on [target]; the action is selected by [kind].
class ActivityClickListener(val target: SystemBarsActivity, val kind: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        val binding = (target as SimpleApplicationActivity).binding
        // Kind 0 acts as a click on the toolbar's navigation button.
        binding.toolbar.performNavigationClick()
      }
      else -> {
        // Every kind other than 0 requires a BaseMainActivity.
        val activity = target as BaseMainActivity
        activity.callService.openCallScreen(activity)
      }
    }
  }
}
