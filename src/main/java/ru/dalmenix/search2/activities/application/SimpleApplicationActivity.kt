package ru.dalmenix.search2.activities.application

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.compose.ui.graphics.toArgb
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.application.ToolBarAction
import app.base.CoreActivity
import mint.dating.R
import ru.dalmenix.search2.widgets.TaborActionButton

/**
 * A host without the drawer, for guests and for the screens opened outside the main host: a
 * toolbar whose button goes back, and one stack of screens. The first screen is the fragment class
 * given in FRAGMENT_CLASS_EXTRA, with FRAGMENT_BUNDLE_EXTRA as its arguments; TOOLBAR_ENABLED_EXTRA
 * false hides the toolbar.
 */
open class SimpleApplicationActivity : CoreActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.simple_application_activity)
        val toolbar = findViewById<Toolbar>(R.id.simple_toolbar)
        if (intent.getBooleanExtra("TOOLBAR_ENABLED_EXTRA", true)) {
            // The back button, with its word under the arrow.
            val back = TaborActionButton(this, null)
            back.setImageResource(R.drawable.abc_ic_ab_back_material)
            back.setWord(getText(R.string.conversation_activity_back_to_actions))
            back.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
            toolbar.addView(back, Toolbar.LayoutParams(Gravity.START))
        } else {
            toolbar.visibility = View.GONE
        }
        // On recreation the fragment manager restores the stack itself.
        if (savedInstanceState == null) {
            showFragmentFromIntent(R.id.simple_fragment_container)
        }
    }

    private val actionButtons = ArrayList<View>()

    /** Shows the screen's actions as buttons at the toolbar's end, in place of its earlier ones. */
    fun setToolbarActions(actions: List<ToolBarAction>) {
        val toolbar = findViewById<Toolbar>(R.id.simple_toolbar)
        actionButtons.forEach { toolbar.removeView(it) }
        actionButtons.clear()
        for (action in actions) {
            val button = TaborActionButton(this, null)
            button.setImageResource(action.drawable)
            action.word?.let { button.setWord(getText(it)) }
            action.viewId?.let { button.id = it }
            action.tintColor?.let { button.setTintColor(it.toArgb()) }
            button.setOnClickListener { action.func.invoke() }
            toolbar.addView(button, Toolbar.LayoutParams(Gravity.END))
            actionButtons.add(button)
        }
    }

    /** The screen on top of the stack, or null while there is none. */
    fun getContentFragment(): Fragment? = supportFragmentManager.findFragmentById(R.id.simple_fragment_container)

    /**
     * Shows fragment over the current screen. With newStack the current screen stays on the back
     * stack; without it the new screen takes the current one's place.
     */
    fun showFragment(fragment: Fragment, newStack: Boolean) {
        val current = getContentFragment()
        val replacesEntry = !newStack && supportFragmentManager.backStackEntryCount > 0
        if (replacesEntry) {
            supportFragmentManager.popBackStack()
        }
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.simple_fragment_container, fragment)
        if ((newStack && current != null) || replacesEntry) {
            transaction.addToBackStack(fragment.javaClass.name)
        }
        transaction.commit()
    }

    /** Opens fragment as showFragment does; with addToBackStack the current screen stays below it. */
    fun openFragment(fragment: Fragment, addToBackStack: Boolean) {
        showFragment(fragment, addToBackStack)
    }
}
