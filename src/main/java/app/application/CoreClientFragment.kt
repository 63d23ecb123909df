/*
 * Base fragment that obtains the CoreTaborClient through ServiceDelegate and unregisters this
 * fragment's callbacks from it on every pause, so callbacks registered by subclasses don't stay
 * attached after pausing.
 */
package app.application

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.client.CoreTaborClient

abstract class CoreClientFragment : Fragment() {

  protected val coreTaborClient: CoreTaborClient by ServiceDelegate(CoreTaborClient::class.java)

  override fun onPause() {
    super.onPause()
    coreTaborClient.unregisterCallbacks(this)
  }

  /**
   * Does nothing when the host isn't an ApplicationActivity.
   */
  fun setLoading(loading: Boolean) {
    val activity: FragmentActivity? = getActivity()
    val applicationActivity: ApplicationActivity? =
        if (activity is ApplicationActivity) activity else null
    if (applicationActivity != null) {
      applicationActivity.setLoading(loading)
    }
  }
}
