/*
 * Supplies the top-subscription version of the inherited plan list: its own header holder and
 * binder, rules text, buy-button caption and subscription source. Once items arrive, it preselects
 * a default plan unless one is already selected.
 */
package ru.dalmenix.search2.activities.top

import kotlinx.coroutines.flow.Flow

import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.clouds.CloudsSubscribePlansFragment
import ru.dalmenix.search2.activities.common.TopSubscriptionHeaderViewHolder
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.Subscription
import ru.dalmenix.search2.repositories.RepositoryResult

@StabilityInferred(parameters = 0)
class CloudsTopSubscribePlansFragment : CloudsSubscribePlansFragment() {
    override val headerFactory: (ViewGroup) -> RecyclerView.ViewHolder = { TopSubscriptionHeaderViewHolder(it) }

    /**
     * The safe cast skips holders of any other type. The view lifecycle scope ties the header's
     * work to the fragment's view, so this may run only while that view exists.
     */
    override val headerBinder: (RecyclerView.ViewHolder, ProfileData) -> Unit = { h, p ->
        (h as? TopSubscriptionHeaderViewHolder)?.setProfileData(
            viewLifecycleOwner.lifecycleScope,
            p
        )
    }

    override val rulesText: CharSequence
        get() = getText(R.string.clouds_top_subscribe_rules)

    override val buyButtonCaption: String
        get() = getString(R.string.clouds_top_subscribe_button)

    override fun getSubscriptionsFlow(): Flow<RepositoryResult<List<Subscription>>> =
        cloudsBillingViewModel.getTopSubscriptionsFlow()

    override fun onSetItems(data: List<Subscription>) {
        // This is skipped once a plan is selected, so a repeated list does not override that
        // choice. A one-week period with seven uses matches, and the first such plan wins. If
        // nothing matches, nothing is selected.
        if (!hasSelected) {
            // Preselect the weekly plan that allows seven uses per week
            data.firstOrNull { it.period.toStandardDays().days == 7 && it.timesPerPeriod == 7 }?.let {
                setSelected(it.id)
            }
        }
    }

    companion object {
        fun create(): CloudsTopSubscribePlansFragment {
            return CloudsTopSubscribePlansFragment()
        }
    }
}
