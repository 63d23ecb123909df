/*
 * Pairs an integer id with a display name, for picker entries such as countries. It can be passed
 * as a Parcelable or serialized. The static helpers turn an array of pairs into its names and find
 * an entry by name.
 */
package ru.dalmenix.structures;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IdNameData implements Parcelable, Serializable
{
    public int id;
    /**
     * Defaults to an empty string, though the Parcel constructor stores whatever readString
     * returns.
     */
    public String name = "";

    public IdNameData()
    {
    }

    public IdNameData(final int pId, final String pName)
    {
        this.id = pId;
        this.name = pName;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    protected IdNameData(Parcel in)
    {
        this.id = in.readInt();
        this.name = in.readString();
    }

    /**
     * An id of 0 means unset. CountryMap.idByCountry returns 0 for countries outside its
     * catalogue.
     */
    public boolean isValid()
    {
        return id != 0;
    }

    public static final Creator<IdNameData> CREATOR = new Creator<IdNameData>()
    {
        @Override
        public IdNameData createFromParcel(Parcel source)
        {
            return new IdNameData(source);
        }

        @Override
        public IdNameData[] newArray(int size)
        {
            return new IdNameData[size];
        }
    };

    @Override
    public boolean equals(Object o)
    {
        if (o instanceof IdNameData)
        {
            IdNameData obj = (IdNameData) o;
            // Both id and name must match. Name matching is case-sensitive here, unlike getByName.
            return obj.id == this.id && obj.name.equals(this.name);
        }

        // For anything that is not an IdNameData this is Object's reference check, which is false.
        return super.equals(o);
    }

    @Override
    public int hashCode()
    {
        return 31 * id + (name != null ? name.hashCode() : 0);
    }

    public static String[] createNamesFromList(IdNameData[] idNameEntities)
    {
        List<String> names = new ArrayList<>();
        for (IdNameData e : idNameEntities)
        {
            names.add(e.name);
        }

        // Names keep the array's order, so index i of the result labels entry i.
        return names.toArray(new String[names.size()]);
    }

    /**
     * Trims only the search term, compares ignoring case and returns the first match, or null when
     * nothing matches.
     */
    public static IdNameData getByName(IdNameData[] idNameEntities, String name)
    {
        for (IdNameData e : idNameEntities)
        {
            if (e.name.equalsIgnoreCase(name.trim()))
            {
                return e;
            }
        }

        return null;
    }
}
