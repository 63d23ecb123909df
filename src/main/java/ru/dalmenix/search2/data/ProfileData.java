/*
 * Holds one user's profile as plain public fields: a numeric id, a flag, a list of gifts and a
 * nested ProfileInfo that carries the displayed details. Identity is the id alone, so two
 * ProfileData objects with different contents but the same id are equal and hash alike, while
 * ProfileInfo compares and hashes every one of its fields. Copies are built by clone, which copies
 * the gift list and delegates to ProfileInfo.clone. That method copies fields by reflection, so
 * lists, avatar and dates inside the info are shared with the source object. Both constructors
 * fill every reference with a non-null default, which the comparison helpers rely on.
 */
package ru.dalmenix.search2.data;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import ru.dalmenix.search2.data.enums.Country;
import ru.dalmenix.structures.enums.Gender;
import ru.dalmenix.structures.enums.OnlineStatus;
import ru.dalmenix.search2.data.enums.Zodiac;
import ru.dalmenix.structures.Avatar;

/**
 * Класс описывающий профиль пользователя
 */
public class ProfileData implements Serializable, Cloneable {
    /**
     * The only field used by equals and hashCode; stays 0 when the no-argument constructor is
     * used.
     */
    public long id;
    /**
     * Starts false in both constructors and is carried over unchanged by clone.
     */
    public boolean profileFromDatabase;
    /**
     * clone gives the copy its own ArrayList, but the GiftData elements inside it are the same
     * objects.
     */
    public List<GiftData> giftDataList;
    public ProfileInfo profileInfo;

    /**
     * Fills the gift list and info with empty objects so the helpers below can dereference them
     * without null checks.
     */
    public ProfileData() {
        profileFromDatabase = false;
        giftDataList = new ArrayList<>();
        profileInfo = new ProfileInfo();
    }

    /**
     * Runs the no-argument constructor first so the defaults exist before the id is set.
     */
    public ProfileData(long profileId) {
        this();
        id = profileId;
    }

    /**
     * Returns true only when name, age, city, country, avatar and online status all match, and
     * false as soon as one differs; other fields and the id are ignored. A null name, city or
     * avatar on this side throws NullPointerException.
     */
    public boolean baseDiff(ProfileData other) {
        return profileInfo.name.equals(other.profileInfo.name) &&
                profileInfo.age == other.profileInfo.age &&
                profileInfo.city.equals(other.profileInfo.city) &&
                profileInfo.country == other.profileInfo.country &&
                profileInfo.avatar.equals(other.profileInfo.avatar) &&
                profileInfo.onlineStatus == other.profileInfo.onlineStatus;
    }

    /**
     * True only when age is non-zero and both name and city are non-empty; the constructor
     * defaults of 0 and "" all count as missing.
     */
    public boolean containsBasicInfo() {
        return profileInfo.age != 0 && !profileInfo.name.isEmpty() && !profileInfo.city.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so an instance of a subclass never equals a plain
        // ProfileData.
        if (o == null || getClass() != o.getClass()) return false;

        ProfileData that = (ProfileData) o;

        return id == that.id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high half into its low half, e.g. id
        // 0x100000002 gives 0x100000002 ^ 0x1 = 0x100000003, truncated to 3.
        return (int) (id ^ (id >>> 32));
    }

    /**
     * Compares only month and day with today's date in the default time zone, so the year is
     * ignored. A null birthdate throws NullPointerException.
     */
    public boolean isBirthday() {
        LocalDate today = LocalDate.now();
        return profileInfo.birthdate.getMonthOfYear() == today.getMonthOfYear() &&
                profileInfo.birthdate.getDayOfMonth() == today.getDayOfMonth();
    }

    @Override
    public ProfileData clone() {
        // Starts from new ProfileData() and then overwrites every field, so constructor defaults
        // never leak into the copy.
        ProfileData result = new ProfileData();
        result.id = id;
        result.profileFromDatabase = profileFromDatabase;
        result.giftDataList = new ArrayList<>(giftDataList);
        result.profileInfo = profileInfo.clone();
        return result;
    }

    /**
     * Класс описывающий информацию в профиле
     */
    public static class ProfileInfo implements Serializable, Cloneable {
        /**
         * Empty string by default; equals and hashCode still handle null should a caller assign
         * it.
         */
        public String name;
        public Avatar avatar;
        public Gender gender;
        public int age;
        public Country country;
        public String city;
        public long cityId;
        public OnlineStatus onlineStatus;
        /**
         * This and statusTime, upTime and regDate default to the moment of construction, so two
         * freshly built ProfileInfo objects usually differ under equals.
         */
        public DateTime lastVisitTime;
        public LocalDate birthdate;
        public int rate;
        public boolean vip;
        public boolean marked;
        public int balance;
        /**
         * Left null by the constructor, unlike the other strings except partnerName.
         */
        public String phone;
        public Zodiac zodiac;
        public boolean ignored;
        public int albumsCount;
        public int photosAvailableCount;
        public int photosCount;
        public int giftsCount;
        public String status;
        public DateTime statusTime;
        public long statusId;
        public boolean ableToSympathyVote;
        public Gender lookForGender;
        public int lookForAgeStart;
        public int lookForAgeStop;
        public int body;
        public int height;
        public int weight;
        public int eyes;
        public int appearance;
        /**
         * This and the other Integer lists start empty; clone copies only the list reference, so
         * the copy and the source share the same list.
         */
        public List<Integer> goals;
        public int family;
        public int relations;
        public int orientation;
        public int child;
        public int housing;
        public int support;
        public int finance;
        public int transport;
        public int education;
        public List<Integer> partnerPri;
        public List<Integer> life;
        public List<Integer> characterInfo;
        public int smoking;
        public int alcohol;
        public int activity;
        public List<Integer> interests;
        public String about;
        public DateTime upTime;
        public boolean hasUpTime;
        public long partnerId;
        public String partnerName;
        public boolean mayChangeGender;
        public boolean mayChangeUserNameFree;
        public boolean mayChangeBirthDate;
        public boolean isFriend;
        public boolean isIgnored;
        public boolean isPartialIgnored;
        public boolean isOppositeIgnored;
        public boolean isRequestOutPresent;
        public boolean isBlocked;
        public boolean removedLong;
        public String greeting;
        public boolean giftsLoaded;
        public int profession;
        public boolean notFound;
        public boolean rateAtCountry;
        public DateTime regDate;
        public boolean canOutgoingCall;

        /**
         * A new field with a reference type needs a default here if code should be able to use it
         * without a null check.
         */
        public ProfileInfo() {
            name = "";
            avatar = new Avatar();
            gender = Gender.Unknown;
            country = Country.Unknown;
            city = "";
            onlineStatus = OnlineStatus.Offline;
            lastVisitTime = DateTime.now();
            // Instant 0 converted in the default time zone, so an unset birthdate still reports a
            // month and day to isBirthday.
            birthdate = new LocalDate(0L);
            zodiac = Zodiac.Unknown;
            status = "";
            statusTime = DateTime.now();
            // Must run after gender is set, because it copies gender's value, Gender.Unknown, at
            // this point.
            lookForGender = gender;
            goals = new ArrayList<>();
            partnerPri = new ArrayList<>();
            life = new ArrayList<>();
            characterInfo = new ArrayList<>();
            interests = new ArrayList<>();
            about = "";
            upTime = DateTime.now();
            greeting = "";
            giftsLoaded = false;
            regDate = DateTime.now();
        }

        /**
         * Compares all fields: primitives first, then references through null-safe checks. A new
         * field must be added here and to hashCode, or equal objects could hash differently.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ProfileInfo that = (ProfileInfo) o;

            if (age != that.age) return false;
            if (cityId != that.cityId) return false;
            if (rate != that.rate) return false;
            if (vip != that.vip) return false;
            if (marked != that.marked) return false;
            if (balance != that.balance) return false;
            if (ignored != that.ignored) return false;
            if (albumsCount != that.albumsCount) return false;
            if (photosAvailableCount != that.photosAvailableCount) return false;
            if (photosCount != that.photosCount) return false;
            if (giftsCount != that.giftsCount) return false;
            if (statusId != that.statusId) return false;
            if (ableToSympathyVote != that.ableToSympathyVote) return false;
            if (lookForAgeStart != that.lookForAgeStart) return false;
            if (lookForAgeStop != that.lookForAgeStop) return false;
            if (body != that.body) return false;
            if (height != that.height) return false;
            if (weight != that.weight) return false;
            if (eyes != that.eyes) return false;
            if (appearance != that.appearance) return false;
            if (family != that.family) return false;
            if (relations != that.relations) return false;
            if (orientation != that.orientation) return false;
            if (child != that.child) return false;
            if (housing != that.housing) return false;
            if (support != that.support) return false;
            if (finance != that.finance) return false;
            if (transport != that.transport) return false;
            if (education != that.education) return false;
            if (smoking != that.smoking) return false;
            if (alcohol != that.alcohol) return false;
            if (activity != that.activity) return false;
            if (profession != that.profession) return false;
            if (hasUpTime != that.hasUpTime) return false;
            if (partnerId != that.partnerId) return false;
            if (mayChangeBirthDate != that.mayChangeBirthDate) return false;
            if (mayChangeGender != that.mayChangeGender) return false;
            if (mayChangeUserNameFree != that.mayChangeUserNameFree) return false;
            if (isFriend != that.isFriend) return false;
            if (isIgnored != that.isIgnored) return false;
            if (isPartialIgnored != that.isPartialIgnored) return false;
            if (isOppositeIgnored != that.isOppositeIgnored) return false;
            if (isRequestOutPresent != that.isRequestOutPresent) return false;
            if (isBlocked != that.isBlocked) return false;
            if (removedLong != that.removedLong) return false;
            if (notFound != that.notFound) return false;
            if (giftsLoaded != that.giftsLoaded) return false;
            if (rateAtCountry != that.rateAtCountry) return false;
            if (canOutgoingCall != that.canOutgoingCall) return false;
            // Null-safe equality: two nulls match, while one null and one non-null do not.
            if (name != null ? !name.equals(that.name) : that.name != null) return false;
            if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null) return false;
            if (gender != that.gender) return false;
            if (country != that.country) return false;
            if (city != null ? !city.equals(that.city) : that.city != null) return false;
            if (onlineStatus != that.onlineStatus) return false;
            if (lastVisitTime != null ? !lastVisitTime.equals(that.lastVisitTime) : that.lastVisitTime != null)
                return false;
            if (birthdate != null ? !birthdate.equals(that.birthdate) : that.birthdate != null)
                return false;
            if (phone != null ? !phone.equals(that.phone) : that.phone != null) return false;
            if (zodiac != that.zodiac) return false;
            if (status != null ? !status.equals(that.status) : that.status != null) return false;
            if (statusTime != null ? !statusTime.equals(that.statusTime) : that.statusTime != null)
                return false;
            if (lookForGender != that.lookForGender) return false;
            if (goals != null ? !goals.equals(that.goals) : that.goals != null) return false;
            if (partnerPri != null ? !partnerPri.equals(that.partnerPri) : that.partnerPri != null)
                return false;
            if (life != null ? !life.equals(that.life) : that.life != null) return false;
            if (characterInfo != null ? !characterInfo.equals(that.characterInfo) : that.characterInfo != null)
                return false;
            if (interests != null ? !interests.equals(that.interests) : that.interests != null)
                return false;
            if (about != null ? !about.equals(that.about) : that.about != null) return false;
            if (upTime != null ? !upTime.equals(that.upTime) : that.upTime != null) return false;
            if (partnerName != null ? !partnerName.equals(that.partnerName) : that.partnerName != null)
                return false;
            if (greeting != null ? !greeting.equals(that.greeting) : that.greeting != null)
                return false;

            return regDate != null ? regDate.equals(that.regDate) : that.regDate == null;
        }

        /**
         * Standard 31-multiplier chain over the same fields that equals compares, so equal objects
         * always produce the same hash.
         */
        @Override
        public int hashCode() {
            int result = name != null ? name.hashCode() : 0;
            result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
            result = 31 * result + (gender != null ? gender.hashCode() : 0);
            result = 31 * result + age;
            result = 31 * result + (country != null ? country.hashCode() : 0);
            result = 31 * result + (city != null ? city.hashCode() : 0);
            // Folds the 64-bit cityId into an int, as statusId and partnerId are folded below.
            result = 31 * result + (int) (cityId ^ (cityId >>> 32));
            result = 31 * result + (onlineStatus != null ? onlineStatus.hashCode() : 0);
            result = 31 * result + (lastVisitTime != null ? lastVisitTime.hashCode() : 0);
            result = 31 * result + (birthdate != null ? birthdate.hashCode() : 0);
            result = 31 * result + rate;
            // Booleans contribute 1 or 0.
            result = 31 * result + (vip ? 1 : 0);
            result = 31 * result + (marked ? 1 : 0);
            result = 31 * result + balance;
            result = 31 * result + (phone != null ? phone.hashCode() : 0);
            result = 31 * result + (zodiac != null ? zodiac.hashCode() : 0);
            result = 31 * result + (ignored ? 1 : 0);
            result = 31 * result + albumsCount;
            result = 31 * result + photosAvailableCount;
            result = 31 * result + photosCount;
            result = 31 * result + giftsCount;
            result = 31 * result + (status != null ? status.hashCode() : 0);
            result = 31 * result + (statusTime != null ? statusTime.hashCode() : 0);
            result = 31 * result + (int) (statusId ^ (statusId >>> 32));
            result = 31 * result + (ableToSympathyVote ? 1 : 0);
            result = 31 * result + (lookForGender != null ? lookForGender.hashCode() : 0);
            result = 31 * result + lookForAgeStart;
            result = 31 * result + lookForAgeStop;
            result = 31 * result + body;
            result = 31 * result + height;
            result = 31 * result + weight;
            result = 31 * result + eyes;
            result = 31 * result + appearance;
            result = 31 * result + (goals != null ? goals.hashCode() : 0);
            result = 31 * result + (partnerPri != null ? partnerPri.hashCode() : 0);
            result = 31 * result + family;
            result = 31 * result + relations;
            result = 31 * result + orientation;
            result = 31 * result + child;
            result = 31 * result + housing;
            result = 31 * result + support;
            result = 31 * result + finance;
            result = 31 * result + transport;
            result = 31 * result + education;
            result = 31 * result + (life != null ? life.hashCode() : 0);
            result = 31 * result + (characterInfo != null ? characterInfo.hashCode() : 0);
            result = 31 * result + (interests != null ? interests.hashCode() : 0);
            result = 31 * result + smoking;
            result = 31 * result + alcohol;
            result = 31 * result + activity;
            result = 31 * result + profession;
            result = 31 * result + (about != null ? about.hashCode() : 0);
            result = 31 * result + (upTime != null ? upTime.hashCode() : 0);
            result = 31 * result + (hasUpTime ? 1 : 0);
            result = 31 * result + (int) (partnerId ^ (partnerId >>> 32));
            result = 31 * result + (partnerName != null ? partnerName.hashCode() : 0);
            result = 31 * result + (mayChangeGender ? 1 : 0);
            result = 31 * result + (mayChangeUserNameFree ? 1 : 0);
            result = 31 * result + (isFriend ? 1 : 0);
            result = 31 * result + (isIgnored ? 1 : 0);
            result = 31 * result + (isPartialIgnored ? 1 : 0);
            result = 31 * result + (isOppositeIgnored ? 1 : 0);
            result = 31 * result + (isRequestOutPresent ? 1 : 0);
            result = 31 * result + (isBlocked ? 1 : 0);
            result = 31 * result + (removedLong ? 1 : 0);
            result = 31 * result + (notFound ? 1 : 0);
            result = 31 * result + (greeting != null ? greeting.hashCode() : 0);
            result = 31 * result + (giftsLoaded ? 1 : 0);
            result = 31 * result + (regDate != null ? regDate.hashCode() : 0);
            result = 31 * result + (rateAtCountry ? 1 : 0);
            result = 31 * result + (canOutgoingCall ? 1 : 0);
            result = 31 * result + (mayChangeBirthDate ? 1 : 0);
            return result;
        }

        /**
         * True for any rate of 20 or less, including 0 and negative values; e.g. rate 20 gives
         * true and 21 gives false.
         */
        public boolean highRate() {
            return rate <= 20;
        }

        /**
         * Copies field values by reflection, so fields added later are picked up without editing
         * this method.
         */
        @Override
        public ProfileInfo clone() {
            ProfileInfo result = new ProfileInfo();
            // Only fields declared in ProfileInfo itself are copied, not those of any superclass.
            Field[] fields = this.getClass().getDeclaredFields();
            for (Field f : fields) {
                // Final fields are skipped because Field.set cannot write them.
                if (!Modifier.isFinal(f.getModifiers())) {
                    try {
                        // Copies the reference, not a deep copy: avatar, dates and lists end up
                        // shared between the two objects.
                        f.set(result, f.get(this));
                    } catch (Exception e) {
                        // On failure the stack trace is printed and the loop continues, so that
                        // field keeps its constructor default in the copy.
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }
    }
}
