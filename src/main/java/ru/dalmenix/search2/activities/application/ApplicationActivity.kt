package ru.dalmenix.search2.activities.application

import activities.main.webrtc.BaseMainActivity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.graphics.toArgb
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.application.ApplicationFragment
import app.application.ToolBarAction
import app.application.ToolBarConfig
import app.links.ServiceDelegate
import mint.dating.R
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.repositories.IndicatorsRepository
import ru.dalmenix.search2.widgets.TaborActionButton

/**
 * The main host: drawer, toolbar and one stack of screens. The first screen is the fragment class
 * given in FRAGMENT_CLASS_EXTRA, with FRAGMENT_BUNDLE_EXTRA as its arguments; TransitionManager
 * opens further screens in it while it can run transitions, and queues them while it cannot.
 */
open class ApplicationActivity : BaseMainActivity() {

    /** True between resume and pause; fragment transactions are safe only then. */
    @JvmField
    var canRunTransitions = false

    /** Screens asked for while transitions could not run; opened in order on the next resume. */
    @JvmField
    val pendingTransitions = ArrayList<Function0<*>>()

    /** The toolbar buttons of the current screen, removed when another screen applies its own. */
    private val fragmentActionButtons = ArrayList<TaborActionButton>()

    /** The counts that those buttons show, observed until another screen applies its own. */
    private val fragmentCounters = ArrayList<Pair<LiveData<Int>, Observer<Int>>>()

    /** The title view of the current screen, removed when another screen has none of its own. */
    private var fragmentTitleView: View? = null

    private val indicators by ServiceDelegate(IndicatorsRepository::class.java)

    val coreTaborClient: CoreTaborClient
        get() = client

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        systemMessageButton.visibility = View.VISIBLE
        messagesButton.visibility = View.VISIBLE
        // A fullscreen screen is shown without the toolbar.
        if (intent.getBooleanExtra("FULLSCREEN_EXTRA", false)) {
            toolbar.visibility = View.GONE
        }
        supportFragmentManager.addOnBackStackChangedListener {
            getCurrentFragment()?.registerInActivity()
        }
        // A screen shown with no change of the stack (the host's first, or one put in place of
        // another) takes the toolbar once it is resumed; so does a screen of the older base.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f !== getTopFragment()) return
                when (f) {
                    is ApplicationFragment -> f.registerInActivity()
                    is ru.dalmenix.search2.activities.application.ApplicationFragment -> setToolBarFromFragment(f)
                }
            }
        }, false)
        // Back asks the screen on top first (isBackHandled): one that takes it stays; else the
        // drawer closes or the stack goes back as usual.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val drawerOpen = findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(Gravity.LEFT)
                if (!drawerOpen && getCurrentFragment()?.isBackHandled == true) return
                isEnabled = false
                @Suppress("DEPRECATION")
                onBackPressed()
                isEnabled = true
            }
        })
        // On recreation the fragment manager restores the stack itself.
        if (savedInstanceState == null) {
            showFragmentFromIntent(R.id.main_content_frame)
        }
    }

    override fun onResume() {
        super.onResume()
        canRunTransitions = true
        val pending = ArrayList(pendingTransitions)
        pendingTransitions.clear()
        pending.forEach { it.invoke() }
    }

    override fun onPause() {
        canRunTransitions = false
        super.onPause()
    }

    /** The screen on top of the stack, or null while there is none. */
    fun getCurrentFragment(): ApplicationFragment? =
        supportFragmentManager.findFragmentById(R.id.main_content_frame) as? ApplicationFragment

    fun getTopFragment(): Fragment? = supportFragmentManager.findFragmentById(R.id.main_content_frame)

    /** The screen on top of the stack when it is one of the older ApplicationFragment base, else null. */
    val currentApplicationFragment: ru.dalmenix.search2.activities.application.ApplicationFragment?
        get() = getTopFragment() as? ru.dalmenix.search2.activities.application.ApplicationFragment

    /** Runs action now while transitions can run, else on the next resume. */
    fun runOnResume(action: () -> Unit) {
        if (canRunTransitions) {
            action()
        } else {
            pendingTransitions.add(action)
        }
    }

    /**
     * Shows fragment over the current screen. With newStack the current screen stays on the back
     * stack; without it the new screen takes the current one's place. A non-zero requestCode makes
     * the current screen the target that receives the new screen's result.
     */
    fun openFragment(fragment: Fragment, requestCode: Int, newStack: Boolean) {
        val current = getTopFragment()
        if (requestCode != 0 && current != null) {
            @Suppress("DEPRECATION")
            fragment.setTargetFragment(current, requestCode)
        }
        val replacesEntry = !newStack && supportFragmentManager.backStackEntryCount > 0
        if (replacesEntry) {
            supportFragmentManager.popBackStack()
        }
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.main_content_frame, fragment)
        if ((newStack && current != null) || replacesEntry) {
            transaction.addToBackStack(fragment.javaClass.name)
        }
        transaction.commit()
    }

    /** Shows or hides the progress overlay for a screen's request. */
    fun setLoading(loading: Boolean) {
        setProgressVisible(loading)
    }

    /** Takes the toolbar content and buttons of fragment, the screen now on top. */
    fun applyFragment(fragment: ApplicationFragment) {
        applyToolBarConfig(fragment.createToolBarConfig(layoutInflater))
    }

    /** Takes the toolbar content and buttons of fragment, a screen of the older fragment base. */
    fun setToolBarFromFragment(fragment: ru.dalmenix.search2.activities.application.ApplicationFragment) {
        applyToolBarConfig(fragment.onCreateToolBarContent(layoutInflater))
    }

    /**
     * The toolbar's content (placed by its contentGravity), buttons, popup menu and tab strip of the
     * screen on top; a null config clears them.
     */
    private fun applyToolBarConfig(config: ToolBarConfig?) {
        if (config?.content != null) {
            toolbar.setTitleView(config.content)
            (config.content.layoutParams as? FrameLayout.LayoutParams)?.gravity = config.contentGravity
        } else {
            fragmentTitleView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        }
        fragmentTitleView = config?.content
        // The tab strip sits under the toolbar; a screen without one leaves no strip.
        val bottomFrame = findViewById<FrameLayout>(R.id.main_toolbar_bottom_content)
        bottomFrame.removeAllViews()
        config?.bottomContent?.let { strip ->
            (strip.parent as? ViewGroup)?.removeView(strip)
            bottomFrame.addView(strip)
        }
        toolbar.setMenuButtonAsBack(config?.backAsClose == true)
        setToolbarActions(config?.toolbarActions ?: mutableListOf())
        menuFrame.clearEntries()
        config?.menuDecl?.fill(menuFrame)
        // The popup button shows only for a screen that has a menu.
        toolbar.popupButton.visibility = if (menuFrame.isEmpty) View.GONE else View.VISIBLE
    }

    /** Replaces the buttons of the screen on top with actions. */
    fun setToolBarActions(actions: List<ToolBarAction>) {
        setToolbarActions(actions.toMutableList())
    }

    /** Replaces the buttons of the previous screen with these; a button with a counter type shows that count. */
    fun setToolbarActions(toolbarActions: MutableList<ToolBarAction>) {
        fragmentActionButtons.forEach { (it.parent as? ViewGroup)?.removeView(it) }
        fragmentActionButtons.clear()
        fragmentCounters.forEach { (count, observer) -> count.removeObserver(observer) }
        fragmentCounters.clear()
        for (action in toolbarActions) {
            val button = toolbar.addActionButton(action.drawable, R.dimen.main_toolbar_button_size)
            action.viewId?.let { button.id = it }
            action.word?.let { button.setWord(getText(it)) }
            action.tintColor?.let { button.setTintColor(it.toArgb()) }
            button.setOnClickListener { action.func.invoke() }
            action.counterType?.let { type ->
                val count = indicators.getCounterLiveData(type)
                val observer = Observer<Int> { button.setCount(it ?: 0) }
                count.observe(this, observer)
                fragmentCounters.add(count to observer)
            }
            fragmentActionButtons.add(button)
        }
    }
}
