/*
 * Draws content edge to edge and keeps the content frame padded clear of the system bars and the
 * keyboard. onCreate picks the bar style. fixOrientation runs on every create and resume: it locks
 * phones to portrait and then calls readyForEdgeToEdge. readyForEdgeToEdge adds a status-bar scrim
 * once and installs an insets listener that records bar and keyboard heights for
 * SystemBarsDataProvider. Activities that are NoGlobalBars skip bar padding and the scrim, and
 * those that are InputAdjustNothing ignore the keyboard.
 */
package ru.dalmenix.search2.activities

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import ru.dalmenix.search.R
import ru.dalmenix.search2.ProductUtils
import ru.dalmenix.search2.core_ui.utils.SystemBarsDataProvider
import ru.dalmenix.search2.isTablet

open class BaseActivity : AppCompatActivity(), SystemBarsDataProvider {
    /**
     * These values are written only by the insets listener, so they read 0 until the first inset
     * dispatch.
     */
    private var statusBarHeightValue: Int = 0
    private var navBarHeightValue: Int = 0
    private var imeHeightValue: Int = 0
    private var statusBarScrim: View? = null
    override val statusBarHeight: Int get() = statusBarHeightValue
    override val navBarHeight: Int get() = navBarHeightValue
    override fun imeHeight(): Int = imeHeightValue

    /**
     * Returning false leaves requestedOrientation untouched.
     */
    protected open val overrideScreenOrientation = true

    private fun fixOrientation() {
        if (overrideScreenOrientation) {
            requestedOrientation = if (!isTablet()) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            }
        }
        // Because this runs on every resume, the scrim null check keeps the view from being added
        // twice, while the listener is simply replaced.
        readyForEdgeToEdge()
    }

    /**
     * Pads only the top and bottom of the group, and returns the insets unconsumed so its children
     * still receive them.
     */
    protected fun addBarsPadding(group: ViewGroup) = ViewCompat.setOnApplyWindowInsetsListener(group) { view, insets ->
        val barsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(top = barsInsets.top, bottom = barsInsets.bottom)
        insets
    }

    protected fun isDarkMode(): Boolean = when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_YES -> true
        else -> false
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The dark style, with light bar icons, is chosen in night mode or when
        // ProductUtils.isMint() is true.
        enableEdgeToEdge(when (isDarkMode() || ProductUtils.isMint()) {
            true -> SystemBarStyle.dark(Color.TRANSPARENT)
            else -> SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        })
        super.onCreate(savedInstanceState)
        fixOrientation()
    }

    override fun onResume() {
        super.onResume()
        fixOrientation()
    }

    protected fun readyForEdgeToEdge() {
        val decor = findViewById<View>(android.R.id.content) as FrameLayout
        // The scrim goes into the window decor view rather than the content frame, so it covers
        // the strip that the content padding leaves empty. It starts GONE with zero height.
        if (statusBarScrim == null && this !is NoGlobalBars) {
            val view = View(this)
            view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.toolbar2_background))
            view.visibility = View.GONE
            (window.decorView as ViewGroup).addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0, Gravity.TOP))

            statusBarScrim = view
        }
        ViewCompat.setOnApplyWindowInsetsListener(decor) { view, insets ->
            val baseBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            statusBarHeightValue = baseBarsInsets.top
            navBarHeightValue = baseBarsInsets.bottom

            val imeBars = insets.getInsets(WindowInsetsCompat.Type.ime())
            imeHeightValue = imeBars.bottom

            // NoGlobalBars activities get no bar padding, which also keeps their scrim hidden.
            val (topPadding, bottomPadding) = when (this) {
                is NoGlobalBars -> 0 to 0
                else -> statusBarHeightValue to navBarHeightValue
            }

            // When the keyboard is open, its height replaces the navigation bar padding. For
            // example, a nav bar of 48 and a keyboard of 700 give a bottom padding of 700.
            // InputAdjustNothing activities keep 48.
            val (paddingTop, paddingBottom) = when (this) {
                is InputAdjustNothing -> topPadding to bottomPadding
                else -> topPadding to when {
                    imeHeightValue > 0 -> imeHeightValue
                    else -> bottomPadding
                }
            }

            Log.d("System bars", "top: $statusBarHeightValue, bottom: $navBarHeightValue, ime: $imeHeightValue")
            Log.d("System bars", "paddingTop: $paddingTop, paddingBottom: $paddingBottom")

            // The scrim height follows the top padding, and the scrim is shown only when that
            // padding is positive.
            statusBarScrim?.let { statusBarScrim ->
                if (paddingTop > 0) {
                    statusBarScrim.updateLayoutParams<FrameLayout.LayoutParams> {
                        height = paddingTop
                    }
                    statusBarScrim.visibility = View.VISIBLE
                } else {
                    statusBarScrim.visibility = View.GONE
                }
            }

            // Padding is updated only when it changes, which avoids a relayout on every inset
            // pass.
            if (view.paddingTop != paddingTop || view.paddingBottom != paddingBottom) {
                view.updatePadding(top = paddingTop, bottom = paddingBottom)
            }
            insets
        }
        // Requests a fresh dispatch so the new listener runs now, without waiting for the next
        // inset change.
        ViewCompat.requestApplyInsets(decor)
    }

    /**
     * Switches both bars to the dark style with transparent backgrounds, replacing the style
     * chosen in onCreate.
     */
    protected fun setDarkBars() {
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
        )
    }
}
