/*
 * Lays out a 320 dp wide side menu inside a full-width box: a header with the owner's balance
 * summary and an online-users row, a scrolling list of menu items, and a promo block at the
 * bottom. The composable keeps no state of its own. Every value comes in as a parameter and every
 * tap goes back out through a callback, so the caller decides what is shown and what each click
 * does. A fixed list of menu items, defaultMenuItems, is also declared here.
 */
package app.menubar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.data.filters.MenuBarProfileUi
import app.data.filters.MenuItemType
import app.data.filters.profileAvatarModel
import app.menu.BalanceSummary
import app.menu.MenuBarItem
import app.menu.PromoServiceBlock
import app.menu.drawItem
import app.menu.drawOnlineUsers
import app.ui.compose.VerticalSpacer
import app.vo.ProfileVO
import mint.dating.R
import ru.dalmenix.structures.enums.Gender
// region Menu Items

@Composable
fun MenuBar(
    profile: MenuBarProfileUi?,
    promoProfileVO: ProfileVO?,
    onlineCount: Int?,
    gender: Gender?,
    menuItems: List<MenuBarItem>,
    onItemClick: (MenuBarItem) -> Unit,
    onVelsaVikClick: (profileThumbnail: ProfileVO?) -> Unit,
    onVelsaVikService: () -> Unit,
    onOwnerProfile: () -> Unit,
    onBalanceRefill: () -> Unit,
    onOnlineUsersClick: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        // Modifier order matters here: systemBarsPadding comes before background, so the menu
        // colour is drawn only inside the area left after the system-bar insets.
        Column(
            modifier = Modifier
                .width(320.dp)
                .fillMaxHeight()
                .systemBarsPadding()
                .background(color = colorResource(R.color.tabor_navigation_menu_background)),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = colorResource(R.color.tabor_users_online_background))
                    .padding(horizontal = 12.dp),
            ) {
                // Without a profile, the balance summary and both of its 12 dp spacers are
                // skipped, so the header holds only the online row or nothing at all.
                if (profile != null) {
                    VerticalSpacer(12.dp)
                    BalanceSummary(
                        data = profile,
                        onProfile = onOwnerProfile,
                        onBalance = onBalanceRefill,
                    )
                    VerticalSpacer(12.dp)
                }
                // The online row needs both a count and a gender. If either is null, the row is
                // left out together with its 10 dp spacer.
                if (onlineCount != null && gender != null) {
                    drawOnlineUsers(
                        count = onlineCount,
                        gender = gender,
                        onClick = onOnlineUsersClick,
                    )
                    VerticalSpacer(10.dp)
                }
            }
            // weight(1f) gives the list whatever height the header and promo block leave over, so
            // the list scrolls while the promo block stays pinned below it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            ) {
                // Each click handler passes back the same item it was drawn from.
                items(menuItems) { item ->
                    drawItem(item) { onItemClick(item) }
                }
            }
            // The block is drawn even when profile or promoProfileVO is null. In that case the
            // safe call gives myProfile null, and onProfile hands the promo profile captured in
            // this composition to onVelsaVikClick.
            PromoServiceBlock(
                myProfile = profile?.profileAvatarModel(),
                targetProfile = promoProfileVO,
                small = false,
                onProfile = { onVelsaVikClick(promoProfileVO) },
                onService = onVelsaVikService
            )
        }
    }
}

/**
 * Eleven entries in a fixed order. Some pass a second number after the type, and the others pass
 * only the type.
 */
val defaultMenuItems = listOf(
    MenuBarItem(MenuItemType.SEARCH),
    MenuBarItem(MenuItemType.MESSAGES, 3),
    MenuBarItem(MenuItemType.FENBEFEN, 12),
    MenuBarItem(MenuItemType.GUESTS, 7),
    MenuBarItem(MenuItemType.FRIENDS),
    MenuBarItem(MenuItemType.EVENTS, 1),
    MenuBarItem(MenuItemType.FEEDS),
    MenuBarItem(MenuItemType.CALLS),
    MenuBarItem(MenuItemType.SERVICES),
    MenuBarItem(MenuItemType.SETTINGS),
    MenuBarItem(MenuItemType.FAQ),
)

// endregion
