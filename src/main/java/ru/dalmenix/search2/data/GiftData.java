/*
 * Holds one gift entry as public mutable fields, with text fields starting as empty strings and
 * putDate as the creation time. equals and hashCode both cover every field, page and position
 * included, so the same gift shown at a different page or slot is a different value. Changing any
 * field of an instance already held in a hash set or map breaks lookup of that instance.
 */
package ru.dalmenix.search2.data;

import java.io.Serializable;

import org.joda.time.DateTime;

@SuppressWarnings("WeakerAccess")
public class GiftData implements Serializable {

    public GiftData() {}

    /**
     * Sets only id, profileId and imageUrl, and putDate still takes the current time. Two
     * instances built with the same arguments are therefore equal only if created in the same
     * millisecond or later given the same putDate.
     */
    public GiftData(long id, long profileId, String imageUrl) {
        this.id = id;
        this.profileId = profileId;
        this.imageUrl = imageUrl;
    }

    public int page;
    public int position;
    public long id;
    public long profileId;
    public String imageUrl = "";
    public String title = "";
    public String description = "";
    public boolean anonymous;
    public boolean isPrivate;
    public String message = "";
    public boolean visible;
    public long userProfileId;
    public DateTime putDate = DateTime.now();
    public boolean userDeleted;
    public int price;
    public long shopItemId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GiftData giftData = (GiftData) o;

        if (page != giftData.page) return false;
        if (position != giftData.position) return false;
        if (id != giftData.id) return false;
        if (profileId != giftData.profileId) return false;
        if (anonymous != giftData.anonymous) return false;
        if (isPrivate != giftData.isPrivate) return false;
        if (visible != giftData.visible) return false;
        if (userProfileId != giftData.userProfileId) return false;
        if (userDeleted != giftData.userDeleted) return false;
        if (price != giftData.price) return false;
        if (shopItemId != giftData.shopItemId) return false;
        // The string and date comparisons handle null even though these fields start non-null,
        // because callers can assign null to the public fields.
        if (imageUrl != null ? !imageUrl.equals(giftData.imageUrl) : giftData.imageUrl != null)
            return false;
        if (title != null ? !title.equals(giftData.title) : giftData.title != null) return false;
        if (description != null ? !description.equals(giftData.description) : giftData.description != null)
            return false;
        if (message != null ? !message.equals(giftData.message) : giftData.message != null)
            return false;
        return putDate != null ? putDate.equals(giftData.putDate) : giftData.putDate == null;

    }

    @Override
    public int hashCode() {
        int result = page;
        result = 31 * result + position;
        // Each long is folded into an int by XORing its high 32 bits into its low 32 bits before
        // the cast, the same scheme Long.hashCode uses.
        result = 31 * result + (int) (id ^ (id >>> 32));
        result = 31 * result + (int) (profileId ^ (profileId >>> 32));
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (anonymous ? 1 : 0);
        result = 31 * result + (isPrivate ? 1 : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (visible ? 1 : 0);
        result = 31 * result + (int) (userProfileId ^ (userProfileId >>> 32));
        result = 31 * result + (putDate != null ? putDate.hashCode() : 0);
        result = 31 * result + (userDeleted ? 1 : 0);
        result = 31 * result + price;
        result = 31 * result + (int) (shopItemId ^ (shopItemId >>> 32));
        return result;
    }
}
