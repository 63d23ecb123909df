/*
 * Builds the "more votes" dialog: a TaborAlertDialog wraps an inflated layout that has an
 * explanatory text, a button that opens the feed screen through ServicesDialogClickListener, and a
 * list of paid services. PricesDialogHelper receives five feature codes. Every code in its
 * selectedFeatures is then turned into a BalanceItemsAdapter.ServiceItem carrying an icon, a
 * title, the first price entry's cost and a click action bound to the same helper. The
 * RecyclerView gets the adapter only after the list is filled.
 */
package app.services;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.dalmenix.search2.dialogs.TaborAlertDialog;
import app.webrtc.HelpItemAction;
import app.webrtc.InterestsItemAction;
import app.webrtc.PricesDialogHelper;
import app.webrtc.ProfileUpItemAction;
import app.webrtc.UnrealizedCallback;
import app.webrtc.UnrealizedCallbackAlt;
import app.webrtc.VipItemAction;
import app.webrtc.VisitorsItemAction;

import account.TransitionManager;

import java.util.Iterator;

import mint.dating.R;

import ru.dalmenix.search2.data.PricesData;
import org.quanotro.utils.ServiceLocator;
public class ServicesDialogFragment extends DialogFragment {

    /**
     * Resolved from ServiceLocator when the fragment instance is created;
     * ServicesDialogClickListener reads it to open the feed screen.
     */
    public final TransitionManager service = (TransitionManager) ServiceLocator.getService(TransitionManager.class);

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The layout is inflated with a null parent, so it is not attached here; TaborAlertDialog
        // receives it as content below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.services_dialog, null);

        TaborAlertDialog taborAlertDialog = new TaborAlertDialog(requireContext());
        taborAlertDialog.setTitle(R.string.services_dialog_more_votes);
        taborAlertDialog.setContent(view);
        taborAlertDialog.setContentPadding(0, 0, 0, 0);
        // The text view is made visible and given the how-to-increase-votes string whatever state
        // the layout declares for it.
        TextView serviceText = (TextView) view.findViewById(R.id.serviceText);
        serviceText.setVisibility(View.VISIBLE);
        serviceText.setText(R.string.services_dialog_how_to_increase_votes);
        view.findViewById(R.id.showServicesButton).setOnClickListener(new ServicesDialogClickListener(this));
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        FragmentActivity activity = getActivity();

        // The helper built for this activity supplies the layout id, the selected feature codes
        // and the price data that the loop below reads.
        PricesDialogHelper pricesDialogHelper = new PricesDialogHelper(activity);

        // Feature codes are registered in the order 2, 3, 4, 1, 5; the list is filled from
        // selectedFeatures, so item order follows that collection.
        pricesDialogHelper.addFeature(2);
        pricesDialogHelper.addFeature(3);
        pricesDialogHelper.addFeature(4);
        pricesDialogHelper.addFeature(1);
        pricesDialogHelper.addFeature(5);

        // The adapter starts empty; each loop pass below appends at most one item.
        BalanceItemsAdapter balanceItemsAdapter = new BalanceItemsAdapter(pricesDialogHelper.layoutId);
        Iterator it = pricesDialogHelper.selectedFeatures.iterator();

        while (it.hasNext()) {
            int featureCode = ((Integer) it.next()).intValue();
            PricesData pricesData = pricesDialogHelper.prices;
            int cost;
            int titleRes;
            BalanceItemsAdapter.ServiceItemAction action;
            // The initial 0 is never used, because every non-default case assigns an icon and the
            // default case skips the item.
            int iconRes = 0;

            // The code selects the action class, icon, price array and title together. For code 4,
            // the item gets a VelsaVikItemAction, the profile-of-the-day icon,
            // velsaVikByCountry[0].cost and service_profile_day_text. Each price array that is
            // read must have at least one entry, or indexing [0] throws.
            switch (featureCode) {
                case 1:
                    action = new ProfileUpItemAction(pricesDialogHelper);
                    iconRes = R.drawable.icn_28_search_up;
                    cost = pricesData.profileUp[0].cost;
                    titleRes = R.string.service_profile_up_text;
                    break;

                case 2:
                    action = new VipItemAction(pricesDialogHelper);
                    iconRes = R.drawable.service_vip_icon;
                    cost = pricesData.vip[0].cost;
                    titleRes = R.string.service_vip_text;
                    break;

                case 3:
                    action = new HelpItemAction(pricesDialogHelper);
                    iconRes = R.drawable.icn_28_write_to_me;
                    cost = pricesData.writeMe[0].cost;
                    titleRes = R.string.service_write_me_text;
                    break;

                case 4:
                    action = new VelsaVikItemAction(pricesDialogHelper);
                    iconRes = R.drawable.icn_28_profile_of_the_day;
                    cost = pricesData.velsaVikByCountry[0].cost;
                    titleRes = R.string.service_profile_day_text;
                    break;

                case 5:
                    action = new TelreTecItemAction(pricesDialogHelper);
                    iconRes = R.drawable.icn_28_quick_sympathy;
                    cost = pricesData.telreTec[0].cost;
                    titleRes = R.string.service_fast_fenbefen_text;
                    break;

                case 6:
                    action = new VisitorsItemAction(pricesDialogHelper);
                    iconRes = R.drawable.icn_28_invisible;
                    cost = pricesData.invisible[0].cost;
                    titleRes = R.string.service_invisible_text;
                    break;

                case 7:
                    action = new InterestsItemAction(pricesDialogHelper);
                    iconRes = R.drawable.icn_28_tests;
                    // This entry has no price lookup, so its cost is fixed at 0.
                    cost = 0;
                    titleRes = R.string.service_tests_text;
                    break;

                case 8:
                    action = new UnrealizedCallback(pricesDialogHelper);
                    iconRes = R.drawable.service_hide_me_icon;
                    cost = pricesData.hideMe[0].cost;
                    titleRes = R.string.service_hide_me_text;
                    break;

                case 9:
                    action = new UnrealizedCallbackAlt(pricesDialogHelper);
                    iconRes = R.drawable.service_star_icon;
                    cost = pricesData.star[0].cost;
                    titleRes = R.string.service_star_text;
                    break;

                // Codes outside 1 to 9 add no item; continue skips the item construction below.
                default:
                    continue;
            }

            BalanceItemsAdapter.ServiceItem serviceItem = new BalanceItemsAdapter.ServiceItem();
            serviceItem.iconRes = iconRes;
            serviceItem.title = titleRes;
            serviceItem.cost = cost;
            serviceItem.action = action;
            balanceItemsAdapter.items.add(serviceItem);
        }

        // The adapter is attached after it is populated; the returned dialog is what
        // DialogFragment shows.
        recycler.setAdapter(balanceItemsAdapter);
        return taborAlertDialog;
    }
}
