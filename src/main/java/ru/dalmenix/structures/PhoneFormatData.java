/*
 * Holds the phone-number format for one country, as parsed by Gson from the "phone_rules",
 * "country_code" and "phone_example" keys. validate accepts a phone number if it is not the sample
 * number and at least one PhoneRules entry accepts it. Both classes are Parcelable, and each one's
 * writer and Parcel constructor must keep the same field order.
 */
package ru.dalmenix.structures;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class PhoneFormatData implements Parcelable, Serializable
{
    @SerializedName("phone_rules")
    public PhoneRules[] phoneRules = new PhoneRules[0];

    @SerializedName("country_code")
    public int countryCode;

    @SerializedName("phone_example")
    public String phoneExample = "";

    public boolean validate(final String phone)
    {
        // Null, empty input and the example number itself are rejected. For example, with
        // countryCode 7 and phoneExample "+79991234567", the input "9991234567" is refused.
        if (phone != null && !phone.isEmpty() && !("+" + this.countryCode + phone).equals(this.phoneExample))
        {
            // With an empty rules array no rule can accept the number, so the result is false.
            for (PhoneRules rules : this.phoneRules)
            {
                if (rules.validate(phone))
                    return true;
            }
        }

        return false;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeTypedArray(this.phoneRules, flags);
        dest.writeInt(this.countryCode);
        dest.writeString(this.phoneExample);
    }

    public PhoneFormatData()
    {
    }

    protected PhoneFormatData(Parcel in)
    {
        this.phoneRules = in.createTypedArray(PhoneRules.CREATOR);
        this.countryCode = in.readInt();
        this.phoneExample = in.readString();
    }

    public static final Creator<PhoneFormatData> CREATOR = new Creator<PhoneFormatData>()
    {
        @Override
        public PhoneFormatData createFromParcel(Parcel source)
        {
            return new PhoneFormatData(source);
        }

        @Override
        public PhoneFormatData[] newArray(int size)
        {
            return new PhoneFormatData[size];
        }
    };

    /**
     * One prefix rule. The digit limits include the country code, and validate subtracts the
     * code's length from them.
     */
    public static class PhoneRules implements Parcelable, Serializable
    {
        @SerializedName("abc")
        public String prefix = "";

        @SerializedName("ccode")
        public int countryCode;

        @SerializedName("plmax")
        public int maxDigits;

        @SerializedName("plmin")
        public int minDigits;

        public boolean validate(final String phone)
        {
            int codeLen = ("" + this.countryCode).length();
            // The prefix field is a comma-separated list, for example "900,901". An empty prefix
            // string splits to [""], and since startsWith("") is true it matches any phone.
            List<String> prefixes = Arrays.asList(this.prefix.split(","));

            if (prefixes.isEmpty())
                return true;

            for (String prefix : prefixes)
            {
                // The first matching prefix decides the result, and later prefixes are not tried.
                // For example, with country code 7 and plmin = plmax = 11, the phone must be
                // exactly 10 chars.
                if (phone.startsWith(prefix))
                    return phone.length() >= this.minDigits - codeLen && phone.length() <= this.maxDigits - codeLen;
            }

            return false;
        }

        public PhoneRules(final String prefix, final int countryCode, final int minDigits, final int maxDigits)
        {
            this.prefix = prefix;
            this.countryCode = countryCode;
            this.minDigits = minDigits;
            this.maxDigits = maxDigits;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(this.prefix);
            dest.writeInt(this.countryCode);
            // maxDigits is written before minDigits, and the Parcel constructor reads them in that
            // same order.
            dest.writeInt(this.maxDigits);
            dest.writeInt(this.minDigits);
        }

        protected PhoneRules(Parcel in)
        {
            this.prefix = in.readString();
            this.countryCode = in.readInt();
            this.maxDigits = in.readInt();
            this.minDigits = in.readInt();
        }

        public static final Creator<PhoneRules> CREATOR = new Creator<PhoneRules>()
        {
            @Override
            public PhoneRules createFromParcel(Parcel source)
            {
                return new PhoneRules(source);
            }

            @Override
            public PhoneRules[] newArray(int size)
            {
                return new PhoneRules[size];
            }
        };
    }
}
