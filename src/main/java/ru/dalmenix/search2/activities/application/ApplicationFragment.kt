/*
 * Base fragment that keeps activity results until the fragment is resumed. It passes toolbar
 * updates up through parent fragments of this type to the hosting ApplicationActivity. It gathers
 * keyboard-ignore views from itself and its child fragments, and it closes itself by popping the
 * back stack or finishing the activity.
 */
package ru.dalmenix.search2.activities.application

import app.application.ToolBarAction
import app.application.ToolBarConfig
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class ApplicationFragment : SupportApplicationFragment() {
    /**
     * Holds at most one pending result, so a second post before resuming replaces the first.
     */
    private var mResumeActivityResult: ResumeActivityResult? = null

    // Delivers the result now if resumed, otherwise keeps it until onResume.
    fun postOnActivityResult(requestCode: Int, resultCode: Int, intent: Intent) {
        if (isResumed) {
            onActivityResult(requestCode, resultCode, intent)
        } else {
            mResumeActivityResult = ResumeActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Copied to a local so the nullable var can be smart-cast.
        val resumeActivityResult = mResumeActivityResult
        if (resumeActivityResult != null) {
            onActivityResult(resumeActivityResult.requestCode, resumeActivityResult.resultCode, resumeActivityResult.intent)
            // Cleared after delivery so a later resume does not deliver the same result again.
            mResumeActivityResult = null
        }
    }

    private val mKeyboardStateIgnoreViews: MutableList<View> = ArrayList()
    open fun onRefresh() {}

    open fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig? {
        return null
    }

    open fun onHandleKeyboardState(ev: MotionEvent) {}

    open fun onBackPressed(): Boolean {
        return false
    }

    fun finish() {
        if (parentFragmentManager.backStackEntryCount > 0) {
            // popBackStack after the state is saved would throw, so in that case nothing happens.
            if (!isStateSaved) {
                parentFragmentManager.popBackStack()
            }
        } else {
            activity?.finish()
        }
    }

    fun getKeyboardStateIgnoreViews(): List<View> {
        val views = ArrayList<View>()
        val fragments = childFragmentManager.fragments
        // Recurses depth-first through child fragments of this type. A child of another type hides
        // its whole subtree. For example, own views [a] plus a child's [b] give [a, b].
        for (applicationFragment in fragments.filterIsInstance(ApplicationFragment::class.java)) {
            views.addAll(applicationFragment.getKeyboardStateIgnoreViews())
        }
        return mKeyboardStateIgnoreViews + views
    }

    fun ignoreKeyboardStateView(view: View) {
        mKeyboardStateIgnoreViews.add(view)
    }

    protected fun notifyToolBarActionsUpdated(actions: List<ToolBarAction>) {
        val parentFragment = parentFragment
        // Climbs to the topmost ApplicationFragment ancestor. If the host activity is not an
        // ApplicationActivity, the actions are dropped.
        if (parentFragment is ApplicationFragment) {
            parentFragment.notifyToolBarActionsUpdated(actions)
            return
        }
        (activity as? ApplicationActivity)?.setToolBarActions(actions)
    }

    fun notifyToolBarUpdated() {
        val parentFragment = parentFragment
        if (parentFragment is ApplicationFragment) {
            parentFragment.notifyToolBarUpdated()
            return
        }
        val activity = activity as? ApplicationActivity
        // After the climb, this is the top-level fragment, not the fragment that first called.
        activity?.setToolBarFromFragment(this)
    }

    @Suppress("DEPRECATION")
    protected fun useActivityAndFinish(function: (Activity) -> Unit) {
        val currentActivity = requireActivity()
        // With a back stack entry, the fragment is popped first and the function runs 500 ms
        // later. Otherwise the function runs first and the activity finishes 500 ms later. Both
        // run in the activity's lifecycle scope.
        if (this.parentFragmentManager.backStackEntryCount > 0) {
            currentActivity.lifecycleScope.launch {
                this@ApplicationFragment.parentFragmentManager.popBackStack()
                delay(500)
                function.invoke(currentActivity)
            }
        } else {
            currentActivity.lifecycleScope.launch {
                function.invoke(currentActivity)
                delay(500)
                currentActivity.finish()
            }

        }
    }

    /**
     * One deferred onActivityResult call, kept until onResume.
     */
    private data class ResumeActivityResult(val requestCode: Int, val resultCode: Int, val intent: Intent)
}
