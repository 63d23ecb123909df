package app.compose2

import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.actions.KindAction
import app.actions.KindCallback
import app.actions.KindRunnable0
import app.actions.KindSupplier
import app.menu.MenuBarItem
import app.menu.countFor
import app.menubar.MenuBar
import app.menubar.MenuBarFragment
import app.menubar.ToastOrActionHandler
import app.velsavik.ui2.VelsaVikToggleRouter
import app.data.filters.MenuItemType
import app.data.filters.MenuBarStateUi
import ag.AppFlavor
import collections.EnumUtils
import kotlin.Unit
import ru.dalmenix.search2.utils.LocalizationUtils

class ContentLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : Function2<Any?, Any?, Any?> {
    /**
     * kind 0 expects a String and a list of items; any other kind expects a MenuBarFragment and a
     * State<MenuBarStateUi>. A wrong type throws ClassCastException.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        if (kind == 0) {
            OldDemoContent(first as String, items = second as List<ImmutableListItem>)
        } else {
            val fragment = first as MenuBarFragment
            val state = second as State<MenuBarStateUi>
            // Fails before any menu state is read if AppFlavor was never registered.
            if (AppFlavor.instance == null) {
                throw IllegalStateException("AppFlavor не зарегистрирован: вызовите AppFlavor.register() при старте приложения")
            }
            val profile = state.value.profile
            val onlineCount = state.value.onlineCount
            val countersByType = state.value.countersByType
            // The list is rebuilt only when profile, onlineCount or countersByType change.
            // onlineCount is a key although the block never reads it.
            val list = remember(profile, onlineCount, countersByType) {
                val currentProfile = state.value.profile
                val counters = state.value.countersByType
                val search = MenuBarItem(MenuItemType.SEARCH, 0, 6)
                // Only these item types take a count from countersByType; the rest are fixed at 0.
                val messages = MenuBarItem(MenuItemType.MESSAGES, countFor(MenuItemType.MESSAGES, counters), 4)
                val fenbefen = MenuBarItem(MenuItemType.FENBEFEN, countFor(MenuItemType.FENBEFEN, counters), 4)
                val guests = MenuBarItem(MenuItemType.GUESTS, countFor(MenuItemType.GUESTS, counters), 4)
                val friends = MenuBarItem(MenuItemType.FRIENDS, countFor(MenuItemType.FRIENDS, counters), 4)
                val events = MenuBarItem(MenuItemType.EVENTS, countFor(MenuItemType.EVENTS, counters), 4)
                // feeds and calls may be null; they keep their fixed place in the array handed to
                // EnumUtils.toList.
                val feeds = if (LocalizationUtils.hasFeedsFeature()) {
                    MenuBarItem(MenuItemType.FEEDS, 0, 6)
                } else {
                    null
                }
                // A null profile counts as unable to call, so no calls item.
                val calls = if (currentProfile?.canOutgoingCall == true) {
                    MenuBarItem(MenuItemType.CALLS, 0, 2)
                } else {
                    null
                }
                val services = MenuBarItem(MenuItemType.SERVICES, 0, 6)
                val settings = MenuBarItem(MenuItemType.SETTINGS, 0, 6)
                val faq = MenuBarItem(MenuItemType.FAQ, countFor(MenuItemType.FAQ, counters), 4)
                EnumUtils.toList(arrayOf(search, messages, fenbefen, guests, friends, events, feeds, calls, services, settings, faq))
            }
            val menuProfile = state.value.profile
            val promoProfile = state.value.promoProfileVO
            val counter = state.value.counter
            val gender = state.value.profile?.gender
            // Handlers are keyed on the fragment, so recompositions reuse them and a new fragment
            // gets new ones.
            val velsaVikToggle = remember(fragment) { VelsaVikToggleRouter(1, fragment) }
            val toastOrAction = remember(fragment) { ToastOrActionHandler(fragment, 0) }
            val kindRunnable = remember(fragment) { KindRunnable0(2, fragment) }
            val kindSupplier = remember(fragment) { KindSupplier(3, fragment) }
            val kindAction = remember(fragment) { KindAction(3, fragment) }
            val kindCallback = remember(fragment) { KindCallback(2, fragment) }
            MenuBar(menuProfile, promoProfile, counter, gender, list, velsaVikToggle, toastOrAction, kindRunnable, kindSupplier, kindAction, kindCallback)
        }
        return Unit
    }
}
