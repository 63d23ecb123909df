/*
 * Supplies the pager's three pages. Only the middle page holds a card built from the current
 * SympathyVoteUser; the outer two are empty frames that a swipe lands on. changeProfile stores a
 * new user, and because every item reports position -2, the pager rebuilds its pages and the card
 * is redrawn with the new data. Card clicks are forwarded to Callback.
 */
package ru.dalmenix.search2.activities.fenbefen.search.swipe

import kotlinx.coroutines.flow.Flow
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.symp.ProfilePlateView
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser

open class SearchPageAdapter(
    currentProfile: Flow<out ProfileData>,
    protected open val callback: Callback
) :
    PagerAdapter() {
    /**
     * Flow is declared covariant, so this cast only relabels the type passed to the card view.
     */
    @Suppress("UNCHECKED_CAST")
    open val currentProfile: Flow<ProfileData> = currentProfile as Flow<ProfileData>
    /**
     * Indexed by page position; only slot 1 is ever filled.
     */
    private var profilePlateViews: Array<ProfilePlateView?> = arrayOf<ProfilePlateView?>(null, null, null)
    private var profile: SympathyVoteUser? = null
    override fun getCount(): Int {
        return 3
    }

    fun changeProfile(profile: SympathyVoteUser) {
        this.profile = profile
        notifyDataSetChanged()
    }

    // -2: the page is recreated on every notifyDataSetChanged
    override fun getItemPosition(`object`: Any): Int {
        return -2
    }

    /**
     * instantiateItem returns the container view itself as the page key, so an equality check is
     * enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(viewGroup: ViewGroup, position: Int): Any {
        val container = FrameLayout(viewGroup.getContext())
        // Pages 0 and 2 get an empty container.
        when (position) {
            2, 0 -> {}
            1 -> {
                run {
                    val inflater = LayoutInflater.from(viewGroup.getContext())
                    val view: View = inflater.inflate(R.layout.content_fenbefen_search_card, container, false)
                    val profilePlateView: ProfilePlateView = view.findViewById<ProfilePlateView>(R.id.profilePlateView)
                    profilePlateView.setProfileData(profile)
                    profilePlateView.setCurrentProfileData(currentProfile)
                    profilePlateView.setDetailsClickCallback {
                        // With no profile set, the click is dropped.
                        val profileData = profile?.toProfileData()
                        if (profileData != null) callback.onProfileClick(profileData)
                    }
                    profilePlateView.onVipClicked = {
                        callback.onVipClicked()
                    }
                    profilePlateView.onAddPhotosClicked = {
                        callback.onAddPhotosClicked()
                    }
                    profilePlateViews[position] = profilePlateView
                    try {
                        container.addView(view)
                        viewGroup.addView(container)
                    } catch (ignore: Exception) {
                    }
                }
            }
            else -> {}
        }
        return container
    }

    /**
     * Removes the container that instantiateItem returned as the page key.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    interface Callback {
        fun onAddPhotosClicked()
        fun onPromoClick()
        fun onProfileClick(profile: ProfileData)
        fun onVipClicked()
        fun onPhotoClick()
    }
}
