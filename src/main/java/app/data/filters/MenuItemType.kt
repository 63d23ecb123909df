/*
 * Maps each menu entry to a string resource, a drawable resource and an optional CounterType, all
 * fixed at compile time. Six of the nineteen entries carry a counter and the rest pass null.
 * Declaration order sets each entry's ordinal and the order of values(), so moving an entry
 * changes both.
 */
package app.data.filters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import mint.dating.R
import ru.dalmenix.search2.data.enums.CounterType

/**
 * A row of the drawer/settings menu: its title, its icon and the counter whose count it shows
 * (null when the row shows no counter).
 */
enum class MenuItemType(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val counterType: CounterType?,
) {
    SEARCH(R.string.menu_item_search, R.drawable.ic_menu_item_search, null),
    /**
     * Each row that has a counter names a different CounterType, so no two rows share one count.
     */
    MESSAGES(R.string.menu_item_messages, R.drawable.ic_menu_item_messages, CounterType.MessagesCount),
    FENBEFEN(R.string.menu_item_fenbefen, R.drawable.ic_menu_item_fenbefen, CounterType.SympathyNewYouLikedCount),
    GUESTS(R.string.menu_item_guests, R.drawable.ic_menu_item_guests, CounterType.GuestCount),
    FRIENDS(R.string.menu_item_friends, R.drawable.ic_menu_item_friends, CounterType.FriendsCount),
    EVENTS(R.string.menu_item_events, R.drawable.ic_menu_item_events, CounterType.EventCount),
    FEEDS(R.string.menu_item_feeds, R.drawable.ic_menu_item_feeds, null),
    CALLS(R.string.menu_item_calls, R.drawable.ic_menu_item_calls, null),
    SERVICES(R.string.menu_item_services, R.drawable.ic_menu_item_services, null),
    SETTINGS(R.string.menu_item_settings, R.drawable.ic_menu_item_settings, null),
    /**
     * After EVENTS, FAQ is the only row with a counter: TicketMessagesCount.
     */
    FAQ(R.string.menu_item_faq, R.drawable.ic_menu_item_faq, CounterType.TicketMessagesCount),
    GIFTS(R.string.menu_item_gifts, R.drawable.ic_menu_item_gifts, null),
    TOP_LIST(R.string.menu_item_top_list, R.drawable.ic_menu_item_top_list, null),
    CONTACTS(R.string.menu_item_contacts, R.drawable.ic_menu_item_contacts, null),
    GET_HELP(R.string.menu_item_get_help, R.drawable.ic_menu_item_get_help, null),
    RATE_APP(R.string.menu_item_rate_app, R.drawable.ic_menu_item_rate_app, null),
    CALL(R.string.menu_item_call, R.drawable.ic_menu_item_call, null),
    NEWS(R.string.menu_item_news, R.drawable.ic_menu_item_news, null),
    /**
     * The semicolon ends the entry list. A new entry needs a string, a drawable, and either a
     * counter or null.
     */
    EVEN_MORE(R.string.menu_item_even_more, R.drawable.ic_menu_item_even_more, null);
}
