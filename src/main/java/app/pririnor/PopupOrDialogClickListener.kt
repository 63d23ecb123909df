/*
 * Handles two click actions chosen by kind. Kind 0 builds a recipient popup over the view model's
 * profile list. It picks the upward or downward direction from where the change-recipient control
 * sits on screen, fills the matching list inside the popup and hides the other. It also registers
 * a dismiss listener. Kind 2 asks the service locator's transition manager to open the bought
 * gifts for the store's user.
 */
package app.pririnor

import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import app.shop.gift.StoreFragment
import mint.dating.R
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search.services.TransitionManager as ScreensTransitionManager
import ru.dalmenix.search2.activities.store.give.GiftRecipientsRecyclerView
import androidx.recyclerview.widget.RecyclerView

/**
 * kind 0 shows the recipient popup for GiveGiftFragment, kind 2 opens gifts for StoreFragment.
 */
class PopupOrDialogClickListener(val owner: Fragment, val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = owner as GiveGiftFragment
                // An empty profile list opens no popup at all.
                if (fragment.viewModel.profileList.isEmpty()) {
                    return
                }

                val profileList = fragment.viewModel.profileList

                val loc = IntArray(2)
                fragment.binding.changeRecipientCenter.getLocationOnScreen(loc)
                val heightPx = fragment.resources.displayMetrics.heightPixels
                // loc[1] is the top edge of changeRecipientCenter in screen pixels. On a 2000 px
                // tall display, a top at 1200 px is below the middle, so the list opens upward
                // from the top anchor; at 800 px it opens downward from the bottom anchor.
                val showUp = loc[1] > heightPx / 2

                val anchor = if (showUp) {
                    fragment.binding.changeRecipientTopAnchor
                } else {
                    fragment.binding.changeRecipientBottomAnchor
                }
                val popupview = fragment.layoutInflater
                    .inflate(R.layout.view_gift_recipient_popup, null) as ViewGroup
                val density = fragment.resources.displayMetrics.density
                // The popup is 300 dp wide, converted to pixels, so density 2.75 gives 825 px. Its
                // height wraps the content.
                val popupPx = (300 * density).toInt()

                val popup = PopupWindow(
                    popupview,
                    popupPx,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Outside touches and focus are enabled, and a fully transparent ColorDrawable is
                // set as the background.
                popup.setOutsideTouchable(true)
                popup.setFocusable(true)
                val colorDrawable = ColorDrawable(0)
                popup.setBackgroundDrawable(colorDrawable)

                // The inflated layout holds both lists, and only the one matching the chosen
                // direction is filled and shown.
                var rvTop = popupview
                    .findViewById<GiftRecipientsRecyclerView?>(R.id.rvFriendsTop)
                val rvBottom = popupview
                    .findViewById<RecyclerView?>(R.id.rvFriendsBottom)

                if (showUp) {
                    // Throws if the layout lacks rvFriendsBottom.
                    rvBottom!!.setVisibility(View.GONE)

                    val isLandscape =
                        fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

                    // The upward list is capped at 200 in landscape and 330 in portrait, passed as
                    // a Float to the recycler's setMaxHeight.
                    val maxHeightDp = (if (isLandscape) 200 else 330).toFloat()

                    rvTop!!.setMaxHeight(maxHeightDp)
                    fragment.setupRecycler(profileList, popup, rvTop)

                    // Измеряем заранее, чтобы знать высоту попапа
                    val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    val heightSpec =
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    popupview.measure(widthSpec, heightSpec)

                    // Показываем над anchorView
                    popup.showAsDropDown(
                        anchor, 0, -(popupview.getMeasuredHeight())
                    )
                } else {
                    // The downward path hides the top list, fills the bottom one and shows the
                    // popup directly under its anchor with no offset.
                    rvTop!!.setVisibility(View.GONE)
                    fragment.setupRecycler(profileList, popup, rvBottom!!)
                    popup.showAsDropDown(anchor)
                }

                // The dismiss listener is set after the popup is already shown.
                popup.setOnDismissListener(
                    PopupDismissListener(fragment)
                )
            }

            2 -> {
                val storeFragment = owner as StoreFragment
                // The bought-gifts button (it counts the bought items) opens the bought gifts, under
                // the request code 44 that openGiftsScreen gives them; the store's user gets the one tapped.
                ServiceLocator.getService(ScreensTransitionManager::class.java).openBoughtGifts(
                    storeFragment.requireActivity(),
                    storeFragment.getUserId(),
                    44
                )
            }
            // The program makes no other kind.
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
