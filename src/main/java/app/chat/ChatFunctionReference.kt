/*
 * Starts a VoIP call from ChatFragment using that fragment's profileId.
 */
package app.chat

import captcha.VoipCallAndroidUtils

class ChatFunctionReference(receiver1: ChatFragment) : () -> Unit {
	private val receiver: ChatFragment = receiver1

	override fun invoke() = VoipCallAndroidUtils.startCall(receiver, receiver.profileId)
}
