/*
 * Lets the user buy the write-me service: a seek bar picks how many messages to buy, one selector
 * picks all countries or the user's own country, and an age group selector completes the order.
 * onSetupPrices builds the list of count and price variants that the seek bar indexes into, and
 * onResume fetches the current service state to preset the selectors and the buy button text.
 * onRequestPayServiceOn turns the current selections into a buyWriteMeService call. An information
 * dialog opens by itself once, tracked by a flag kept in SharedDataService.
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

import ru.dalmenix.search2.client.commands.services.GetWriteMeStateCommand;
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

public class ServiceWriteMeActivity extends ServiceBuyActivity {

    private final SharedDataService sharedDataService = ServiceLocator.getService(SharedDataService.class);

    private TaborFixedSeekBar seekBar;
    private ImageView showForImage;
    private TextView showForText;
    private SelectWidget ageGroupSelect;
    private SelectWidget countrySelect;

    /**
     * Messages remaining from the last state fetch; used only to pick the buy or extend button
     * text.
     */
    private int count;
    /**
     * Null until prices arrive; an index here equals a seek bar position.
     */
    private List<Variant> variants;

    private AgeGroupAdapter ageGroupAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainToolbar().setTitle(R.string.services_write_me_title);
        mainToolbar().setMenuButtonAsBack(true);
        showInformationToolbarAction();
    }

    @Override
    protected View createContentView() {
        View contentView = getLayoutInflater().inflate(R.layout.write_me_content_item, null);
        seekBar = contentView.findViewById(R.id.seek_bar);
        showForImage = contentView.findViewById(R.id.show_for_image);
        showForText = contentView.findViewById(R.id.show_for_text);
        ageGroupSelect = contentView.findViewById(R.id.age_group_select);

        countrySelect = contentView.findViewById(R.id.country_select);
        countrySelect.setItems(createCountryVariants());

        seekBar.setOnPositionChangeListener(position -> ServiceWriteMeActivity.this.setupCostAtPosition(position));

        ageGroupAdapter = new AgeGroupAdapter(ageGroupSelect);
        return contentView;
    }

    private List<IdNameData> createCountryVariants() {
        // Converts between two country enums by constant name; Enum.valueOf throws
        // IllegalArgumentException when Country has no constant of that name.
        Country country = Country.valueOf(ownerProfileData().profileInfo.country.name());
        // Only these four countries get their own entry; for any other country the list holds just
        // the all-countries item with id 0.
        boolean isSngCountry = Arrays.asList(Country.Russia, Country.Ukraine, Country.Belarus, Country.Kazakhstan).contains(country);

        ArrayList<IdNameData> list = new ArrayList<>();
        list.add(new IdNameData(0, getString(R.string.all_countries_item)));
        if (isSngCountry) {
            list.add(CountryMap.instance().idNameByCountry(country));
        }
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();

        final GetWriteMeStateCommand command = new GetWriteMeStateCommand();
        requestCommand(command, true, new DefaultCallbackWithError(this) {
            @Override
            public void onSuccess() {
                // A service never bought has no country yet: all countries.
                setSelectedCountry(command.getCountry() == null ? Country.Unknown : Country.valueOf(command.getCountry().name()));
                ageGroupAdapter.setAgeGroup(command.getAgeGroup());
                count = command.getMessagesRemain();
                // Nothing remaining gives the buy wording, anything else the extend wording, e.g.
                // 0 gives buy and 12 gives extend.
                setBuyButtonText(count == 0
                        ? R.string.service_write_me_buy_button
                        : R.string.service_write_me_extend_button);
                // A fresh InformationData starts with the flag true, so the dialog opens on the
                // first successful load; the flag is cleared before the dialog opens and the data
                // is saved each time, so it opens only once while the stored data persists.
                InformationData informationData = sharedDataService.loadData(InformationData.class);
                if (informationData == null) {
                    informationData = new InformationData();
                }
                if (informationData.isNeedShowForcedInfo()) {
                    informationData.setNeedShowForcedInfo(false);
                    onInformationExecute();
                }
                sharedDataService.saveData(InformationData.class, informationData);
            }
        });
    }

    @Override
    protected void onInformationExecute() {
        super.onInformationExecute();
        InformationDialogFragment dialogFragment = new InformationDialogFragment();
        dialogFragment.setTitle(getString(R.string.service_write_me_caption));
        dialogFragment.setText(getString(R.string.service_write_me_description));
        dialogFragment.show(getSupportFragmentManager(), null);
    }

    private void setSelectedCountry(Country country) {
        // Unknown selects id 0, the all-countries entry; any other country, and also null, selects
        // id 1, the user's own country entry.
        countrySelect.setSelectedId(country != null && country == Country.Unknown ? 0 : 1);
    }

    @Override
    protected void onSetupProfile(ProfileData profileData) {
        super.onSetupProfile(profileData);
        // Profile data can arrive before the content view exists, when the views below have not
        // been looked up yet.
        if (getContentView() == null) {
            return;
        }
        // Shows the opposite gender: a male profile gets the female icon and text, any other
        // gender the male ones.
        showForImage.setImageResource(
                profileData.profileInfo.gender == Gender.Male
                        ? R.drawable.ic_gender_female
                        : R.drawable.ic_gender_male);
        showForText.setText(
                profileData.profileInfo.gender == Gender.Male
                        ? R.string.service_write_me_for_female_text
                        : R.string.service_write_me_for_male_text);
    }

    @Override
    protected void onRequestPayServiceOn(PaymentService.Connection c) {
        // Buys only once prices have produced variants and the position indexes one of them;
        // otherwise the request does nothing.
        if (variants != null && variants.size() > seekBar.getPosition()) {
            // Selector id 0 sends Country.Unknown for all countries; any other id sends the
            // owner's country, converted by name.
            c.buyWriteMeService(
                    countrySelect.getSelectedId() == 0
                            ? Country.Unknown
                            : Country.valueOf(ownerProfileData().profileInfo.country.name()),
                    ageGroupAdapter.getAgeGroup(),
                    variants.get(seekBar.getPosition()).count);
        }
    }

    @Override
    protected void onSetupPrices(PricesData pricesData) {
        // With no price entries the variants and seek bar keep what they had, which is null and
        // unset before the first prices.
        if (pricesData.writeMe.length == 0) {
            // empty prices
            return;
        }

        variants = createVariantsForPrice(pricesData);

        // One step per variant, which is 7 with the fixed counts below.
        seekBar.setMax(variants.size());
        seekBar.setTexts(makeTexts(variants));
        // Shows the cost for wherever the seek bar already stands.
        setupCostAtPosition(seekBar.getPosition());
    }

    @Override
    protected void onServiceBought() {
        super.onServiceBought();
        // The bottom offset is 24 dp converted to pixels for the current screen density.
        new TaborToastBuilder(this)
                .setBottomOffset((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()))
                .setLongDuration()
                .setText(getString(R.string.write_me_service_bought))
                .build()
                .show();
    }

    private void setupCostAtPosition(int position) {
        // A position outside the variant list, or a call before prices arrive, leaves the cost
        // unchanged.
        if (variants != null && position < variants.size()) {
            setupCost(variants.get(position).price, 0);
        }
    }

    private String[] makeTexts(List<Variant> variants) {
        String format = getString(R.string.service_write_me_seekbar_format);

        String[] texts = new String[variants.size()];

        for (int i = 0; i < variants.size(); i++) {
            // Each label is the format string filled with that variant's message count.
            texts[i] = String.format(format, variants.get(i).count);
        }
        return texts;
    }

    private List<Variant> createVariantsForPrice(PricesData pricesData) {
        // Fixed message counts; each price is the first writeMe entry's cost times the count, e.g.
        // cost 10 gives 30, 50, 100, 150, 200, 250 and 300.
        final int[] periods = new int[] {3, 5, 10, 15, 20, 25, 30};

        List<Variant> variantList = new ArrayList<>();
        for (int count : periods) {
            final int cost = pricesData.writeMe[0].cost * count;
            variantList.add(new Variant(cost, count));
        }

        // Unmodifiable, so the list the seek bar texts were built from cannot change afterwards.
        return Collections.unmodifiableList(variantList);
    }

    /**
     * One seek bar step: a message count and its total price.
     */
    private static class Variant {
        final int price;
        final int count;

        Variant(int cost, int count) {
            this.price = cost;
            this.count = count;
        }
    }

    /**
     * Stored through SharedDataService; the flag starts true, so with no stored record the dialog
     * is still due.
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
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            InformationData that = (InformationData) o;
            // Equality and the hash depend only on the flag.
            return needShowForcedInfo == that.needShowForcedInfo;
        }

        @Override
        public int hashCode() {
            return Boolean.valueOf(needShowForcedInfo).hashCode();
        }
    }
}
