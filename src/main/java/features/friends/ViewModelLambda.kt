/*
 * Packs two callbacks into one function object, and kind decides how its three untyped fields are
 * read. With kind 0 it builds FriendsViewModel2 from CreationExtras; with any other kind it
 * launches TappableCardPressSuspend for a TapEvent and then calls the tap handler.
 */
package features.friends

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import gesture.TapEvent
import interaction.CardPressState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sympathy.ui.TappableCardPressSuspend

/**
 * Общий класс для двух лямбд: [kind] == 0 - фабрика [FriendsViewModel2],
 * иначе - обработчик нажатия на карточку.
 */
class ViewModelLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val tab = first as FriendsViewModel2.FriendTab
                val stateHolder = second as FriendsViewModel2.StateHolder
                val title = third as String
                val extras = value as CreationExtras
                // If the application key is absent from the extras, !! throws
                // NullPointerException.
                val application: Application =
                    extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]!!
                return FriendsViewModel2(application, tab, stateHolder, title)
            }
            else -> {
                val scope = first as CoroutineScope
                val onTap = second as Function0<*>
                val pressState = third as CardPressState
                val event = value as TapEvent
                scope.launch(block = TappableCardPressSuspend(event, pressState, null))
                // onTap is called right after launch returns, without waiting for the launched
                // block to finish.
                onTap.invoke()
                return Unit
            }
        }
    }
}
