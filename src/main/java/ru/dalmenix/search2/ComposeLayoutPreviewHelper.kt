package ru.dalmenix.search2

import android.view.View
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.compositionContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Lets a Compose view draw in a layout editor, where no window lifecycle owner exists to give it
 * a recomposer: installs one on the view's root that runs on the UI thread until the view leaves
 * the window.
 */
class ComposeLayoutPreviewHelper(private val view: View) {

    fun createAndInstallWindowRecomposer(): Recomposer {
        val rootView = view.rootView
        val context = AndroidUiDispatcher.CurrentThread
        val recomposer = Recomposer(context)
        val scope = CoroutineScope(context)
        scope.launch { recomposer.runRecomposeAndApplyChanges() }
        rootView.compositionContext = recomposer
        rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit

            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                rootView.compositionContext = null
                recomposer.cancel()
                scope.cancel()
            }
        })
        return recomposer
    }
}
