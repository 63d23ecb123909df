/*
 * Loads more messages on the IO dispatcher in the view model's scope, unless isPhotoLoaded is
 * already set.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StartPhotoLoadFunction(private val receiver: ChatViewModel) : () -> Unit {
	override fun invoke() {
		if (receiver.isPhotoLoaded) {
			return
		}
		receiver.viewModelScope.launch(Dispatchers.IO) {
			receiver.appendMessages()
		}
	}
}
