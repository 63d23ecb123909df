/*
 * Clears the list state's error and keeps every other field unchanged.
 */
package app.chat

class UpdateStateFunction(private val receiver: ChatViewModel) : () -> Unit {
	override fun invoke() {
		receiver.setListState(listState = receiver.listState().copy(error = null))
	}
}
