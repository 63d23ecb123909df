/*
 * Implements ViewBinding by hand. The constructor only stores the views it is given, so each field
 * is whatever view the caller passed, and nothing checks that they come from one layout or match
 * their names.
 */
package app.about

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL
import ru.dalmenix.search2.widgets.PopProgressWidget

/**
 * The views of fragment_about_app that the about screen keeps; the screen looks them up itself
 * and hands them over in this order.
 */
class AboutAppBinding(
    val rootView: CoordinatorLayout,
    val groupRate: Group,
    val popProgressView: PopProgressWidget,
    val tvAboutVersion: TextView,
    val tvAgreement: TextView,
    val tvChildSafety: TextView,
    val tvMobile: TextView,
    val tvPrivacyPolicy: TextView,
    val tvRate: TextView,
    val tvRules: TextView,
    val tvTellFriends: TextView,
    val tvVersion: TextView,
    val vAgreementDivider: View,
    val vChildSafetyBottomShadow: View,
    val vChildSafetyBottomSpace: View,
    val vFooterTopShadow: View,
    val vLogoTopSpace: View,
    val vMobileBottomShadow: View,
    val vMobileBottomSpace: View,
    val vMobileView: View,
    val vPrivacyPolicyDivider: View,
    val vRateBottomDivider: View,
    val vRulesBottomDivider: View,
    val vSoftUpdateButton: PrimaryButtonL,
    val vTellFriendsBottomDivider: View,
    val vUpdateBottomSpace: View,
    val vUpdateRequiredButton: PrimaryButtonL,
    val vgUpdateButtons: FrameLayout,
) : ViewBinding {
    /**
     * Code written against ViewBinding treats getRoot as the whole screen. Here it is simply the
     * first constructor argument, so passing a different view first changes what counts as the
     * root.
     */
    override fun getRoot(): View = rootView
}
