/*
 * Calls prepareForNavigation, then has TransitionManager open the given id from the fragment's
 * activity.
 */
package app.chat

import account.TransitionManager

class ShowActivityFunction(private val receiver: ChatFragment) : (Long) -> Unit {
	override fun invoke(value: Long) {
		receiver.prepareForNavigation()
		val activity = receiver.requireActivity()
		TransitionManager.open(activity, value)
	}
}
