/*
 * Stores feed events and the photo ids attached to them in the EVENTS and EVENT_PHOTOS tables, and
 * reads them back one stored page at a time. Writes run inside a transaction under the
 * taborDatabase lock. Reads rebuild each EventData from one row and then load its photos by event
 * id. Each EventData and EventPhotoData object is built around the profile or photo repository it
 * receives.
 */
package ru.dalmenix.repositories;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.dalmenix.repositories.data.EventData;
import ru.dalmenix.repositories.data.EventPhotoData;
import ru.dalmenix.structures.Avatar;

public class EventDataRepository extends SqlRepository {
    private final ProfileDataRepository profileDataRepository;
    private final PhotoDataRepository photoDataRepository;

    //region DA

    public EventDataRepository(TaborDatabase taborDatabase, ProfileDataRepository profileDataRepository, PhotoDataRepository photoDataRepository) {
        super(taborDatabase);
        this.profileDataRepository = profileDataRepository;
        this.photoDataRepository = photoDataRepository;
    }

    /**
     * Writes all events and their photo rows in one transaction, and INSERT OR REPLACE overwrites
     * conflicting rows. photoUrl must be non-null because toString() is called on it. Each photo
     * row takes the event's albumId rather than a value from the photo, and a null friendPhotos
     * adds no photo rows.
     */
    public void insertEventDataList(Collection<EventData> events) {
        synchronized (taborDatabase) {
            Transaction t = beginTransaction();
            for (EventData event : events) {
                t.execQuery(
                        "INSERT OR REPLACE INTO EVENTS " +
                                " (PAGE, POSITION, ID, EVENT_TYPE, PROFILE_FROM_ID, PROFILE_TO_ID," +
                                " SOURCE_ID, PHOTO_URL, ALBUM_ID, MESSAGE, PUT_TIME, PHOTO_USER_ID, ANONYMOUS, GIFT_ID) " +
                                " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                        param(event.page), param(event.position), param(event.id), param(event.eventType),
                        param(event.profileIdFrom), param(event.profileIdTo), param(event.sourceId),
                        param(event.photoUrl.toString()), param(event.albumId), param(event.message),
                        param(event.putTime), param(event.photoUserId), param(event.anonymous),
                        param(event.giftId)
                );
                if (event.friendPhotos != null) {
                    for (EventPhotoData friendPhoto : event.friendPhotos) {
                        t.execQuery(
                                "INSERT OR REPLACE INTO EVENT_PHOTOS" +
                                        " (EVENT_ID, PHOTO_ID, ALBUM_ID) VALUES" +
                                        " (?, ?, ?)",
                                param(event.id), param(friendPhoto.photoId), param(event.albumId)
                        );
                    }
                }
            }

            t.close();
        }
    }

    /**
     * Returns the events of one stored page in position order, and an empty list when the page has
     * none. Each event triggers a further photo query.
     */
    public List<EventData> queryEventDatas(int page) {
        synchronized (taborDatabase) {
            TaborDatabaseCursor cursor = selectQuery("" +
                    "SELECT PAGE, POSITION, ID, EVENT_TYPE, PROFILE_FROM_ID, PROFILE_TO_ID, SOURCE_ID, PHOTO_URL, ALBUM_ID, MESSAGE, PUT_TIME, PHOTO_USER_ID, ANONYMOUS, GIFT_ID " +
                    "FROM EVENTS " +
                    "WHERE PAGE = ? " +
                    "ORDER BY PAGE, POSITION", param(page));

            ArrayList<EventData> result = new ArrayList<>();
            while (cursor.moveToNext()) {
                result.add(eventFromCursor(cursor));
            }
            cursor.close();
            return result;
        }
    }

    /**
     * The column indexes must match the SELECT order in queryEventDatas. anonymous is stored as an
     * integer, and any non-zero value reads as true.
     */
    private EventData eventFromCursor(TaborDatabaseCursor c) {
        EventData eventData = new EventData(profileDataRepository);
        eventData.page = c.getInt(0);
        eventData.position = c.getInt(1);
        eventData.id = c.getLong(2);
        eventData.eventType = readEventType(c, 3);
        eventData.profileIdFrom = c.getLong(4);
        eventData.profileIdTo = c.getLong(5);
        eventData.sourceId = c.getLong(6);
        eventData.photoUrl = new Avatar(c.getString(7));
        eventData.albumId = c.getLong(8);
        eventData.message = c.getString(9);
        eventData.putTime = readDateTime(c, 10);
        eventData.photoUserId = c.getLong(11);
        eventData.anonymous = c.getInt(12) != 0;
        eventData.giftId = c.getLong(13);
        eventData.friendPhotos = queryPhotos(eventData.id);
        return eventData;
    }

    /**
     * Takes no lock of its own and relies on the lock held by queryEventDatas, its caller. It
     * returns an empty list, never null, when the event has no photos.
     */
    private Collection<EventPhotoData> queryPhotos(long eventId) {
        TaborDatabaseCursor cursor = selectQuery(
                "SELECT PHOTO_ID, ALBUM_ID FROM EVENT_PHOTOS WHERE EVENT_ID = ?",
                param(eventId)
        );
        ArrayList<EventPhotoData> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            EventPhotoData eventPhotoData = new EventPhotoData(photoDataRepository);
            eventPhotoData.eventId = eventId;
            eventPhotoData.photoId = cursor.getLong(0);
            eventPhotoData.albumId = cursor.getLong(1);
            result.add(eventPhotoData);
        }
        cursor.close();
        return result;
    }

    /**
     * Deletes the event and its photo rows in one transaction, so both go or neither does.
     */
    public void delete(long eventId) {
        synchronized (taborDatabase) {
            Transaction t = beginTransaction();
            t.execQuery("DELETE FROM EVENTS WHERE ID = ?", param(eventId));
            t.execQuery("DELETE FROM EVENT_PHOTOS WHERE EVENT_ID = ?", param(eventId));
            t.close();
        }
    }

    /**
     * Empties both tables in a single transaction.
     */
    public void deleteAll() {
        synchronized (taborDatabase) {
            Transaction t = beginTransaction();
            t.execQuery("DELETE FROM EVENTS");
            t.execQuery("DELETE FROM EVENT_PHOTOS");
            t.close();
        }
    }

    /**
     * Deletes the event rows of one stored page within a transaction.
     */
    public void deletePage(int page) {
        synchronized (taborDatabase) {
            Transaction t = beginTransaction();
            t.execQuery("DELETE FROM EVENTS WHERE PAGE = ?", param(page));
            t.close();
        }
    }

    //endregion
}
