/*
 * Base fragment that buffers results until it is resumed, tracks views handed to it, and forwards
 * toolbar actions and registration up the chain of parent fragments. deliverActivityResult and
 * onResume share pendingResult: a result that arrives while the fragment isn't resumed is stored
 * and replayed with RESULT_OK on the next onResume. setToolbarActions and registerInActivity
 * recurse through parent ApplicationFragments, so only the topmost one reaches the
 * ApplicationActivity, or a SimpleApplicationActivity for toolbar actions.
 */
package app.application

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.application.SimpleApplicationActivity

public abstract class ApplicationFragment : CoreClientFragment() {
  /**
   * Holds at most one buffered result, so a second delivery before resume replaces the first and
   * only the latest is replayed.
   */
  public var pendingResult: ResumeActivityResult? = null

  /**
   * Views registered through addView; collectAllViews joins them with the views of nested
   * ApplicationFragments.
   */
  public val addedViews: ArrayList<View> = ArrayList()

  public open val isBackHandled: Boolean
    get() {
      return false
    }

  public open fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig? = null

  public open fun onDispatchTouchEvent(ev: MotionEvent?) {
  }

  public open fun onContentReady() {
  }

  public fun closeDrawer() {
    (requireActivity() as? DrawerHost)?.drawerLayout?.closeDrawer(Gravity.START)
  }

  public fun deliverActivityResult(requestCode: Int, intent: Intent) {
    // The result is kept until the fragment is resumed
    if (isResumed) {
      onActivityResult(requestCode, Activity.RESULT_OK, intent)
    } else {
      pendingResult = ResumeActivityResult(requestCode, Activity.RESULT_OK, intent)
    }
  }

  override fun onResume() {
    super.onResume()
    if (pendingResult != null) {
      onActivityResult(pendingResult!!.requestCode, pendingResult!!.resultCode,
          pendingResult!!.intent)
      pendingResult = null
    }
  }

  /**
   * Pops the parent back stack only when it has entries and state isn't saved yet, because popping
   * after state is saved throws IllegalStateException in the fragment library; in that case
   * nothing happens. With an empty stack the activity finishes.
   */
  public fun popOrFinish() {
    if (parentFragmentManager.backStackEntryCount > 0) {
      if (!isStateSaved) {
        parentFragmentManager.popBackStack()
      }
    } else {
      activity?.finish()
    }
  }

  /**
   * Depth-first: this fragment's own views come first, then each child ApplicationFragment's list
   * in child-manager order; other child fragments add nothing.
   */
  public fun collectAllViews(): List<View> {
    val childViews: List<View> = childFragmentManager.fragments
        .filter { it is ApplicationFragment }
        .flatMap { (it as ApplicationFragment).collectAllViews() }
    return addedViews + childViews
  }

  public fun addView(view: View) {
    addedViews.add(view)
  }

  public fun setToolbarActions(toolbarActions: MutableList<ToolBarAction>) {
    val parentFragment: Fragment? = getParentFragment()
    val applicationFragment: ApplicationFragment? =
        if (parentFragment is ApplicationFragment) parentFragment else null
    if (applicationFragment != null) {
      applicationFragment.setToolbarActions(toolbarActions)
    } else {
      val activity: FragmentActivity? = getActivity()
      val applicationActivity: ApplicationActivity? =
          if (activity is ApplicationActivity) activity else null
      if (applicationActivity != null) {
        applicationActivity.setToolbarActions(toolbarActions)
      } else {
        (activity as? SimpleApplicationActivity)?.setToolbarActions(toolbarActions)
      }
    }
  }

  public fun registerInActivity() {
    val parentFragment: Fragment? = getParentFragment()
    val applicationFragment: ApplicationFragment? =
        if (parentFragment is ApplicationFragment) parentFragment else null
    if (applicationFragment != null) {
      applicationFragment.registerInActivity()
    } else {
      val activity: FragmentActivity? = getActivity()
      val applicationActivity: ApplicationActivity? =
          if (activity is ApplicationActivity) activity else null
      // If no ApplicationActivity hosts the chain, registration does nothing.
      if (applicationActivity != null) {
        applicationActivity.applyFragment(this)
      }
    }
  }

  public data class ResumeActivityResult(
    public val requestCode: Int,
    public val resultCode: Int,
    public val intent: Intent,
  )
}
