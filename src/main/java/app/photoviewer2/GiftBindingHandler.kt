/*
 * Wraps five unrelated callbacks in one function object and picks one by `kind`, casting `target`
 * and `param` to the types that branch needs. Kind 0 sends a layout node's root position to a
 * callback. Kind 1 fills a `UserGiftFragment`'s views from a gift state. Kind 2 stores a long in a
 * `MutableLongState`, and kind 3 returns a disposer for a `ScopedResource`. Any other kind reads
 * `h` from the target and calls `invalidateContentRect` on it if it is non-null.
 */
package app.photoviewer2

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import effects.ResourceEffects
import app.gifts2.UserGiftFragment
import app.gifts2.UserGiftViewModel
import lifecycle.ScopedResource
import app.imagetargets.ImageLoaderTarget
import mint.dating.R
import ru.dalmenix.structures.enums.Gender
import app.shop.gift.PhotoImageTarget

class GiftBindingHandler(
    val kind: Int,
    val target: Any?
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(param: Any?): Any? {
        // Nothing checks that `kind` matches `target` or `param`, so a wrong pairing fails with a
        // ClassCastException at the first cast.
        when (this.kind) {
            0 -> {
                val callback = this.target as (Offset) -> Unit
                val coords = param as LayoutCoordinates
                // The node's top-left corner in root coordinates: a node placed 10 px right and 40
                // px down from the root's origin yields Offset(10, 40).
                val position = coords.localToRoot(Offset.Zero)
                callback(position)
                return Unit
            }
            1 -> {
                val fragment = this.target as UserGiftFragment
                // A null state leaves every view as it was, but the branch still returns Unit.
                val state = param as UserGiftViewModel.GiftState?
                if (state != null) {
                    val isOwner = state.isOwner
                    val gift = state.gift
                    val hasMessage = state.hasMessage
                    val userName = state.userName
                    val gender = state.gender
                    val empty = TextUtils.isEmpty(gift.title)
                    // An empty or null title hides the view. Otherwise the text is set and the
                    // view is shown.
                    if (empty) {
                        fragment.binding.giftInfo.titleText.visibility = View.GONE
                    } else {
                        fragment.binding.giftInfo.titleText.visibility = View.VISIBLE
                        fragment.binding.giftInfo.titleText.text = gift.title
                    }
                    val giftImage = fragment.binding.giftInfo.giftImage
                    // Zero radius with FIT_CENTER shows the whole gift image unscaled past its
                    // bounds and with square corners.
                    giftImage.setCornerRadius(0.0f)
                    giftImage.scaleType = ImageView.ScaleType.FIT_CENTER
                    val imageTarget: ImageLoaderTarget = PhotoImageTarget(giftImage)
                    imageTarget.load(gift.imageUrl)
                    fragment.binding.priceText.text = gift.price.toString()
                    fragment.binding.buttonPriceText.text = gift.price.toString()
                    val resources = fragment.resources
                    fragment.binding.giftInfo.dateText.text = fragment.dateFormatter.format(resources, gift.putDate)
                    // Visibility follows the `hasMessage` flag, not the message text, and the text
                    // is set even while the group is hidden.
                    fragment.binding.messageGroup.visibility = if (hasMessage) View.VISIBLE else View.GONE
                    fragment.binding.messageText.text = gift.message
                    // Unlike the title's `isEmpty` check, `isBlank` also hides a description of
                    // only spaces.
                    fragment.binding.descriptionGroup.visibility =
                        if (!gift.description.isBlank()) View.VISIBLE else View.GONE
                    fragment.binding.descriptionText.text = gift.description
                    fragment.binding.giftInfo.hiddenIcon.visibility = if (!gift.visible) View.VISIBLE else View.GONE
                    // The first matching case wins. Anonymous beats private, and private applies
                    // only to non-owners. If no case matches, for example an owner viewing a
                    // private gift whose profile id is 0, no sender view is touched.
                    if (gift.anonymous) {
                        fragment.binding.giftInfo.fromText.visibility = View.VISIBLE
                        fragment.binding.giftInfo.fromText.setText(R.string.gifts_adapter_from_anon)
                    } else if (gift.isPrivate && !isOwner) {
                        fragment.binding.giftInfo.fromText.visibility = View.VISIBLE
                        fragment.binding.giftInfo.fromText.setText(R.string.gifts_adapter_from_private)
                    } else if (gift.userDeleted) {
                        fragment.binding.giftInfo.userNameText.visibility = View.VISIBLE
                        val deletedName = fragment.getString(R.string.gifts_adapter_user_deleted)
                        fragment.binding.giftInfo.userNameText.setUserName(deletedName, Gender.Unknown)
                    } else if (gift.userProfileId != 0L) {
                        fragment.binding.giftInfo.userNameText.visibility = View.VISIBLE
                        fragment.binding.giftInfo.userNameText.setUserName(userName, gender)
                        fragment.binding.giftInfo.profileArrow.visibility = View.VISIBLE
                    }
                    fragment.binding.contentView.visibility = View.VISIBLE
                    fragment.binding.bottomPanel.visibility = View.VISIBLE
                    // Runs again on every non-null state, after the content and panel are made
                    // visible.
                    fragment.bottomPanelHelper.attach(
                        fragment.binding.contentView,
                        fragment.binding.scrollView,
                        fragment.binding.bottomPanel,
                        80
                    )
                }
                return Unit
            }
            2 -> {
                (this.target as MutableLongState).longValue = param as Long
                return Unit
            }
            3 -> {
                val resource = this.target as ScopedResource
                param as DisposableEffectScope
                // The only branch with a non-Unit result. `param` is checked to be a
                // `DisposableEffectScope` but not otherwise used.
                return ResourceEffects.Disposer(resource)
            }
            else -> {
                // Reached by every kind other than 0–3, negative values included.
                val actionMode = (this.target as y0.e_2).h
                actionMode?.invalidateContentRect()
                return Unit
            }
        }
    }
}
