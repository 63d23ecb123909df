/*
 * Holds phone validation rules, read by Gson from the keys in @SerializedName and passed between
 * Android components as a Parcelable. validate rejects null, empty or example-matching input, then
 * accepts a number when any PhoneRules entry accepts it. Each rule checks an optional prefix list
 * and a length range, minus the digit count of the country code. In both classes, the read and
 * write order of Parcel fields must stay in step.
 */
package ru.dalmenix.search2.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Правила для валидации поля телефона
 */
@SuppressWarnings("WeakerAccess")
public class PhoneFormatData implements Parcelable, Serializable {
    @SerializedName(value = "phone_rules") public PhoneRules[] phoneRules = new PhoneRules[0];
    @SerializedName(value = "phone_example") public String phoneExample = "";
    @SerializedName(value = "country_code")public int countryCode;

    public static class PhoneRules implements Parcelable, Serializable {
        @SerializedName(value = "abc") public String prefix;
        @SerializedName(value = "ccode") public int countryCode;
        @SerializedName(value = "plmax") public int maxDigits;
        @SerializedName(value = "plmin") public int minDigits;

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PhoneRules> CREATOR = new Creator<PhoneRules>() {
            @Override
            public PhoneRules createFromParcel(Parcel in) {
                return new PhoneRules(in);
            }

            @Override
            public PhoneRules[] newArray(int size) {
                return new PhoneRules[size];
            }
        };

        public PhoneRules(String prefix, int countryCode, int minDigits, int maxDigits) {
            this.prefix = prefix;
            this.countryCode = countryCode;
            this.minDigits = minDigits;
            this.maxDigits = maxDigits;
        }

        /**
         * prefix is a comma-separated list; an empty prefix splits to [""], which every phone
         * starts with. The empty-list branch is reached only when prefix holds nothing but commas.
         * Example: countryCode 7 has length 1, so with minDigits 11, maxDigits 11 and prefix "9",
         * "9123456789" (10 chars) passes.
         */
        public boolean validate(String phone) {
            int countryCodeLength = ("" + countryCode).length();
            final List<String> list = Arrays.asList(prefix.split(","));
            if (list.isEmpty()) {
                return phone.length() >= minDigits - countryCodeLength &&
                        phone.length() <= maxDigits - countryCodeLength;
            }

            for (String prefix : list) {
                if (!phone.startsWith(prefix)) {
                    continue;
                }
                return phone.length() >= minDigits - countryCodeLength &&
                        phone.length() <= maxDigits - countryCodeLength;
            }

            return false;
        }

        /**
         * Reads in the order writeToParcel writes: prefix, countryCode, maxDigits, minDigits.
         */
        public PhoneRules(Parcel in) {
            this.prefix = "";
            prefix = in.readString();
            countryCode = in.readInt();
            maxDigits = in.readInt();
            minDigits = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(prefix);
            dest.writeInt(countryCode);
            dest.writeInt(maxDigits);
            dest.writeInt(minDigits);
        }
    }

    /**
     * Appends countryCode to "+" and compares the result with phoneExample. With code 7 and
     * example "+79001234567", the phone "9001234567" is refused even if a rule fits. An empty
     * phoneRules array accepts nothing.
     */
    public boolean validate(String phone) {
        if (phone == null || phone.isEmpty()) {
            return false;
        }

        StringBuilder result = new StringBuilder("+");
        if (result.append(countryCode).append(phone).toString()
                .equals(phoneExample)){
            return false;
        }
        for (PhoneRules phoneRule : phoneRules) {
            if (phoneRule.validate(phone)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PhoneFormatData() {}

    public static final Creator<PhoneFormatData> CREATOR = new Creator<PhoneFormatData>() {
        @Override
        public PhoneFormatData createFromParcel(Parcel in) {
            return new PhoneFormatData(in);
        }

        @Override
        public PhoneFormatData[] newArray(int size) {
            return new PhoneFormatData[size];
        }
    };

    /**
     * Must read phoneRules, countryCode and phoneExample in the same order writeToParcel writes
     * them.
     */
    public PhoneFormatData(Parcel in) {
        phoneRules = in.createTypedArray(PhoneRules.CREATOR);
        countryCode = in.readInt();
        phoneExample = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(phoneRules, flags);
        dest.writeInt(countryCode);
        dest.writeString(phoneExample);
    }
}
