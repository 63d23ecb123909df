/*
 * Shows one line describing a user's rating, built from username, city, country, gender, rate and
 * a flag choosing country or city, plus a button that reports to an OnProfileUpListener. Each
 * public setter stores its value and rebuilds the whole text through dataChanged; setProfileData
 * fills all values from one ProfileData.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.dalmenix.search.R;
import ru.dalmenix.structures.CountryMap;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.structures.enums.Gender;

public class ProfileRateView extends FrameLayout {
    private TextView rateText;
    private OnProfileUpListener onProfileUpListener;
    /**
     * Empty defaults let dataChanged format the text before every value has been set.
     */
    private String username = "", cityname = "", countryName = "";
    private Gender gender = Gender.Unknown;
    private int rate = 0;
    private boolean rateAtCountry = false;

    public ProfileRateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ProfileRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProfileRateView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.profile_rate_layout, this);
        rateText = (TextView) findViewById(R.id.rate_text);
        findViewById(R.id.profile_up_btn).setOnClickListener(profileUpListener);
    }

    public void setProfileData(ProfileData profileData) {
        // setCountryName does not render by itself; it runs before setUserName and
        // setRateAtCountry, whose dataChanged calls then include the country name.
        setRate(profileData.profileInfo.rate);
        setGender(profileData.profileInfo.gender);
        setCityName(profileData.profileInfo.city);
        // CountryMap is keyed by the older Country enum, which has the same ids.
        setCountryName(CountryMap.instance().nameByCountry(ru.dalmenix.structures.enums.Country.fromId(profileData.profileInfo.country.toId())));
        setUserName(profileData.profileInfo.name);
        setRateAtCountry(profileData.profileInfo.rateAtCountry);
    }

    public void setUserName(String username) {
        this.username = username;
        dataChanged();
    }

    public void setCityName(String cityname) {
        this.cityname = cityname;
        dataChanged();
    }

    private void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
        dataChanged();
    }

    public void setRate(int rate) {
        this.rate = rate;
        dataChanged();
    }

    public void setRateAtCountry(boolean rateAtCountry) {
        this.rateAtCountry = rateAtCountry;
        dataChanged();
    }

    /**
     * Picks one of three resource strings, rendered as HTML. A rate of 10000 or more uses only the
     * username, so rate 12000 ignores city, country and rateAtCountry. Below that, rateAtCountry
     * chooses the country string over the city one, each formatted with username, rate and place.
     * Any gender other than Male, Unknown included, gets the FeMale variant.
     */
    private void dataChanged() {
        if (rate >= 10000) {
            String text = String.format(getResources().getString(R.string.searchUserRateAt10000), username);
            rateText.setText(Html.fromHtml(text));
        } else if(rateAtCountry) {
            int titleId = (gender == Gender.Male) ? R.string.searchUserRateAtCountryMale : R.string.searchUserRateAtCountryFeMale;
            String text = String.format(getResources().getString(titleId), username, rate, countryName);
            rateText.setText(Html.fromHtml(text));
        } else {
            int titleId = (gender == Gender.Male) ? R.string.searchUserRateMale : R.string.searchUserRateFeMale;
            String text = String.format(getResources().getString(titleId), username, rate, cityname);
            rateText.setText(Html.fromHtml(text));
        }
    }

    public void setOnProfileUpListener(OnProfileUpListener onProfileUpListener) {
        this.onProfileUpListener = onProfileUpListener;
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * init attaches it to the button. onProfileUpListener is read at click time, so clicks before
     * it is set are dropped.
     */
    private OnClickListener profileUpListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onProfileUpListener != null) {
                onProfileUpListener.onProfileUp(ProfileRateView.this);
            }
        }
    };

    public interface OnProfileUpListener {
        void onProfileUp(ProfileRateView profileRateView);
    }
}
