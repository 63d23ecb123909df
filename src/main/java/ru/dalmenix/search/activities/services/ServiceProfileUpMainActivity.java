/*
 * Screen for buying a profile raise, optionally with a star mark, shown on a preview card of the
 * owner's own profile. onSetupProfile fills the preview and checks the star box. setMarked then
 * recolours the card, shows or hides the star and switches the displayed cost between the plain
 * and the marked price. onSetupPrices supplies upPrice and markPrice and shows the star surcharge.
 * The checkbox state, read through isMarked, decides both the price shown and what is bought. On
 * resume a search position request runs, and on success the hint is rebuilt from the owner's
 * profile.
 */
package ru.dalmenix.search.activities.services;

import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.commands.profiles.GetProfileSearchPositionCommand;
import ru.dalmenix.search2.client.image_loader.ImageLoader;
import ru.dalmenix.search.R;
import ru.dalmenix.search.Utils;
import ru.dalmenix.search.services.PaymentService;
import ru.dalmenix.search.widgets.TaborFlagView;
import ru.dalmenix.search.widgets.TaborImageView;
import ru.dalmenix.search2.dialogs.InformationDialogFragment;
import ru.dalmenix.search2.dialogs.TaborToastBuilder;
import ru.dalmenix.search2.widgets.CheckBoxWidget;
import ru.dalmenix.search2.data.PricesData;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.structures.enums.Gender;

public class ServiceProfileUpMainActivity extends ServiceBuyActivity {

    private final ImageLoader imageLoader = ServiceLocator.getService(ImageLoader.class);

    /**
     * Both prices stay 0 until onSetupPrices runs, so a setMarked call made before then shows a
     * cost of zero.
     */
    private int upPrice;
    private int markPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainToolbar().setTitle(R.string.services_profile_up_title);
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

        final TextView upHintText = v.findViewById(R.id.profile_up_hint_text);
        final CheckBoxWidget starComboBox = v.findViewById(R.id.profile_up_star_combo_box);
        final TaborImageView avatarImageView = v.findViewById(R.id.avatar_image);
        final TextView usernameText = v.findViewById(R.id.username_text);
        final TextView ageText = v.findViewById(R.id.age_text);
        final TextView cityText = v.findViewById(R.id.city_text);
        final ImageView onlineStatusImage = v.findViewById(R.id.online_status_image);
        final ImageView starImage = v.findViewById(R.id.star_image);
        final TaborFlagView flagView = v.findViewById(R.id.country_flag);

        // Male profiles get the male format and every other gender the female one; both take rate
        // and city and are parsed as HTML.
        if (profileData.profileInfo.gender == Gender.Male) {
            upHintText.setText(Html.fromHtml(String.format(getString(R.string.profile_up_hint_male_format), profileData.profileInfo.rate, profileData.profileInfo.city)));
        } else {
            upHintText.setText(Html.fromHtml(String.format(getString(R.string.profile_up_hint_female_format), profileData.profileInfo.rate, profileData.profileInfo.city)));
        }

        imageLoader.loadImageToTarget(avatarImageView, profileData.profileInfo.avatar.toSmall());

        usernameText.setText(profileData.profileInfo.name);
        ageText.setText(String.valueOf(profileData.profileInfo.age));
        cityText.setText(profileData.profileInfo.city);
        Utils.setOnlineStatus(onlineStatusImage, profileData.profileInfo.onlineStatus);
        // The flag view takes the older Country enum, whose constants are the same.
        flagView.setCountry(ru.dalmenix.structures.enums.Country.valueOf(profileData.profileInfo.country.name()));

        // Hidden first, then setMarked(true) below makes it visible again, leaving the final state
        // to setMarked.
        starImage.setVisibility(View.GONE);

        // setMarked is called directly after setChecked so card colour, star and cost match the
        // checked box whether or not setChecked fires this handler.
        starComboBox.setOnClickHandler(isChecked -> {
            setMarked(isChecked);
            return kotlin.Unit.INSTANCE;
        });
        starComboBox.setChecked(true);
        setMarked(true);
    }

    @Override
    protected void onInformationExecute() {
        super.onInformationExecute();
        final InformationDialogFragment dialogFragment = new InformationDialogFragment();
        dialogFragment.setTitle(getString(R.string.profile_up_info_title));
        dialogFragment.setText(getString(R.string.profile_up_info_description));
        dialogFragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Reads views from the content view and the gender from ownerProfileData, so both must already
     * exist when this is called.
     */
    private void setMarked(boolean marked) {
        final View v = getContentView();
        final CardView previewCard = v.findViewById(R.id.profile_up_preview_card);
        final ImageView starImage = v.findViewById(R.id.star_image);

        final boolean isMaleProfile = ownerProfileData().profileInfo.gender == Gender.Male;

        final int colorResource;
        // Marked male profiles get the male list background, marked profiles of any other gender
        // the female one, and unmarked profiles the neutral background.
        if (marked) {
            if (isMaleProfile) {
                colorResource = R.color.tabor_item_list_male_background;
            } else {
                colorResource = R.color.tabor_item_list_female_background;
            }
        } else {
            colorResource = R.color.tabor_item_list_background;
        }

        previewCard.setCardBackgroundColor(ContextCompat.getColor(this, colorResource));

        starImage.setVisibility(marked ? View.VISIBLE : View.GONE);

        // The discount is always 0 here; the cost is markPrice when marked, otherwise upPrice.
        setupCost(marked ? markPrice : upPrice, 0);
    }

    private boolean isMarked() {
        final View v = getContentView();
        final CheckBoxWidget starComboBox = v.findViewById(R.id.profile_up_star_combo_box);
        return starComboBox.isChecked();
    }

    private void setStarCostText(int cost) {
        final View v = getContentView();
        final TextView textView = v.findViewById(R.id.star_cost_text);
        // The label shows the surcharge for the star, so markPrice 30 and upPrice 20 give "+10".
        final String costText = "+" + cost;
        textView.setText(costText);
    }

    @Override
    protected void onSetupPrices(PricesData prices) {
        // Only the first entry of each price list is used.
        upPrice = prices.profileUp[0].cost;
        markPrice = prices.star[0].cost;
        setStarCostText(markPrice - upPrice);
        // Reading the checkbox makes the price match the current choice whether prices arrive
        // before or after onSetupProfile.
        setupCost(isMarked() ? markPrice : upPrice, 0);
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.profile_up_content_item, null);
    }

    @Override
    protected void onRequestPayServiceOn(PaymentService.Connection connection) {
        // The checkbox state tells the payment whether the star is included.
        connection.buyProfileUpService(isMarked());
    }

    @Override
    protected void onResume() {
        super.onResume();
        final GetProfileSearchPositionCommand command = new GetProfileSearchPositionCommand();
        // onSuccess does not read the command's result; it rebuilds the hint from ownerProfileData
        // with the same gender-based format choice as onSetupProfile.
        requestCommand(command, new CoreTaborClient.DefaultCallback() {
            @Override
            public void onSuccess() {
                final ProfileData profileData = ownerProfileData();
                final View v = getContentView();

                final TextView upHintText = v.findViewById(R.id.profile_up_hint_text);
                if (profileData.profileInfo.gender == Gender.Male) {
                    upHintText.setText(Html.fromHtml(String.format(getString(R.string.profile_up_hint_male_format), profileData.profileInfo.rate, profileData.profileInfo.city)));
                } else {
                    upHintText.setText(Html.fromHtml(String.format(getString(R.string.profile_up_hint_female_format), profileData.profileInfo.rate, profileData.profileInfo.city)));
                }
            }
        });
    }

    @Override
    protected void onServiceBought() {
        super.onServiceBought();
        // Uses a 24 dip bottom offset converted to pixels for the screen density.
        new TaborToastBuilder(this)
                .setBottomOffset((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()))
                .setLongDuration()
                .setText(getString(R.string.profile_up_service_bought))
                .build()
                .show();
    }
}
