package ru.dalmenix.search2.core_ui.components.symp

import a4.g
import a4.i

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AbstractComposeView

import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.data.Avatar
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser

class ProfilePlateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Held in Compose state so that setters called from view code recompose Content.
     */
    private var profileInfo by mutableStateOf<ProfileData.ProfileInfo?>(null)
    private var photos by mutableStateOf<List<String>?>(null)
    private var profile by mutableStateOf<ProfileVO?>(null)
    private var detailsCallback: (() -> Unit)? = null
    var onAddPhotosClicked: (() -> Unit)? = null
    var onVipClicked: (() -> Unit)? = null
    var profileFlow: g<ProfileData> = i.y()

    @Composable
    override fun Content() {
        MainTheme {
            // Null until the flow first emits, which shows as non-VIP with zero photos.
            val photosInfo by profileFlow.profilePhotosInfo().collectAsState(initial = null)
            ProfilePlateViewContent(
                profile = profile ?: ProfileVO(),
                profileInfo = profileInfo,
                photos = photos ?: emptyList(),
                isVip = photosInfo?.first == true,
                photosCount = photosInfo?.second ?: 0,
                aspectRatio = 0f,
                onDetailsClickCallback = detailsCallback,
                onVipClickCallback = onVipClicked,
                onAddPhotosClickCallback = onAddPhotosClicked,
            )
        }
    }

    /**
     * Null clears the plate: empty profile, no info and an empty photo list.
     */
    fun setProfileData(data: SympathyVoteUser?) {
        profile = data?.let {
            ProfileVO().makeByProfileData(it.toProfileData())
        }

        profileInfo = data?.profileInfo

        // The full-size avatar goes first. The same image is dropped from the gallery, so three
        // photos with one matching the avatar give three entries, not four.
        val avatarList = listOfNotNull(data?.avatar?.toFullSize())
        val photosList = data?.photos?.map { Avatar(it).toFullSize() }
            ?.filterNot { it == data.avatar?.toFullSize() } ?: emptyList()
        photos = avatarList + photosList
    }

    fun setCurrentProfileData(data: g<ProfileData>) {
        profileFlow = data
    }

    fun setDetailsClickCallback(callback: () -> Unit) {
        detailsCallback = callback
    }
}
