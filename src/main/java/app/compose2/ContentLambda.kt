package app.compose2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.actions.KindRunnable0
import app.actions.KindSupplier
import app.data.filters.MenuBarStateUi
import app.data.filters.MenuItemType
import app.menu.MenuBarItem
import app.menu.countFor
import app.menubar.MenuBar
import app.menubar.MenuBarFragment
import app.menubar.ToastOrActionHandler
import app.velsavik.ui2.VelsaVikToggleRouter
import flavor.AppFlavor
import ru.dalmenix.search2.utils.LocalizationUtils

/**
 * The menu bar's content for the host's composable slot: a MenuBarFragment and its
 * State<MenuBarStateUi>. The slot calls it as a (Composer, changed) function, the form the compose
 * compiler gives every composable lambda, so [invoke] hands both to [content].
 */
class ContentLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    private val content: @Composable () -> Unit = {
        MenuBarContent(first as MenuBarFragment, second as State<MenuBarStateUi>)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        (content as Function2<Any?, Any?, Any?>).invoke(composer, changed)
        return Unit
    }
}

/**
 * The menu bar of [fragment] drawn from [state]: the profile, the promoted profile, the online
 * count and the menu items with their counters.
 */
@Composable
fun MenuBarContent(fragment: MenuBarFragment, state: State<MenuBarStateUi>) {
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
        val search = MenuBarItem(MenuItemType.SEARCH)
        // Only these item types take a count from countersByType; the rest are fixed at 0.
        val messages = MenuBarItem(MenuItemType.MESSAGES, countFor(MenuItemType.MESSAGES, counters))
        val fenbefen = MenuBarItem(MenuItemType.FENBEFEN, countFor(MenuItemType.FENBEFEN, counters))
        val guests = MenuBarItem(MenuItemType.GUESTS, countFor(MenuItemType.GUESTS, counters))
        val friends = MenuBarItem(MenuItemType.FRIENDS, countFor(MenuItemType.FRIENDS, counters))
        val events = MenuBarItem(MenuItemType.EVENTS, countFor(MenuItemType.EVENTS, counters))
        // feeds and calls may be null; they keep their fixed place in the list and are left out
        // when null.
        val feeds = if (LocalizationUtils.hasFeedsFeature()) {
            MenuBarItem(MenuItemType.FEEDS)
        } else {
            null
        }
        // A null profile counts as unable to call, so no calls item.
        val calls = if (currentProfile?.canOutgoingCall == true) {
            MenuBarItem(MenuItemType.CALLS, 0, false)
        } else {
            null
        }
        val services = MenuBarItem(MenuItemType.SERVICES)
        val settings = MenuBarItem(MenuItemType.SETTINGS)
        val faq = MenuBarItem(MenuItemType.FAQ, countFor(MenuItemType.FAQ, counters))
        listOfNotNull(search, messages, fenbefen, guests, friends, events, feeds, calls, services, settings, faq)
    }
    val menuProfile = state.value.profile
    val promoProfile = state.value.promoProfileVO
    val gender = state.value.profile?.gender
    // Handlers are keyed on the fragment, so recompositions reuse them and a new fragment
    // gets new ones.
    val velsaVikToggle = remember(fragment) { VelsaVikToggleRouter(1, fragment) }
    val toastOrAction = remember(fragment) { ToastOrActionHandler(fragment, 0) }
    val kindRunnable = remember(fragment) { KindRunnable0(2, fragment) }
    val kindSupplier = remember(fragment) { KindSupplier(3, fragment) }
    MenuBar(
        menuProfile,
        promoProfile,
        onlineCount,
        gender,
        list,
        onItemClick = { item -> velsaVikToggle(item) },
        onVelsaVikClick = { promo -> toastOrAction.invoke(promo?.id) },
        onVelsaVikService = { kindRunnable.invoke() },
        onOwnerProfile = { kindSupplier.invoke() },
        onBalanceRefill = { fragment.getViewModel().sendIntent(MenuBarStateUi.Action.BalanceRefill) },
        onOnlineUsersClick = { fragment.getViewModel().sendIntent(MenuBarStateUi.Action.OnlineUsersClick) },
    )
}
