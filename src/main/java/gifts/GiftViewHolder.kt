/*
 * Shows one gift in the gifts grid: its image, title, date and a sender line. It also shows a
 * tappable name area and a make-gift control. Click listeners are attached once in init and read
 * the item stored by the latest onBind. This lets a recycled holder report the gift it currently
 * shows. Every bind resets visibility before choosing a sender label, so values left over from an
 * earlier gift do not carry into the next one.
 */
package gifts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.gifts3.UserGiftsFragment

import app.shop.gift.GridMarginHelper
import app.shop.gift.PhotoImageTarget
import app.shop.gift.ShopUtils

import mint.dating.R

import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.widgets.TaborImageView
import ru.dalmenix.search2.widgets.TaborUserNameText

class GiftViewHolder(
    parent: ViewGroup,
    columns: Int,
    callback: UserGiftsFragment,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_user_gift, parent, false)) {
    val root = itemView.findViewById<FrameLayout>(R.id.vgRoot)
    val title = itemView.findViewById<TextView>(R.id.tvTitle)
    val date = itemView.findViewById<TextView>(R.id.tvDate)
    val fromUser = itemView.findViewById<TaborUserNameText>(R.id.tvFromUser)
    val fromAnon = itemView.findViewById<TextView>(R.id.tvFromAnonOrPrivate)
    val makeGift = itemView.findViewById<View>(R.id.vMakeGiftVisible)
    val selectableUserName = itemView.findViewById<View>(R.id.vSelectableUserName)

    val imageTarget: PhotoImageTarget
    val imageSizer: GridMarginHelper
    val dateFormatter: ShopUtils
    /**
     * Set by onBind; a click that arrives before the first bind would throw because this lateinit
     * is still unset.
     */
    lateinit var data: GiftsAdapter.GiftItem

    /**
     * The image view is configured once per holder with square corners and fit-centre scaling, and
     * the margin helper is sized for the column count.
     */
    init {
        val avatar = itemView.findViewById<TaborImageView>(R.id.imageView)
        imageTarget = PhotoImageTarget(avatar)
        imageSizer = GridMarginHelper(columns)
        dateFormatter = ShopUtils()
        avatar.setCornerRadius(0f)
        avatar.scaleType = ImageView.ScaleType.FIT_CENTER
        root.setOnClickListener { callback.onGiftClick(data.gift.id) }
        makeGift.setOnClickListener { callback.onMakeGiftClick(data.gift.id) }
        selectableUserName.setOnClickListener { callback.onUserNameClick(data.gift.userProfileId) }
    }

    fun onBind(item: GiftsAdapter.GiftItem) {
        this.data = item
        // Margins are applied on every bind, because the helper works on this holder's current
        // view.
        imageSizer.applyGridMargins(itemView, root)
        val resources = itemView.resources
        val gift = item.gift
        val anonOrPrivate = gift.anonymous || gift.isPrivate
        val isProfile1st = item.isOwner
        date.text = dateFormatter.formatDateTime(resources, gift.putDate)
        imageTarget.loadUrl(gift.imageUrl)
        title.isVisible = gift.title.isNotEmpty()
        title.text = gift.title
        // Both sender views are hidden first, so a gift that matches no branch below, such as
        // userProfileId 0 from a non-deleted user, shows no sender at all.
        fromUser.isVisible = false
        fromAnon.isVisible = false
        // Branch order sets priority: anonymous beats everything, private is hidden only from
        // non-owners, and a deleted user beats a real name.
        if (gift.anonymous) {
            fromAnon.isVisible = true
            fromAnon.setText(R.string.gifts_adapter_from_anon)
        } else if (gift.isPrivate && !isProfile1st) {
            fromAnon.isVisible = true
            fromAnon.setText(R.string.gifts_adapter_from_private)
        } else if (gift.userDeleted) {
            fromUser.isVisible = true
            fromUser.setUserName(itemView.resources.getString(R.string.gifts_adapter_user_deleted), Gender.Unknown)
        } else if (gift.userProfileId != 0L) {
            fromUser.isVisible = true
            fromUser.setUserName(item.userName.orEmpty(), item.gender)
        }
        // The name is tappable only when a real, non-deleted sender is shown; a private gift stays
        // untappable even for the owner.
        selectableUserName.isVisible = !anonOrPrivate && !gift.userDeleted && gift.userProfileId != 0L
        // Shown only to the owner, and only for gifts whose visible flag is false.
        makeGift.isVisible = isProfile1st && !gift.visible
    }
}
