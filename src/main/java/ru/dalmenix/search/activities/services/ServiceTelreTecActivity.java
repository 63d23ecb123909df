/*
 * A purchase screen for a counted package of the service, hosted through ServiceBuyActivity.
 * createContentView builds the seek bar, the country widget and the age-group widget. onResume
 * loads the current service state from the server. onSetupPrices turns the first price entry into
 * six fixed package sizes on the seek bar. Moving the seek bar shows the chosen package's price
 * through setupCost, and the pay button sends the country scope, age group and package count to
 * the payment connection. A first successful state load can force an information dialog open once,
 * tracked by a flag saved through SharedDataService.
 */
package ru.dalmenix.search.activities.services;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.quanotro.utils.ServiceLocator;
import org.quanotro.utils.SharedDataService;

import ru.dalmenix.search2.client.commands.services.GetTelreTecStateCommand;
import ru.dalmenix.search.R;
import ru.dalmenix.search.adapters.DefaultCallbackWithError;
import ru.dalmenix.search.services.PaymentService;
import ru.dalmenix.search.widgets.TaborFixedSeekBar;
import ru.dalmenix.search2.activities.AgeGroupAdapter;
import ru.dalmenix.search2.dialogs.InformationDialogFragment;
import ru.dalmenix.search2.dialogs.TaborToastBuilder;
import ru.dalmenix.search2.widgets.SelectWidget;
import ru.dalmenix.structures.CountryMap;
import ru.dalmenix.structures.IdNameData;
import ru.dalmenix.search2.data.PricesData;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.structures.enums.Country;
import ru.dalmenix.structures.enums.Gender;

/**
 * Purchase page for fast fenbefen. The buyer picks a package size on the seek bar, a country
 * scope and an age group.
 */
public class ServiceTelreTecActivity extends ServiceBuyActivity {
    /**
     * Persists the InformationData flag between launches of this screen.
     */
    private final SharedDataService sharedDataService = ServiceLocator.getService(SharedDataService.class);

    /**
     * Seek bar positions index into variants.
     */
    private TaborFixedSeekBar seekBar;

    private ImageView showForImage;
    private TextView showForText;

    private AgeGroupAdapter ageGroupAdapter;
    private SelectWidget ageGroupSelect;
    private SelectWidget countrySelect;

    /**
     * Remaining count from the last state load; it selects the buy or extend caption.
     */
    private int count;

    /**
     * Null until onSetupPrices receives at least one telreTec price; rebuilt on each later price
     * load.
     */
    private List<Variant> variants;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainToolbar().setTitle(R.string.services_fast_fenbefen_title);
        mainToolbar().setMenuButtonAsBack(true);

        showInformationToolbarAction();
    }

    @Override
    protected View createContentView() {
        // Called while the hosting fragment is created. The fragment adds the returned view to its
        // content frame, and the widgets looked up here serve all later callbacks.
        View contentView = getLayoutInflater().inflate(R.layout.fast_fenbefen_content_item, null);

        seekBar = contentView.findViewById(R.id.seek_bar);
        showForImage = contentView.findViewById(R.id.show_for_image);
        showForText = contentView.findViewById(R.id.show_for_text);
        ageGroupSelect = contentView.findViewById(R.id.age_group_select);
        countrySelect = contentView.findViewById(R.id.country_select);

        countrySelect.setItems(createCountryVariants());

        // Position changes only reprice once variants exist; before that setupCostAtPosition does
        // nothing.
        seekBar.setOnPositionChangeListener(position -> setupCostAtPosition(position));
        ageGroupAdapter = new AgeGroupAdapter(ageGroupSelect);
        return contentView;
    }

    private List<IdNameData> createCountryVariants() {
        // Maps the profile country to Country by enum name; valueOf throws if no constant has that
        // name.
        Country country = Country.valueOf(ownerProfileData().profileInfo.country.name());
        // Only owners from these four countries get their own country as a second choice. Everyone
        // else sees just the all-countries item.
        boolean isBelow = Arrays.asList(Country.Russia, Country.Ukraine, Country.Belarus, Country.Kazakhstan)
                .contains(country);

        List<IdNameData> items = new ArrayList<>();

        // Id 0 is what onRequestPayServiceOn reads as no country restriction.
        items.add(new IdNameData(0, getString(R.string.all_countries_item)));

        if (isBelow) {
            items.add(CountryMap.instance().idNameByCountry(country));
        }
        return items;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the country, age group and remaining count are refreshed each
        // time the screen returns.
        final GetTelreTecStateCommand command = new GetTelreTecStateCommand();
        requestCommand(command, true, new DefaultCallbackWithError(this) {
            @Override
            public void onSuccess() {
                setSelectedCountry(Country.valueOf(command.getCountry().name()));
                ageGroupAdapter.setAgeGroup(command.getAgeGroup());
                count = command.getLikesRemain();
                // For example, 0 remaining shows the buy caption and 15 remaining shows the extend
                // caption.
                setBuyButtonText(count == 0 ? R.string.service_fast_fenbefen_buy_button : R.string.service_fast_fenbefen_extend_button);

                // loadData can return null on first use. A fresh InformationData starts with the
                // flag true, so the dialog opens once and false is saved afterwards.
                InformationData data = sharedDataService.loadData(InformationData.class);
                if (data == null) {
                    data = new InformationData();
                }

                if (data.isNeedShowForcedInfo()) {
                    data.setNeedShowForcedInfo(false);
                    onInformationExecute();
                }

                sharedDataService.saveData(InformationData.class, data);
            }
        });
    }

    @Override
    protected void onInformationExecute() {
        super.onInformationExecute();

        InformationDialogFragment fragment = new InformationDialogFragment();
        // Any gender other than Male gets the female caption and description.
        if (ownerProfileData().profileInfo.gender == Gender.Male) {
            fragment.setTitle(getString(R.string.service_fast_fenbefen_for_male_caption));
            fragment.setText(getString(R.string.service_fast_fenbefen_for_male_description));

        } else {
            fragment.setTitle(getString(R.string.service_fast_fenbefen_for_female_caption));
            fragment.setText(getString(R.string.service_fast_fenbefen_for_female_description));
        }
        fragment.show(getSupportFragmentManager(), null);
    }

    private void setSelectedCountry(Country country) {
        // Country.Unknown selects the all-countries item (id 0); any other country, or null,
        // selects id 1.
        int listPosition = country != null && country == Country.Unknown ? 0 : 1;
        countrySelect.setSelectedId(listPosition);
    }

    @Override
    protected void onSetupProfile(ProfileData profileData) {
        super.onSetupProfile(profileData);

        // showForImage and showForText are set only in createContentView, so nothing is updated
        // while the hosting fragment or its content view is absent.
        if (getContentView() == null) {
            return;
        }

        // Both the icon and the text name the opposite gender: a Male owner sees the female ones.
        showForImage.setImageResource(profileData.profileInfo.gender == Gender.Male ? R.drawable.ic_gender_female : R.drawable.ic_gender_male);
        showForText.setText(profileData.profileInfo.gender == Gender.Male ? R.string.service_write_me_for_female_text : R.string.service_write_me_for_male_text);
    }

    @Override
    protected void onRequestPayServiceOn(PaymentService.Connection connection) {
        // A position at or past the end of variants, e.g. 6 with six variants, buys nothing.
        if (variants.size() <= seekBar.getPosition()) {
            return;
        }

        // Id 0 means no country restriction and is sent as Country.Unknown; otherwise the owner's
        // profile country is sent.
        boolean workAnywhere = countrySelect.getSelectedId() == 0;

        Country country = workAnywhere
                ? Country.Unknown
                : Country.valueOf(ownerProfileData().profileInfo.country.name());

        connection.buyTelreTecService(country, ageGroupAdapter.getAgeGroup(), variants.get(seekBar.getPosition()).count);
    }

    @Override
    protected void onSetupPrices(PricesData prices) {
        // An empty price list leaves variants and the seek bar as they were.
        if (prices.telreTec.length == 0) {
            return;
        }

        variants = createVariantsForPrice(prices);
        // After resizing the bar and its labels, the current position is repriced so the shown
        // cost follows the new prices.
        seekBar.setMax(variants.size());
        seekBar.setTexts(makeTexts(variants));
        setupCostAtPosition(seekBar.getPosition());
    }

    @Override
    protected void onServiceBought() {
        super.onServiceBought();

        new TaborToastBuilder(this)
                .setBottomOffset((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96, getResources().getDisplayMetrics()))
                .setLongDuration()
                .setText(getString(R.string.fast_fenbefen_service_bought))
                .build()
                .show();
    }

    private void setupCostAtPosition(int position) {
        if (variants != null && position < variants.size()) {
            // Economy 0 makes setupCost hide the economy layout.
            setupCost(variants.get(position).price, 0);
        }
    }

    private String[] makeTexts(List<Variant> variants) {
        final String[] result = new String[variants.size()];

        for (int i = 0; i < variants.size(); i++) {
            // The format string receives the package count, one label per seek bar position.
            result[i] = String.format(getString(R.string.service_fast_fenbefen_seekbar_format), variants.get(i).count);
        }

        return result;
    }

    private List<Variant> createVariantsForPrice(final PricesData prices) {
        // The sizes are fixed, so there are always six variants, however many telreTec entries
        // arrive.
        final int[] counts = new int[]{10, 20, 30, 40, 50, 100};
        List<Variant> result = new ArrayList<>();

        for (int count : counts) {
            // Only the first telreTec entry is used. For example, cost 5 gives 50 for 10 and
            // 500 for 100.
            result.add(new Variant(prices.telreTec[0].cost * count, count));
        }

        // Unmodifiable, so the list kept in variants cannot be changed by later code.
        return Collections.unmodifiableList(result);
    }

    /**
     * One seek bar choice: its total price and the count it buys.
     */
    private class Variant {
        final int price;
        final int count;

        Variant(final int price, int count) {
            this.price = price;
            this.count = count;
        }
    }

    /**
     * Stored and loaded through SharedDataService by its class. needShowForcedInfo defaults to
     * true, so a missing record means the dialog is still due.
     */
    private static class InformationData {
        private boolean needShowForcedInfo = true;

        public boolean isNeedShowForcedInfo() {
            return needShowForcedInfo;
        }

        public void setNeedShowForcedInfo(boolean needShowForcedInfo) {
            this.needShowForcedInfo = needShowForcedInfo;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            InformationData that = (InformationData) o;

            return needShowForcedInfo == that.needShowForcedInfo;
        }

        @Override
        public int hashCode() {
            // Equal objects share a flag and so share Boolean's hash, which keeps this consistent
            // with equals.
            return Boolean.valueOf(needShowForcedInfo).hashCode();
        }
    }
}
