/*
 * Given a photo id, calls the fragment's prepareForNavigation, then starts
 * ConversationPhotoViewerActivity with the chat's profile id and that photo id as PROFILE_ID and
 * PHOTO_ID extras.
 */
package app.chat

import android.content.Intent
import ru.dalmenix.search2.activities.conversation_photo_viewer.ConversationPhotoViewerActivity

class OpenPhotoViewerFunction(private val receiver: ChatFragment) : (Long) -> Unit {
	override fun invoke(value: Long) {
		receiver.prepareForNavigation()
		val activity = receiver.requireActivity()
		val profileId = receiver.profileId
		val intent = Intent(activity, ConversationPhotoViewerActivity::class.java)
		intent.putExtra("PROFILE_ID", profileId)
		intent.putExtra("PHOTO_ID", value)
		activity.startActivity(intent)
	}
}
