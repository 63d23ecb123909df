/*
 * Builds a fixed catalogue of supported countries, each with a numeric id, Country constant, flag
 * drawable, name string and case-form name string. Every record is indexed three ways: by id, by
 * Country and by list position. The list order is what pickers show and what position lookups use.
 * The constructor appends the general countries, sorts them by localized name, then inserts four
 * pinned countries at positions 0 to 3. One shared instance is created by init and read through
 * instance(). Lookups for unknown input return fallbacks such as Country.Unknown, 0, -1 or a
 * generic string.
 */
package ru.dalmenix.structures;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mint.dating.R;

import ru.dalmenix.structures.enums.Country;

public final class CountryMap
{
    private static final String LOG_TAG = "CountryMap";
    /**
     * Stays null until init runs, so any caller of instance() before init gets null.
     */
    private static CountryMap instance = null;

    /**
     * Used to resolve names both when sorting in the constructor and in later lookups.
     */
    private final Context context;
    private final Map<Integer, Record> mapById = new TreeMap<>();
    /**
     * A TreeMap keyed by the enum orders entries by ordinal. It is used here only for lookup.
     */
    private final Map<Country, Record> mapByEnum = new TreeMap<>();
    /**
     * The display order. Indexes in this list are the positions used by countryByPosition,
     * positionByCountry and the name lists.
     */
    private final List<Record> list = new ArrayList<>();

    public static void init(Application app)
    {
        // Later calls keep the first instance and ignore their Application argument.
        if (instance == null)
        {
            instance = new CountryMap(app);
        }
    }

    public static CountryMap instance()
    {
        return instance;
    }

    /**
     * One row of the catalogue. The same object is shared by both maps and the list.
     */
    private class Record
    {
        public int id;
        public Country enumeration;
        public int drawableRes;
        public int textRes;
        public int textCaseRes;
    }

    public CountryMap(final Context context)
    {
        this.context = context;

        append(10875, Country.Abkhazia, R.drawable.flag_abkhazia, R.string.country_abkhazia, R.string.country_abkhazia_case);
        append(245, Country.Armenia, R.drawable.flag_armenia, R.string.country_armenia, R.string.country_armenia_case);
        append(81, Country.Azerbaijan, R.drawable.flag_azerbaijan, R.string.country_azerbaijan, R.string.country_azerbaijan_case);
        append(428, Country.Bulgaria, R.drawable.flag_bulgaria, R.string.country_bulgaria, R.string.country_bulgaria_case);
        append(10874, Country.CzechRepublic, R.drawable.flag_czech_republic, R.string.country_czech_republic, R.string.country_czech_republic_case);
        append(10968, Country.Estonia, R.drawable.flag_estonia, R.string.country_estonia, R.string.country_estonia_case);
        append(10668, Country.France, R.drawable.flag_france, R.string.country_france, R.string.country_france_case);
        append(1280, Country.Georgia, R.drawable.flag_georgia, R.string.country_georgia, R.string.country_georgia_case);
        append(1012, Country.Germany, R.drawable.flag_germany, R.string.country_germany, R.string.country_germany_case);
        append(1393, Country.Israel, R.drawable.flag_israel, R.string.country_israel, R.string.country_israel_case);
        append(1786, Country.Italy, R.drawable.flag_italy, R.string.country_italy, R.string.country_italy_case);
        append(2303, Country.Kyrgyzstan, R.drawable.flag_kyrgyzstan, R.string.country_kyrgyzstan, R.string.country_kyrgyzstan_case);
        append(2448, Country.Latvia, R.drawable.flag_latvia, R.string.country_latvia, R.string.country_latvia_case);
        append(2514, Country.Lithuania, R.drawable.flag_lithuania, R.string.country_lithuania, R.string.country_lithuania_case);
        append(2788, Country.Moldova, R.drawable.flag_moldova, R.string.country_moldova, R.string.country_moldova_case);
        append(2897, Country.Poland, R.drawable.flag_poland, R.string.country_poland, R.string.country_poland_case);
        append(9575, Country.Tajikistan, R.drawable.flag_tajikistan, R.string.country_tajikistan, R.string.country_tajikistan_case);
        append(9638, Country.Turkmenistan, R.drawable.flag_turkmenistan, R.string.country_turkmenistan, R.string.country_turkmenistan_case);
        append(9787, Country.Uzbekistan, R.drawable.flag_uzbekistan, R.string.country_uzbekistan, R.string.country_uzbekistan_case);
        append(616, Country.UnitedKingdom, R.drawable.flag_united_kingdom, R.string.country_united_kingdom, R.string.country_united_kingdom_case);
        append(5681, Country.UnitedStates, R.drawable.flag_united_states, R.string.country_united_states, R.string.country_united_states_case);

        // Sort by localized name
        Collections.sort(this.list, new Comparator<Record>()
        {
            @Override
            public int compare(Record r1, Record r2) {
                return context.getString(r1.textRes).compareTo(context.getString(r2.textRes));
            }
        });

        // Pinned to the top of the list
        append(3159, Country.Russia, R.drawable.flag_russia, R.string.country_russia, R.string.country_russia_case, 0);
        append(9908, Country.Ukraine, R.drawable.flag_ukraine, R.string.country_ukraine, R.string.country_ukraine_case, 1);
        append(248, Country.Belarus, R.drawable.flag_belarus, R.string.country_belarus, R.string.country_belarus_case, 2);
        append(1894, Country.Kazakhstan, R.drawable.flag_kazakhstan, R.string.country_kazakhstan, R.string.country_kazakhstan_case, 3);
    }

    public List<String> countryNamesList()
    {
        return countryNamesList(this.context);
    }

    /**
     * Names come from the given context, but the order stays the one sorted at construction. A
     * picker built from this list matches countryByPosition only as long as that order is kept.
     */
    public List<String> countryNamesList(Context c)
    {
        List<String> countries = new ArrayList<>();
        for (Record e : this.list)
        {
            countries.add(c.getString(e.textRes));
        }

        return countries;
    }

    /**
     * Returns id and localized name pairs in list order, so index i matches countryByPosition(i).
     */
    public IdNameData[] idNameDatas()
    {
        IdNameData[] idNameDataList = new IdNameData[this.list.size()];
        int cnt = 0;
        for (Record e : this.list)
        {
            idNameDataList[cnt++] = new IdNameData(e.id, this.context.getString(e.textRes));
        }

        return idNameDataList;
    }

    public Country countryByPosition(int position)
    {
        if (position >= this.list.size() || position < 0)
        {
            // Logs the rejected position and returns Country.Unknown rather than throwing.
            Log.w(LOG_TAG, String.format("position >= %d || position < 0", position));
            return Country.Unknown;
        }

        return this.list.get(position).enumeration;
    }

    /**
     * Adds to the end of the list. A repeated id or Country would replace the map entry but leave
     * a second row in the list.
     */
    private void append(final int pId,
                        final Country pEnumeration,
                        final int pDrawableRes,
                        final int pTextRes,
                        final int pTextCaseRes)
    {
        Record r = new Record();
        r.id = pId;
        r.enumeration = pEnumeration;
        r.drawableRes = pDrawableRes;
        r.textRes = pTextRes;
        r.textCaseRes = pTextCaseRes;

        this.mapById.put(r.id, r);
        this.mapByEnum.put(r.enumeration, r);
        this.list.add(r);
    }

    /**
     * Same as the other append, but inserts at pPos, shifting later rows down. pPos must be
     * between 0 and the current list size.
     */
    private void append(final int pId,
                        final Country pEnumeration,
                        final int pDrawableRes,
                        final int pTextRes,
                        final int pTextCaseRes,
                        final int pPos)
    {
        Record r = new Record();
        r.id = pId;
        r.enumeration = pEnumeration;
        r.drawableRes = pDrawableRes;
        r.textRes = pTextRes;
        r.textCaseRes = pTextCaseRes;

        this.mapById.put(r.id, r);
        this.mapByEnum.put(r.enumeration, r);
        this.list.add(pPos, r);
    }

    public int drawableByCountry(final Country pCountry)
    {
        Record r = this.mapByEnum.get(pCountry);
        if (r != null)
        {
            return r.drawableRes;
        }
        else
        {
            // Countries outside the catalogue get a stock platform error icon instead of a flag.
            return android.R.drawable.stat_notify_error;
        }
    }

    public String nameByCountry(final Country pCountry)
    {
        Record r = this.mapByEnum.get(pCountry);
        if (r != null)
        {
            return this.context.getString(r.textRes);
        }
        else
        {
            return this.context.getString(R.string.country_unknown);
        }
    }

    public String caseNameByCountry(final Country pCountry)
    {
        Record r = this.mapByEnum.get(pCountry);
        if (r != null)
        {
            return this.context.getString(r.textCaseRes);
        }
        else
        {
            return this.context.getString(R.string.country_unknown_case);
        }
    }

    /**
     * Returns 0 for countries outside the catalogue, which makes an IdNameData built from it
     * report isValid() as false.
     */
    public int idByCountry(final Country pCountry)
    {
        if (this.mapByEnum.get(pCountry) != null)
        {
            return this.mapByEnum.get(pCountry).id;
        }
        else
        {
            return 0;
        }
    }

    public Country countryById(final int pId)
    {
        Record r = this.mapById.get(pId);
        if (r == null)
        {
            return Country.Unknown;
        }

        return r.enumeration;
    }

    /**
     * A linear scan over the list. For example, Russia gives 0 because it is pinned first, and a
     * country not in the list gives -1.
     */
    public int positionByCountry(final Country pCountry)
    {
        int r = 0;
        for (Record o : this.list)
        {
            if (o.enumeration.equals(pCountry))
            {
                return r;
            }

            r++;
        }

        return -1;
    }

    public IdNameData idNameByCountry(final Country pCountry)
    {
        return new IdNameData(this.idByCountry(pCountry), nameByCountry(pCountry));
    }
}
