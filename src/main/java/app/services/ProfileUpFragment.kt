/*
 * Screen for buying a profile up, optionally with a star mark, on top of the shared purchase flow
 * of ServiceBuyActivity. onPricesLoaded keeps both prices in fields. The star checkbox then picks
 * which price goes to the payment fragment, both when prices arrive and on each toggle. The hint
 * is built from gender, rate and city in updateProfileUi, and again after each resume's
 * search-position request succeeds.
 */
package app.services

import account.PaidServicesManager
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import ru.dalmenix.search2.dialogs.InfoDialogFragment
import ru.dalmenix.search2.dialogs.TaborToastBuilder
import mint.dating.R
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.profiles.GetProfileSearchPositionCommand
import ru.dalmenix.search2.data.PricesData
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.widgets.CheckBoxWidget

class ProfileUpFragment : ServiceBuyActivity() {
    /**
     * Both costs stay 0 until onPricesLoaded runs, so an earlier updatePrice sends 0.
     */
    var profileUpCost: Int = DEFAULT_VALUE
    var starCost: Int = DEFAULT_VALUE

    override fun updateProfileUi(profileData: ProfileData) {
        val fragmentView = fragmentView ?: return

        val profileUpHint = fragmentView.findViewById<TextView>(R.id.profile_up_hint_text)
        val starCbw = fragmentView.findViewById<CheckBoxWidget>(R.id.profile_up_star_combo_box)
        // Any gender other than Male gets the female format. Both formats take rate then city, and
        // the result is parsed as HTML.
        if (profileData.profileInfo.gender == Gender.Male) {
            profileUpHint.text = Html.fromHtml(String.format(getString(R.string.profile_up_hint_male_format), profileData.profileInfo.rate, profileData.profileInfo.city))
        } else {
            profileUpHint.text = Html.fromHtml(String.format(getString(R.string.profile_up_hint_female_format), profileData.profileInfo.rate, profileData.profileInfo.city))
        }

        // The handler gets the new checked state, so each toggle resends the matching cost.
        starCbw.setOnClickHandler { updatePrice(it) }
        starCbw.setChecked(true)
        // Called directly so the cost sent matches the box just checked.
        updatePrice(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setTitle(R.string.services_profile_up_title)
        toolbar.setMenuButtonAsBack(true)
        navigationButton.visibility = View.VISIBLE
    }

    override fun onPricesLoaded(pricesData: PricesData) {
        // Only the first entry of each list is read, so both lists must be non-empty.
        profileUpCost = pricesData.profileUp[0].cost
        starCost = pricesData.star[0].cost
        // Shown as the star's surcharge over the plain profile up. With star 150 and profile up
        // 100, the label reads +50.
        val difference = starCost - profileUpCost
        val fragmentView = fragmentView!!
        val starCostTextView = fragmentView.findViewById<TextView>(R.id.star_cost_text)
        starCostTextView.text = "+$difference"
        val isStarChecked = fragmentView.findViewById<CheckBoxWidget>(R.id.profile_up_star_combo_box).isChecked
        // Reads the box's current state, so prices that arrive after a toggle still match it. The
        // discount sent is always 0 here.
        val cost = if (isStarChecked) starCost else profileUpCost
        fragment?.updateCost(cost, DEFAULT_VALUE)
    }

    override fun onFragmentReady() {
        val builder = TaborToastBuilder(this)
        builder.setBottomOffset(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt()
        )
        builder.setLongDuration()
        builder.setText(getString(R.string.profile_up_service_bought))
        builder.build().show()
    }

    override fun onMainReady() {
        InfoDialogFragment.newInstance(InfoDialogFragment.Type.SEARCH_TOP, "").show(supportFragmentManager, null)
    }

    fun updatePrice(isChecked: Boolean) {
        val cost = if (isChecked) starCost else profileUpCost
        fragment?.updateCost(cost, DEFAULT_VALUE)
    }

    override fun createContentView(): View {
        return layoutInflater.inflate(R.layout.profile_up_content_item, null)
    }

    override fun onPaymentSelected(service: PaidServicesManager.ServicePurchases) {
        // Passes whether the star box is checked at the moment of payment.
        service.buyStarMarkOrProfileUp(fragmentView!!.findViewById<CheckBoxWidget>(R.id.profile_up_star_combo_box).isChecked)
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume. On success the hint is rebuilt from currentProfile with the same
        // gender rule as updateProfileUi.
        sendOrQueue(GetProfileSearchPositionCommand(), false, object : CoreTaborClient.DefaultCallback() {
            override fun onSuccess() {
                // this@ProfileUpFragment is needed because inside the callback object, this refers
                // to the callback.
                val profileData = this@ProfileUpFragment.currentProfile
                val fragmentView = this@ProfileUpFragment.fragmentView
                val profileUpHint = fragmentView!!.findViewById<TextView>(R.id.profile_up_hint_text)
                if (profileData.profileInfo.gender == Gender.Male) {
                    profileUpHint.text = Html.fromHtml(String.format(this@ProfileUpFragment.getString(R.string.profile_up_hint_male_format), profileData.profileInfo.rate, profileData.profileInfo.city))
                } else {
                    profileUpHint.text = Html.fromHtml(String.format(this@ProfileUpFragment.getString(R.string.profile_up_hint_female_format), profileData.profileInfo.rate, profileData.profileInfo.city))
                }
            }
        })
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
