/*
 * Screen for buying VIP for a chosen number of days, with a preview of the owner's profile and a
 * fixed-step seek bar. onSetupProfile fills the preview and hooks the bar's position changes to
 * setupCostAtPosition. onSetupPrices replaces costs with the VIP price list, labels the bar and
 * shows the cost at its current position. The purchase sends the bar position. Success opens VIP
 * settings and shows a toast, and the information action opens the VIP help screen rather than a
 * dialog.
 */
package ru.dalmenix.search.activities.services;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search2.client.image_loader.ImageLoader;
import ru.dalmenix.search.R;
import ru.dalmenix.search.Utils;
import ru.dalmenix.search.services.PaymentService;
import ru.dalmenix.search.services.TransitionManager;
import ru.dalmenix.search.widgets.TaborFixedSeekBar;
import ru.dalmenix.search.widgets.TaborFlagView;
import ru.dalmenix.search.widgets.TaborImageView;
import ru.dalmenix.search.widgets.TaborUserNameText;
import ru.dalmenix.search2.dialogs.TaborToastBuilder;
import ru.dalmenix.search2.data.PricesData;
import ru.dalmenix.search2.data.ProfileData;
public class ServiceVipMainActivity extends ServiceBuyActivity {

    private final ImageLoader imageLoader = ServiceLocator.getService(ImageLoader.class);
    private final TransitionManager transitionManager = ServiceLocator.getService(TransitionManager.class);

    /**
     * Starts as a single default Cost so position lookups before prices arrive find an element
     * instead of null; onSetupPrices replaces it.
     */
    private PricesData.Cost[] costs;

    public ServiceVipMainActivity() {
        this.costs = new PricesData.Cost[]{new PricesData.Cost()};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainToolbar().setTitle(R.string.services_vip_title);
        mainToolbar().setMenuButtonAsBack(true);
        showInformationToolbarAction();
    }

    @Override
    protected void onSetupProfile(ProfileData profileData) {
        super.onSetupProfile(profileData);
        final View v = getContentView();
        // Without a content view there is nothing to fill, so the profile is ignored here.
        if (v == null) {
            return;
        }

        final TaborImageView avatarImageView = v.findViewById(R.id.avatar_image);
        final TaborUserNameText usernameText = v.findViewById(R.id.username_text);
        final TextView ageText = v.findViewById(R.id.age_text);
        final ImageView onlineStatusImage = v.findViewById(R.id.online_status_image);
        final TaborFlagView flagView = v.findViewById(R.id.country_flag);
        final TextView cityText = v.findViewById(R.id.city_text);
        final TextView validityText = v.findViewById(R.id.validity_text);
        final TaborFixedSeekBar validitySeekBar = v.findViewById(R.id.validity_seek_bar);

        imageLoader.loadImageToTarget(avatarImageView, profileData.profileInfo.avatar.toSmall());

        usernameText.setText(profileData.profileInfo.gender, profileData.profileInfo.name);
        ageText.setText(String.valueOf(profileData.profileInfo.age));
        Utils.setOnlineStatus(onlineStatusImage, profileData.profileInfo.onlineStatus);
        // The flag view takes the older Country enum, whose constants are the same.
        flagView.setCountry(ru.dalmenix.structures.enums.Country.valueOf(profileData.profileInfo.country.name()));
        cityText.setText(profileData.profileInfo.city);
        // A profile that already has VIP sees the extension label instead of the validity label.
        validityText.setText(profileData.profileInfo.vip ? R.string.service_extension : R.string.service_vip_validity);

        validitySeekBar.setOnPositionChangeListener(this::setupCostAtPosition);
    }

    @Override
    protected void onInformationExecute() {
        super.onInformationExecute();
        transitionManager.openVipHelp(this, false);
    }

    private void setupCostAtPosition(int position) {
        // Both bounds are checked, so a negative position or one at or past the end leaves the
        // displayed cost unchanged.
        if (position >= 0 && costs.length > position) {
            setupCost(costs[position].cost, costs[position].discount);
        }
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.vip_content_item, null);
    }

    @Override
    protected void onRequestPayServiceOn(PaymentService.Connection connection) {
        // The seek bar position is sent as the period choice, matching the index into the VIP
        // price list.
        connection.buyVipService(getValiditySeekBar().getPosition());
    }

    @Override
    protected void onServiceBought() {
        super.onServiceBought();

        transitionManager.openVipSettings(this);

        new TaborToastBuilder(this)
                .setBottomOffset((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96, getResources().getDisplayMetrics()))
                .setLongDuration()
                .setText(getString(R.string.vip_service_bought))
                .build()
                .show();
    }

    @Override
    protected void onSetupPrices(PricesData prices) {
        costs = prices.vip;
        final TaborFixedSeekBar validitySeekBar = getValiditySeekBar();
        // The bar's maximum is set to the number of price options, then labelled in price-list
        // order.
        validitySeekBar.setMax(costs.length);
        validitySeekBar.setTexts(createValidityTexts(costs));
        setupCostAtPosition(validitySeekBar.getPosition());
    }

    private TaborFixedSeekBar getValiditySeekBar() {
        // Assumes the content view exists; no null check is made here.
        final View v = getContentView();
        return v.findViewById(R.id.validity_seek_bar);
    }

    private String[] createValidityTexts(PricesData.Cost[] costs) {
        // Labels keep the order of the price list, so three costs give three labels, each the
        // cost_days format applied to that cost's param.
        String[] result = new String[costs.length];
        String textFormat = getString(R.string.cost_days);
        int index = 0;
        for (PricesData.Cost cost : costs) {
            result[index] = String.format(textFormat, cost.param);
            index++;
        }
        return result;
    }
}
