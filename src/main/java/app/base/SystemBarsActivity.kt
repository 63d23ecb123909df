/*
 * Base activity that draws edge to edge and pads the content root by hand from window insets,
 * keeping status bar, navigation bar and keyboard heights in fields that it exposes as a
 * SystemBarsDataProvider. onCreate enables edge-to-edge before super, then fixes the orientation,
 * which also installs the insets listener, the IME animation callback and an optional status-bar
 * scrim on the decor view. Each insets pass goes through applyRootInsets, which pads the root and
 * sizes the scrim to the computed top padding. Keyboard padding is dropped in onStop and allowed
 * again on the next window focus. On API levels up to Q, a counter can also hold it off.
 */
package app.base

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import flavor.AppFlavor
import app.links.AppFlavorTelecom
import app.util.computeInsets
import kotlin.math.sqrt
import mint.dating.R
import ru.dalmenix.search2.core_ui.utils.SystemBarsDataProvider

open class SystemBarsActivity : AppCompatActivity(), SystemBarsDataProvider {
    /**
     * Last seen bar heights, read by the provider getters; they stay 0 until the first insets
     * pass.
     */
    private var statusBarHeightValue = 0
    private var navBarHeightValue = 0
    private var imeHeight = 0
    /**
     * How many suppressLegacyImePadding calls are still waiting for their restore; keyboard
     * padding is applied only while this is 0.
     */
    private var legacyImePaddingSuppressors = 0
    private var statusBarScrim: View? = null
    /**
     * Subclasses can override this to false so that fixOrientation leaves requestedOrientation
     * alone.
     */
    open val overrideScreenOrientation: Boolean = true
    /**
     * False from onStop until the window gains focus again, so no keyboard height is applied while
     * the activity is stopped.
     */
    private var acceptImeInsets = true

    companion object {
        /**
         * Keeps the view's own left and right padding, replaces top and bottom with the system bar
         * insets, and returns the insets unconsumed so children still get them.
         */
        private fun applyBarsPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val paddingValues = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                view.paddingLeft,
                paddingValues.top,
                view.paddingRight,
                paddingValues.bottom
            )
            return insets
        }
    }

    private fun applyRootInsets(rootView: View, insets: WindowInsetsCompat, logState: Boolean) {
        // The status bar height ignores visibility, so the top value stays the same when the
        // status bar is hidden; the navigation height counts only while the bar is visible.
        statusBarHeightValue = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars()).top
        navBarHeightValue = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())

        val paddings = computeInsets(
            statusBarHeightValue,
            navBarHeightValue,
            imeInsets.bottom,
            acceptImeInsets && imeVisible,
            noScrim = this is NoScrimActivity,
            applyImePadding = acceptImeInsets && this !is ImmersiveActivity && legacyImePaddingSuppressors == 0
        )
        val b = paddings.bottom
        val t = paddings.top
        imeHeight = paddings.ime

        if (logState) {
            Log.d(
                "System bars",
                "top: $statusBarHeightValue, bottom: $navBarHeightValue, ime: ${imeInsets.bottom}, imeVisible: $imeVisible"
            )
            Log.d("System bars", "paddingTop: $t, paddingBottom: $b")
        }

        updateStatusBarScrim(t)

        // Skips setPadding when both values already match, so repeated insets passes with the same
        // result do not touch the view.
        if (rootView.paddingTop != t || rootView.paddingBottom != b) {
            rootView.setPadding(rootView.paddingLeft, t, rootView.paddingRight, b)
        }
    }

    private fun configureSoftInputMode() {
        if (this !is ImmersiveActivity) {
            val currentSoftInputMode = window.attributes.softInputMode
            // Adds adjustResize only when no adjust mode is set, so an explicit adjustPan or
            // adjustNothing from the manifest is kept.
            if ((currentSoftInputMode and WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST) == 0) {
                window.setSoftInputMode(currentSoftInputMode or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }
    }

    private fun fixOrientation() {
        if (overrideScreenOrientation) {
            // Screen diagonal in inches; null when the display metrics can't be read
            requestedOrientation = try {
                val displayMetrics = resources.displayMetrics
                // Example: 2400 px at 400 dpi is 6 in, and 1080 px at 400 dpi is 2.7 in, giving a
                // diagonal of about 6.58, so the screen is locked to portrait. A 2560 by 1600
                // screen at 320 dpi gives about 9.43; that screen gets full sensor only if
                // is_tablet is also true.
                val height = displayMetrics.heightPixels / displayMetrics.ydpi
                val width = displayMetrics.widthPixels / displayMetrics.xdpi
                sqrt((height * height + width * width).toDouble())
            } catch (e: Exception) {
                null
            }.let { diagonal ->
                if (diagonal != null && diagonal >= 7.0 && resources.getBoolean(R.bool.is_tablet)) {
                    ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        }
        // This runs on every onResume too, so the insets listener and the animation callback are
        // set again and a fresh insets pass is requested each time.
        readyForEdgeToEdge()
    }

    /**
     * Recomputes the padding with the keyboard treated as hidden, keeping the current bar heights.
     * The scrim and the root then drop any keyboard padding without waiting for a new insets pass.
     */
    private fun resetAppliedImePadding() {
        imeHeight = 0
        findViewById<FrameLayout>(android.R.id.content)?.let { rootView ->
            val zeroVar = computeInsets(
                statusBarHeightValue,
                navBarHeightValue,
                ime = 0,
                imeVisible = false,
                noScrim = this is NoScrimActivity,
                applyImePadding = false
            )
            val b = zeroVar.bottom
            val t = zeroVar.top
            updateStatusBarScrim(t)
            if (rootView.paddingTop != t || rootView.paddingBottom != b) {
                rootView.setPadding(rootView.paddingLeft, t, rootView.paddingRight, b)
            }
        }
    }

    private fun sanitizeIntentExtras(intent: Intent?) {
        if (intent == null) return
        try {
            // Reading the size forces the bundle to unparcel. If that throws, for example because
            // a parcelable class cannot be loaded, the extras are replaced with an empty bundle so
            // later reads do not fail.
            intent.extras?.size()
        } catch (e: RuntimeException) {
            intent.replaceExtras(Bundle())
        }
    }

    private fun updateStatusBarScrim(paddingTop: Int) {
        statusBarScrim?.let {
            // The scrim is exactly as tall as the top padding, and it is hidden when there is
            // none.
            if (paddingTop > 0) {
                it.updateLayoutParams<FrameLayout.LayoutParams> {
                    height = paddingTop
                }
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

    fun addBarsPadding(group: ViewGroup) {
        ViewCompat.setOnApplyWindowInsetsListener(group) { view, insets ->
            applyBarsPadding(view, insets)
        }
    }

    open fun applyStatusBarColor(color: Int) {
        statusBarScrim?.setBackgroundColor(color)
    }

    override val navBarHeight: Int
        get() = navBarHeightValue

    override val statusBarHeight: Int
        get() = statusBarHeightValue

    override fun imeHeight(): Int {
        return imeHeight
    }

    fun isDarkMode(): Boolean {
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // In light mode only, a missing AppFlavor registration fails fast with an
        // IllegalStateException before anything else runs.
        if (!isDarkMode()) {
            if (AppFlavor.current == null) {
                throw IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f")
            }
            AppFlavorTelecom.Companion
        }
        // Transparent status bar with the dark style. Edge-to-edge is enabled before
        // super.onCreate, and the extras are checked before super so that later steps see the
        // sanitized intent.
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT))
        sanitizeIntentExtras(intent)
        super.onCreate(savedInstanceState)
        configureSoftInputMode()
        fixOrientation()
    }

    override fun onNewIntent(intent: Intent) {
        sanitizeIntentExtras(intent)
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        fixOrientation()
    }

    override fun onStop() {
        // Turning IME insets off before the reset keeps a late insets pass from putting the
        // keyboard padding back while the activity is stopped.
        acceptImeInsets = false
        resetAppliedImePadding()
        super.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            acceptImeInsets = true
            findViewById<FrameLayout>(android.R.id.content)?.let { view ->
                view.post {
                    if (window.decorView.hasWindowFocus()) {
                        view.requestApplyInsets()
                    }
                }
            }
        }
    }

    fun readyForEdgeToEdge() {
        val rootView = findViewById<FrameLayout>(android.R.id.content)
        // The scrim is created only once and only for activities that are not NoScrimActivity. It
        // starts with zero height and hidden, and applyRootInsets sizes it later.
        if (statusBarScrim == null && this !is NoScrimActivity) {
            val scrim = View(this).apply {
                setBackgroundColor(context.getColor(R.color.toolbar2_background))
                visibility = View.GONE
            }
            (window.decorView as ViewGroup).addView(
                scrim, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    0,
                    Gravity.TOP
                )
            )
            statusBarScrim = scrim
        }
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            applyRootInsets(view, insets, true)
            // Returned unconsumed, so child views still receive the same insets.
            insets
        }
        if (this !is ImmersiveActivity) {
            ViewCompat.setWindowInsetsAnimationCallback(
                rootView,
                object :
                    WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
                    override fun onEnd(animation: WindowInsetsAnimationCompat) {
                        // Only keyboard animations matter here. When one ends, the root padding is
                        // recomputed from the current root insets, or a new pass is requested if
                        // none are available yet.
                        if ((animation.typeMask and WindowInsetsCompat.Type.ime()) == 0) return
                        val insets = ViewCompat.getRootWindowInsets(rootView)
                        if (insets != null) {
                            applyRootInsets(rootView, insets, true)
                        } else {
                            rootView.requestApplyInsets()
                        }
                    }

                    override fun onProgress(
                        insets: WindowInsetsCompat,
                        runningAnimations: MutableList<WindowInsetsAnimationCompat>
                    ): WindowInsetsCompat {
                        // Nothing changes per frame; the padding moves once, in onEnd.
                        return insets
                    }
                })
        } else {
            ViewCompat.setWindowInsetsAnimationCallback(rootView, null)
        }
        rootView.requestApplyInsets()
    }

    internal open fun resetLegacyImePadding() {
        // Takes effect only on API levels up to Q; later versions return at once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) return
        resetAppliedImePadding()
    }

    internal fun restoreLegacyImePadding() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) return
        // Clamped at 0, so an extra restore cannot push the counter negative. No insets pass is
        // requested here, so keyboard padding returns only on the next pass.
        legacyImePaddingSuppressors = (legacyImePaddingSuppressors - 1).let { if (it < 0) 0 else it }
    }

    fun setDarkBars() {
        val style = SystemBarStyle.dark(Color.TRANSPARENT)
        enableEdgeToEdge(statusBarStyle = style, navigationBarStyle = style)
    }

    fun setLightStatusBarIcons(enabled: Boolean) {
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = enabled
    }

    fun setStatusBarScrimColor(color: Int?) {
        // A null color falls back to the default toolbar background color.
        applyStatusBarColor(color ?: getColor(R.color.toolbar2_background))
    }

    internal fun suppressLegacyImePadding() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) return
        // The counter is raised first, so the reset and any later insets pass skip the keyboard
        // padding until a matching restore call.
        legacyImePaddingSuppressors++
        resetLegacyImePadding()
    }
}
