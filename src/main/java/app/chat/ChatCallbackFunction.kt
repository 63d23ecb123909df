/*
 * Routes a one-argument callback by switchId: 0 sets the view model's photo-opening flag, and any
 * other value reports an error to a Callback2.
 */
package app.chat

import app.http.Callback2
import app.http.MessageException

class ChatCallbackFunction(receiver1: Any, private val switchId: Int) : (Any?) -> Unit {
	override fun invoke(value: Any?) = when (switchId) {
		0 -> (this.receiver as ChatViewModel).setPhotoOpening(
			value = value as Boolean,
		)

		else -> (this.receiver as Callback2<String?, MessageException?>).onError(
			error = value as MessageException,
		)
	}

	private val receiver: Any = receiver1
}
