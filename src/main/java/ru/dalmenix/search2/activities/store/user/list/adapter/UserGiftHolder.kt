/*
 * Shows one gift in the user gifts list: its date, image, title and sender, plus tap areas for the
 * gift, the sender's name and making the gift visible. Views, helpers and click listeners are set
 * up once in init, while bind swaps in the row data that those listeners read when tapped. Margins
 * come from a helper built with the column count.
 */
package ru.dalmenix.search2.activities.store.user.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.store.PlaceholderImageTarget
import ru.dalmenix.search2.activities.store.StoreHelper
import ru.dalmenix.search2.activities.store.ViewHolderMarginsHelper
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.widgets.TaborImageView
import ru.dalmenix.search2.widgets.TaborUserNameText

class UserGiftHolder(
    parent: ViewGroup,
    columnCount: Int,
    callback: UserGiftsAdapter.Callback
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_user_gift, parent, false)
) {
    // view
    private val vgRoot: FrameLayout
    private val tvTitle: TextView
    private val tvDate: TextView
    private val tvFromUser: TaborUserNameText
    private val tvFromAnonOrPrivate: TextView
    private val vMakeGiftVisible: View
    private val vSelectableUserName: View
    private val imageView: TaborImageView

    // struct
    private val imageTarget: PlaceholderImageTarget
    private val bindHelper: ViewHolderMarginsHelper
    private val storeHelper: StoreHelper

    // data
    private lateinit var data: UserGiftsAdapter.HolderGiftData

    init {
        vgRoot = itemView.findViewById(R.id.vgRoot)
        tvTitle = itemView.findViewById(R.id.tvTitle)
        tvDate = itemView.findViewById(R.id.tvDate)
        tvFromUser = itemView.findViewById(R.id.tvFromUser)
        tvFromAnonOrPrivate = itemView.findViewById(R.id.tvFromAnonOrPrivate)
        vMakeGiftVisible = itemView.findViewById(R.id.vMakeGiftVisible)
        vSelectableUserName = itemView.findViewById(R.id.vSelectableUserName)

        imageView = itemView.findViewById(R.id.imageView)
        // The image is drawn without rounded corners and fitted whole inside the view, and the
        // placeholder target loads into it.
        imageView.setCornerRadius(0f)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageTarget = PlaceholderImageTarget(imageView)

        bindHelper = ViewHolderMarginsHelper(columnCount)
        storeHelper = StoreHelper()

        // These listeners read the lateinit data field when tapped, so bind must run before any
        // tap or the access throws.
        vgRoot.setOnClickListener {
            callback.onGiftClick(data.giftData.id)
        }
        vMakeGiftVisible.setOnClickListener {
            callback.onMakeGiftVisibleClick(data.giftData.id)
        }
        vSelectableUserName.setOnClickListener {
            callback.onUserClick(data.giftData.userProfileId)
        }
    }

    fun bind(data: UserGiftsAdapter.HolderGiftData) {
        this.data = data

        // This runs on every bind, since a recycled holder can show a row at a different position.
        bindHelper.addMarginsMakeListener(itemView, vgRoot)
        val resources = itemView.resources

        tvDate.text = storeHelper.formatGiftDate(resources, data.giftData.putDate)

        imageTarget.load(data.giftData.imageUrl)

        // An empty title hides the view instead of leaving a blank line.
        tvTitle.isVisible = data.giftData.title.isNotEmpty()
        tvTitle.text = data.giftData.title

        // Both sender views are hidden first, so a recycled holder does not keep the previous
        // row's sender.
        tvFromAnonOrPrivate.isVisible = false
        tvFromUser.isVisible = false
        // Anonymous wins over private, private over deleted, and deleted over a named sender. On
        // the owner's own profile, a private gift falls through to the later branches. A
        // userProfileId of 0 with no flags set leaves both views hidden.
        if (data.giftData.anonymous) {
            tvFromAnonOrPrivate.isVisible = true
            tvFromAnonOrPrivate.setText(R.string.gifts_adapter_from_anon)
        } else if (data.giftData.isPrivate && !data.isMyProfile) {
            tvFromAnonOrPrivate.isVisible = true
            tvFromAnonOrPrivate.setText(R.string.gifts_adapter_from_private)
        } else if (data.giftData.userDeleted) {
            tvFromUser.isVisible = true
            tvFromUser.setText(Gender.Unknown, resources.getString(R.string.gifts_adapter_user_deleted))
        } else if (data.giftData.userProfileId != 0.toLong()) {
            tvFromUser.isVisible = true
            tvFromUser.setText(data.gender, data.userName)
        }

        // A private gift disables the tap even on the owner's profile, where its sender's name is
        // still shown.
        vSelectableUserName.isVisible =
            !data.giftData.anonymous &&
            !data.giftData.isPrivate &&
            !data.giftData.userDeleted &&
            data.giftData.userProfileId != 0.toLong()

        // Only the profile owner sees this control, and only for gifts that are not yet visible.
        vMakeGiftVisible.isVisible = data.isMyProfile && !data.giftData.visible
    }
}
