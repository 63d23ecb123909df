/*
 * Logs friends-screen analytics using flags kept on the view model. The screen-opened event is
 * logged once, while each selected list gets one viewed event and one empty-list event. Those list
 * flags are reset whenever the viewed list type changes.
 */
package app.friends.ui

import ru.dalmenix.search2.data.enums.FriendListType
import friendsmodel.FriendsViewModel
import friendsmodel.FriendsViewModel.FriendListState

class FriendsLayoutViewedTracker(
    private val receiver: FriendsViewModel,
) : (FriendListType, FriendListState) -> Unit {
    override operator fun invoke(type: FriendListType, state: FriendListState) {
        val isLoaded = state.isLoaded
        // Calls for any type other than the one currently selected in the view model's state
        // change no flags and log nothing.
        if (type == receiver.state.value.currentType()) {
            // Первое открытие экрана
            if (!receiver.screenOpenedLogged) {
                receiver.screenOpenedLogged = true
                // Логируем открытие экрана друзей
                receiver.analytics().friendsScreenOpened(receiver.screenSource)
            }
            // Сброс отметок при смене списка
            if (receiver.viewedListType != type) {
                receiver.viewedListType = type
                receiver.listViewedLogged = false
                receiver.emptyListLogged = false
            }
            // Список загружен, не загружается и без ошибки
            if (isLoaded && !state.isLoading && !state.hasError) {
                // Логируем просмотр списка
                if (!receiver.listViewedLogged) {
                    // The flag takes the result of friendsListViewed, so if that returns false the
                    // viewed event is attempted again on the next call.
                    receiver.listViewedLogged = receiver.analytics().friendsListViewed(type, state.totalCount)
                }
                // Логируем просмотр пустого списка
                if (isLoaded && state.items.isEmpty() && !receiver.emptyListLogged) {
                    receiver.emptyListLogged = true
                    receiver.analytics().friendsListEmptyViewed(type)
                }
            }
        }
    }
}
