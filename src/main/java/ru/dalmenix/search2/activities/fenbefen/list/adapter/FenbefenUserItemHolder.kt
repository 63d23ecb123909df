/*
 * Shows one user cell of a grid. bind stores the SympathyData and fills the name, age, city, flag
 * and avatar. The click listener is installed once in init and reads whatever data the latest bind
 * stored, so a recycled holder reports its current user. Margins are set up on each bind by a
 * helper created from the column count.
 */
package ru.dalmenix.search2.activities.fenbefen.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import mint.dating.R

import ru.dalmenix.search2.activities.store.PlaceholderImageTarget
import ru.dalmenix.search2.activities.store.ViewHolderMarginsHelper
import ru.dalmenix.search2.data.SympathyData
import ru.dalmenix.search.widgets.CityTextView
import ru.dalmenix.search.widgets.TaborFlagView
import ru.dalmenix.search2.widgets.TaborImageView
import ru.dalmenix.search2.widgets.TaborUserNameText

class FenbefenUserItemHolder(
    parent: ViewGroup,
    columnCount: Int,
    callback: FenbefenAdapter.Callback
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.item_fenbefen_list_user, parent, false)
) {
    companion object {
        private const val PLACEHOLDER_WOMAN = "bg-profile-woman.png"
        private const val PLACEHOLDER_MAN = "bg-profile-man.png"
    }

    /**
     * Set only by bind and read by the click listener, so bind must run before any click reaches
     * this holder.
     */
    private lateinit var data: SympathyData
    private val vgRoot = itemView.findViewById<FrameLayout>(R.id.vgRoot)
    private val tvName = itemView.findViewById<TaborUserNameText>(R.id.tvName)
    private val tvAge = itemView.findViewById<TextView>(R.id.tvAge)
    private val ivFlag = itemView.findViewById<TaborFlagView>(R.id.ivFlag)
    private val tvCity = itemView.findViewById<CityTextView>(R.id.tvCity)
    private val tivImage = itemView.findViewById<TaborImageView>(R.id.tivImage)
    private val imageTarget = PlaceholderImageTarget(tivImage)
    private var bindHelper = ViewHolderMarginsHelper(columnCount)

    init {
        itemView.setOnClickListener { callback.onUserClick(data.profileData) }
        // A zero radius gives the image square corners.
        tivImage.cornerRadius = 0f
    }

    fun bind(data: SympathyData) {
        this.data = data
        // The full avatar url is used only for the placeholder check. The image itself is loaded
        // from the medium-size variant below.
        val photo = data.profileData.profileInfo.avatar.url()
        data.profileData.profileInfo.apply {
            tvName.setText(gender, name)
            tvAge.text = age.toString()
            tvCity.setCityName(city)
            ivFlag.setCountry(country)
            imageTarget.load(avatar.toMedium())

            // This is a case-insensitive substring match, so a url ending in
            // "BG-PROFILE-WOMAN.PNG" also counts as a placeholder.
            val isPlaceholder =
                photo.contains(PLACEHOLDER_WOMAN, true) || photo.contains(PLACEHOLDER_MAN, true)
            // setQuad receives false for the two placeholder images and true for real photos.
            tivImage.setQuad(!isPlaceholder)
            // This runs on every bind, passing both the item view and its root frame to the helper
            // built from columnCount.
            bindHelper.addMarginsMakeListener(itemView, vgRoot)
        }
    }
}
