/*
 * Handles the profile lookup made before adding photos to a chat. Each outcome first clears
 * isPhotoOpening. An error goes to handleError. A success either posts a no-friend, no-VIP or
 * max-photos event, or sets photoLimit and posts AddPhotoPrepared.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import app.uistate.SocialEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.repositories.ProfilesRepository

class PrepareAddPhotoListener(private val viewModel: ChatViewModel) :
	ProfilesRepository.ProfileRequestCallback {

	override fun onError(e: TaborError) {
		viewModel.mutableUiState.update {
			it.copy(
				isPhotoOpening = false,
			)
		}
		viewModel.viewModelScope.launch {
			viewModel.handleError(e)
		}
	}

	override fun onSuccess(profileData: ProfileData) {
		viewModel.mutableUiState.update {
			it.copy(
				isPhotoOpening = false,
			)
		}
		// Both reads use the profile in profileState, which must be non-null or this throws.
		val isFemale = viewModel.profileState().profile!!.gender == Gender.Female
		val isVip = viewModel.profileState().profile!!.vip
		// Friendship is checked first, so a non-friend is refused even when the user is VIP.
		if (!profileData.profileInfo.isFriend) {
			viewModel.postEvent(SocialEvent.AddPhotoNoFriend)
			return
		}
		if (isVip) {
			// Four photo slots minus the ones already pending
			viewModel.photoLimit = 4 - (this.viewModel.pendingLiveData.value?.size ?: 0)
			viewModel.postEvent(SocialEvent.AddPhotoPrepared)
			return
		}
		if (isFemale) {
			// Female non-VIP users get their photo limit from the message repository on the IO
			// dispatcher.
			viewModel.viewModelScope.launch(Dispatchers.IO) {
				try {
					val photoLimit = viewModel.messageRepository().getPhotoLimit()
					if (!photoLimit.hasLimit) {
						val size =
							4 - (viewModel.pendingLiveData.value?.size ?: 0)
						// For example, 1 pending photo and 5 available gives min(4 - 1, 5) = 3.
						viewModel.photoLimit = size.coerceAtMost(photoLimit.availablePhotos)
						viewModel.postEvent(SocialEvent.AddPhotoPrepared)
					} else {
						viewModel.postEvent(SocialEvent.MaxPhotosLimit(photoLimit.maxPhotos))
					}
					return@launch
				} catch (th: Throwable) {
					viewModel.handleError(TaborError.wrap(th))
					return@launch
				}
			}
		} else {
			viewModel.postEvent(SocialEvent.AddPhotoNoVip)
		}
	}
}
