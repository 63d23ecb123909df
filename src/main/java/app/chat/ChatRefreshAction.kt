/*
 * Callback that launches forbidPermission for the view model on the IO dispatcher inside
 * viewModelScope.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatRefreshAction(private val chatViewModel: ChatViewModel) : () -> Unit {
    override fun invoke() {
        chatViewModel.viewModelScope.launch(Dispatchers.IO) {
            forbidPermission(chatViewModel)
        }
    }
}
