package ru.dalmenix.search2.client.commands;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.quanotro.utils.safejson.SafeJsonArray;
import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.search2.data.VelsaVikStatus;
import ru.dalmenix.search2.data.enums.AgeGroup;
import ru.dalmenix.search2.data.enums.Country;
import ru.dalmenix.search2.data.enums.PhotoBlockAppealDecision;
import ru.dalmenix.search2.data.enums.PhotoBlockReason;
import ru.dalmenix.search2.data.enums.PhotoStatus;
import ru.dalmenix.search2.data.enums.Zodiac;
import ru.dalmenix.structures.Avatar;
import ru.dalmenix.structures.enums.Gender;
import ru.dalmenix.structures.enums.OnlineStatus;

/**
 * Reads the typed fields of the server's profile and item objects from a SafeJsonObject, which it
 * wraps without copying, so setters write into the wrapped object.
 * Dates travel as ISO-8601, as ISODateTimeFormat writes them: a date-time as
 * "2024-05-01T10:15:30.000+03:00" (the offset is kept), a plain date as "2024-05-01". An age group
 * travels as its ordinal in AgeGroup.
 */
public class SafeJsonObjectExtended {

    private static final DateTimeFormatter DATE_TIME_PARSER = ISODateTimeFormat.dateTimeParser().withOffsetParsed();
    private static final DateTimeFormatter DATE_FORMAT = ISODateTimeFormat.date();

    private final SafeJsonObject json;

    public SafeJsonObjectExtended(SafeJsonObject json) {
        this.json = json;
    }

    /**
     * Null when the name is missing, null or not an ISO-8601 date-time.
     */
    public DateTime dateTime(String name) {
        if (json.isNull(name)) {
            return null;
        }
        try {
            return DATE_TIME_PARSER.parseDateTime(json.getString(name));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Null when the name is missing, null or not an ISO-8601 date. A date-time is cut to its date.
     */
    public LocalDate date(String name) {
        if (json.isNull(name)) {
            return null;
        }
        final String value = json.getString(name);
        try {
            return DATE_FORMAT.parseLocalDate(value);
        } catch (IllegalArgumentException e) {
            try {
                return DATE_TIME_PARSER.parseDateTime(value).toLocalDate();
            } catch (IllegalArgumentException e2) {
                return null;
            }
        }
    }

    /**
     * The server sends sex as 1 for a man and 2 for a woman.
     */
    public Gender gender(String name) {
        return Gender.fromId(json.getInteger(name));
    }

    public Country country(String name) {
        return Country.fromId(json.getInteger(name));
    }

    public Avatar avatar(String name) {
        return new Avatar(json.getString(name));
    }

    public OnlineStatus onlineStatus(String name) {
        return OnlineStatus.fromName(json.getString(name));
    }

    /**
     * The profile-of-the-day service's state word, as PutVelsaVikByCountryCommand sends it:
     * "progress", "stop" (paused) or "finished"; any other word is Unknown.
     */
    public VelsaVikStatus getVelsaVikStatus(String name) {
        final String status = json.getString(name);
        if ("progress".equalsIgnoreCase(status)) return VelsaVikStatus.Progress;
        if ("stop".equalsIgnoreCase(status)) return VelsaVikStatus.Paused;
        if ("finished".equalsIgnoreCase(status)) return VelsaVikStatus.Finished;
        return VelsaVikStatus.Unknown;
    }

    public AgeGroup getAgeGroup(String name) {
        final int index = json.getInteger(name);
        final AgeGroup[] groups = AgeGroup.values();
        return index >= 0 && index < groups.length ? groups[index] : AgeGroup.G_UNKNOWN;
    }

    public void setAgeGroup(String name, AgeGroup ageGroup) {
        json.setInteger(name, ageGroup == null ? AgeGroup.G_UNKNOWN.ordinal() : ageGroup.ordinal());
    }

    /**
     * A zodiac sign travels as its ordinal in Zodiac, as ProfileCommand reads it; any other number
     * gives Unknown.
     */
    public Zodiac getZodiac(String name) {
        final int index = json.getInteger(name);
        final Zodiac[] signs = Zodiac.values();
        return index >= 0 && index < signs.length ? signs[index] : Zodiac.Unknown;
    }

    /**
     * A photo's moderation state travels as text: "on_check" (also written "oncheck") and
     * "blocked"; any other text, a missing value included, counts as Confirmed, as the photo
     * commands read it.
     */
    public PhotoStatus getPhotoStatus(String name) {
        final String value = json.isNull(name) ? "" : json.getString(name);
        switch (value) {
            case "on_check":
            case "oncheck":
                return PhotoStatus.OnCheck;
            case "blocked":
                return PhotoStatus.Blocked;
            default:
                return PhotoStatus.Confirmed;
        }
    }

    /**
     * A block reason travels as its name in lower case ("no_face"), as GetEventsCommand reads it;
     * any other text gives null.
     */
    public static PhotoBlockReason nameToBlockReason(String name) {
        for (PhotoBlockReason reason : PhotoBlockReason.values()) {
            if (reason.name().toLowerCase(Locale.ROOT).equals(name)) {
                return reason;
            }
        }
        return null;
    }

    /**
     * An appeal decision travels as its name in lower case ("wait"); any other text gives null.
     */
    public static PhotoBlockAppealDecision nameToBlockAppealDecision(String name) {
        for (PhotoBlockAppealDecision decision : PhotoBlockAppealDecision.values()) {
            if (decision.name().toLowerCase(Locale.ROOT).equals(name)) {
                return decision;
            }
        }
        return null;
    }

    public SafeJsonObject getJsonObject(String name) {
        return json.getJsonObject(name);
    }

    public SafeJsonArray getJsonArray(String name) {
        return json.getJsonArray(name);
    }
}
