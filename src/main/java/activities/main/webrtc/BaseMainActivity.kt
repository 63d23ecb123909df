/*
 * Provides a shared main-screen shell that subclasses fill with their own layout: a drawer, a
 * toolbar with counter buttons, a menu frame and a call bar. onCreate inflates the shell and wires
 * every listener, and the overridden setContentView calls then place subclass content into
 * contentFrame2. Between onResume and onPause the activity is registered with the balance tracker,
 * the profile DAO and the counter repository, so counter and profile updates reach it only while
 * it is in the foreground. Counter buttons are kept in a MultiHash keyed by CounterType, and call
 * state is collected from WebRtcController flows only while the activity is resumed.
 */
package activities.main.webrtc

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.actions.KindSupplierC
import app.application.ActivityClickListener
import app.application.DrawerHost
import app.base.CoreActivity
import app.base.DrawerActionHost
import app.dispatch.BalanceTracker
import app.events2.LastUpdatedTag
import app.events2.MarkerType
import app.links.MenuToolbarListener
import app.links.ServiceDelegate
import app.links.TimeTrackerStore
import app.listeners2.CountListener
import account.KeyboardHelper
import account.TransitionManager
import app.menubar.MenuBarFragment
import insets.ActivityInsetsListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mint.dating.R
import ru.dalmenix.search2.activities.application.DrawerProvider
import ru.dalmenix.search2.activities.call.WebRtcController
import ru.dalmenix.search2.client.commands.profiles.GetProfileForMenuCommand
import ru.dalmenix.search2.dao.ProfileDao
import ru.dalmenix.search2.dao.CounterRepository
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.search2.repositories.IndicatorsRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.utils.utils.MultiHash
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search2.widgets.CallingView
import ru.dalmenix.search2.widgets.MainToolbar
import ru.dalmenix.search.widgets.TabLayoutViewPager
import ru.dalmenix.search2.widgets.TaborActionButton
import ru.dalmenix.search.widgets.menuframe.TaborMenuFrame

/**
 * Subclasses must let this onCreate run before calling setContentView, because contentFrame2 is
 * only assigned there and the overrides would otherwise hit an uninitialized lateinit property.
 */
abstract class BaseMainActivity :
    CoreActivity(),
    ProfileDao.ProfileCallback,
    DrawerHost,
    DrawerActionHost,
    DrawerProvider {

    protected lateinit var navigationButton: TaborActionButton
    protected lateinit var systemMessageButton: TaborActionButton
    protected lateinit var messagesButton: TaborActionButton
    protected lateinit var contentFrame2: FrameLayout
    protected lateinit var toolbar: MainToolbar
    private lateinit var drawerLayout: DrawerLayout
    protected lateinit var menuFrame: TaborMenuFrame
    protected lateinit var callingView: CallingView
    protected lateinit var screenTracker: TimeTrackerStore.TimeTrackerGroup
    private val timeTrackerStore = ServiceLocator.getService(TimeTrackerStore::class.java)
    private val balanceTracker = ServiceLocator.getService(BalanceTracker::class.java)
    private val counterRepository = ServiceLocator.getService(ProfileDao::class.java)
    private val counterDao = ServiceLocator.getService(CounterRepository::class.java)
    private val profileRepository2 = ServiceLocator.getService(IndicatorsRepository::class.java)
    private val transitionManager = ServiceLocator.getService(TransitionManager::class.java)
    /**
     * Maps each counter type to the views showing it, so updateCounter can push one stored value
     * to several listeners at once.
     */
    private val counterViews = MultiHash<CounterType, CountListener>()

    /**
     * Only LastUpdatedTag markers refresh the messages button from the stored MessagesCount; every
     * other marker type is ignored.
     */
    private val counterListener = object : BalanceTracker.BalanceListener {
        override fun onEvent(marker: MarkerType) {
            when (marker) {
                is LastUpdatedTag -> messagesButton.setCount(counterDao.getCounter(CounterType.MessagesCount))
            }
        }
    }

    private val counterUpdater = CounterTypeListener(this)

    open fun onMainReady() {}

    open fun updateProfileUi(data: ProfileData) {
    }

    /**
     * Walks down through first children only. Example: contentFrame2 → inflated root → a
     * TabLayoutViewPager as its first child hides the toolbar shadow. The check uses the exact
     * runtime class, so a subclass of a listed class does not match, and the walk stops at the
     * first child that is neither listed nor a ViewGroup.
     */
    protected fun hideToolbarShadow(root: ViewGroup) {
        val rootChild = if (root.childCount > 0) root.getChildAt(0) else null
        if (rootChild != null && rootChild.javaClass in noShadowViewClasses) {
            findViewById<View>(R.id.toolbar_shadow).visibility = View.GONE
        } else if (rootChild is ViewGroup) {
            hideToolbarShadow(rootChild)
        }
    }

    fun refreshMainData() {
        // Indicators are reloaded only when the tracker does not report this tag as recent within
        // 300000 ms. The time is recorded before the load starts, so a repeated resume inside that
        // window skips the load even if the earlier one is still running or failed.
        if (!screenTracker.isRecent(300000L, "MAIN_TOTAL_COUNTERS_DELTA_TAG")) {
            screenTracker.recordTime("MAIN_TOTAL_COUNTERS_DELTA_TAG")
            profileRepository2.loadIndicators(true, true, RepositoryCallback(this))
        }

        // Unlike the indicators, the menu profile request is sent on every call.
        sendOrQueue(
            GetProfileForMenuCommand(currentProfile.id),
            false,
            ClientSuccessCallback(this)
        )
    }

    fun updateAllCounters() {
        updateCounter(CounterType.GuestCount)
        updateCounter(CounterType.SympathyNewYouLikedCount)
        updateCounter(CounterType.EventCount)
        updateCounter(CounterType.SystemEventCount)
        updateCounter(CounterType.FriendsCount)
        updateCounter(CounterType.MessagesCount)
    }

    /**
     * For a type with no registered views, the safe call makes this a no-op. In onCreate only
     * SystemEventCount and MessagesCount get views.
     */
    fun updateCounter(type: CounterType) {
        counterViews[type]?.forEach { it.setCount(counterDao.getCounter(type)) }
    }

    override fun accept(data: ProfileData) {
        updateProfileUi(currentProfile)
    }

    override fun onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The call goes to super so the shell layout replaces the whole window content, bypassing
        // the overrides below that add into contentFrame2.
        super.setContentView(R.layout.core_main_activity)
        contentFrame2 = findViewById(R.id.main_content_frame)
        toolbar = findViewById(R.id.main_toolbar)
        drawerLayout = findViewById(R.id.drawer_layout)
        menuFrame = findViewById(R.id.menu_frame)
        callingView = findViewById(R.id.callingView)
        screenTracker = timeTrackerStore.createGroup(this::class.java.simpleName)

        // Insets are handled on the drawer's parent, and requestApplyInsets asks for them to be
        // dispatched now instead of waiting for a later layout pass.
        val drawerLayoutParent = drawerLayout.parent as View
        ViewCompat.setOnApplyWindowInsetsListener(drawerLayoutParent, ActivityInsetsListener())
        drawerLayoutParent.requestApplyInsets()

        toolbar.setOnMenuButtonClickedListener(MenuButtonListener())
        // All four toolbar buttons start GONE, and nothing in this class makes them visible.
        navigationButton = toolbar.addActionButton(R.drawable.icn_sm_navigation_desc, R.dimen.main_toolbar_button_size)
            .also { it.visibility = View.GONE; it.setWord(getText(R.string.nav_faq)) }
        toolbar.addActionButton(R.drawable.tabor_ic_search, R.dimen.main_toolbar_button_size)
            .also { it.visibility = View.GONE; it.setWord(getText(R.string.menu_item_search)) }
        systemMessageButton = toolbar.addActionButton(R.drawable.icn_sm_navigation_system_message, R.dimen.main_toolbar_button_size)
            .also { it.visibility = View.GONE; it.setWord(getText(R.string.nav_events)) }
        messagesButton = toolbar.addActionButton(R.drawable.icn_sm_toolbar_message, R.dimen.main_toolbar_messages_button_size)
            .also { it.visibility = View.GONE; it.setWord(getText(R.string.nav_messages)) }
        // Registering the buttons here is what lets updateCounter and updateAllCounters set their
        // badge counts.
        counterViews.put(CounterType.SystemEventCount, systemMessageButton)
        counterViews.put(CounterType.MessagesCount, messagesButton)
        toolbar.setOnPopupMenuActionListener(MenuToolbarListener(menuFrame))
        // Both buttons close the left drawer before running their own action, through
        // DrawerCloseClickListener.
        systemMessageButton.setOnClickListener(DrawerCloseClickListener(app.application.ActivityClickListener(this, 1)))
        messagesButton.setOnClickListener(DrawerCloseClickListener(ClickListener(this)))
        navigationButton.setOnClickListener(FeedClickListener(this))

        drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // Runs on every slide step, so the keyboard is already hidden once the drawer
                // starts to move.
                KeyboardHelper.hideKeyboard(this@BaseMainActivity)
            }

            override fun onDrawerOpened(drawerView: View) {}

            override fun onDrawerClosed(drawerView: View) {
                (ServiceLocator.getService(ProfilesRepository::class.java)).updateVelsaVik()
            }
        })

        menuFrame.setOnChangeListener(MenuFrameListener(this))

        // CALL
        val profilesRepo = ServiceLocator.getService(ProfileDao::class.java)
        val callModel by ServiceDelegate(WebRtcController::class.java)
        callingView.setOnClickListener(ReloadClickListener(this))
        // Shows the calling view only while there is an active call
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest cancels handling of an older status as soon as a newer one
                // arrives. repeatOnLifecycle stops collection on pause and restarts it on the next
                // resume.
                callModel.callStatus.collectLatest { status ->
                    callingView.visibility = if (status.isActive) View.VISIBLE else View.GONE
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // A null id leaves the previously shown name in place.
                callModel.profileIdFlow.collectLatest { userId ->
                    if (userId != null) {
                        callingView.setName(profilesRepo.getProfile(userId).profileInfo.name)
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The shown duration counts whole seconds from the call's start, once a second.
                callModel.callStartedTime.collectLatest { startedAt ->
                    while (startedAt > 0L) {
                        callingView.setDurationSec((System.currentTimeMillis() - startedAt) / 1000L)
                        delay(1000L)
                    }
                }
            }
        }

        // The menu fragment is added only on first creation, because after recreation the fragment
        // manager restores it and adding it again would create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.menuFrameView, MenuBarFragment())
                .commit()
        }
    }

    /**
     * Undoes each registration made in onResume, so neither the listeners nor the keep-screen-on
     * flag outlive the foreground period.
     */
    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        balanceTracker.listeners.remove(counterListener)
        counterRepository.profileIds.remove(this)
        counterDao.listeners.remove(counterUpdater)
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Counters and profile UI are redrawn from stored values first, and refreshMainData then
        // requests fresh data from the network.
        updateAllCounters()
        updateProfileUi(currentProfile)
        refreshMainData()
        balanceTracker.addListener(counterListener)
        counterRepository.profileIds.add(this)
        counterDao.listeners.add(counterUpdater)
    }

    override fun getDrawerLayout(): DrawerLayout = drawerLayout

    /**
     * When the drawer is open, the action runs later through DrawerCloseListener after the close
     * finishes; when it is closed, the action runs immediately.
     */
    override fun setDrawerListener(action: KindSupplierC) {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
            drawerLayout.addDrawerListener(DrawerCloseListener(this, action))
        } else {
            action.invoke()
        }
    }

    override fun closeDrawerAndRun(function: () -> Unit) {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            // The listener is attached before closeDrawer starts the close, and it removes itself
            // on the first close, so the function runs exactly once and later closes do not repeat
            // it.
            drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
                override fun onDrawerClosed(drawerView: View) {
                    drawerLayout.removeDrawerListener(this)
                    function()
                }
            })
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            function()
        }
    }

    /**
     * Inflated with a null parent, so the layout root's own layout params are not applied. The
     * view-based overload below sets MATCH_PARENT in both directions explicitly.
     */
    final override fun setContentView(layoutResID: Int) {
        contentFrame2.addView(layoutInflater.inflate(layoutResID, null))
        hideToolbarShadow(contentFrame2)
    }

    override fun setContentView(view: View?) {
        contentFrame2.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        hideToolbarShadow(contentFrame2)
    }

    companion object {
        @JvmField
        val noShadowViewClasses = ArrayList<Class<*>>()

        init {
            noShadowViewClasses.add(TabLayoutViewPager::class.java)
        }
    }

    /**
     * Closes the left drawer and then delegates the click, so one tap both dismisses the drawer
     * and performs the wrapped action.
     */
    private inner class DrawerCloseClickListener(private val clickDelegate: View.OnClickListener) : View.OnClickListener {
        override fun onClick(v: View) {
            drawerLayout.closeDrawer(Gravity.LEFT)
            clickDelegate.onClick(v)
        }
    }

    class MenuButtonListener : MainToolbar.OnMenuButtonClickListener
}
