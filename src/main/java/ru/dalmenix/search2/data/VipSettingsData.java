package ru.dalmenix.search2.data;

import org.joda.time.DateTime;
import ru.dalmenix.structures.enums.Country;
import ru.dalmenix.structures.enums.Gender;

/**
 * The VIP settings as the settings screen shows and saves them: the message filter (who may
 * write: gender, country, age range, with photos only) and the VIP switches (lift in search,
 * stop searches, unlimited sympathies, invisibility) and when the VIP status ends. The commands read and write the fields
 * directly; a new instance holds the filter off and every switch off.
 */
public class VipSettingsData {
    public boolean messagesFilter;
    public Gender messagesFilterGender;
    public Country messagesFilterCountry;
    public boolean messagesFilterPhotos;
    public int messagesFilterFromAge;
    public int messagesFilterToAge;
    public boolean goUp;
    public boolean stopSearch;
    public boolean sympathyUnlim;
    public boolean invisible;
    /** When the VIP status ends; null when the reply names no end. */
    public DateTime endDate;
}
