package ru.dalmenix.search2.dao;

import java.util.ArrayList;

import app.profile.model.EventRecord;
import app.profile.model.PhotoDataState;
import ru.dalmenix.structures.Avatar;
import ru.dalmenix.search2.data.enums.EventType;
import ru.dalmenix.search2.data.enums.PhotoBlockReason;

public final class EventRepository extends BaseDao {
    public final ProfileDao profileRepository;
    public final PhotoDataRepository photoDataRepository;
    public EventRepository(
            DatabaseManager database,
            ProfileDao profileDao,
            PhotoDataRepository photoDataRepository) {
        super(database);
        this.profileRepository = profileDao;
        this.photoDataRepository = photoDataRepository;
    }

    /**
     * Columns are read by index, so their order must match the SELECT in getEventsByPage. This
     * runs one more query for the photos, and the caller holds the database lock.
     */
    public EventRecord readEvent(SafeCursor cursor) {
        EventRecord event = new EventRecord(profileRepository);
        event.page = cursor.getInt(0);
        event.position = cursor.getInt(1);
        event.id = cursor.getLong(2);
        // Event type and block reason are stored as enum ordinals, so an out-of-range value
        // throws.
        event.eventType = EventType.values()[cursor.getInt(3)];
        event.profileFromId = cursor.getLong(4);
        event.profileToId = cursor.getLong(5);
        event.sourceId = cursor.getLong(6);
        event.avatar = new Avatar(cursor.getString(7));
        event.albumId = cursor.getLong(8);
        event.message = cursor.getString(9);
        event.dateTime = readDateTime(cursor, 10);
        event.putTime = cursor.getLong(11);
        event.anonymous = cursor.getInt(12) != 0;
        event.giftId = cursor.getLong(13);
        int blockReasonId = cursor.getInt(14);
        // -1 means no block reason. A NULL column reads as 0, not -1, and maps to the first
        // reason.
        if (blockReasonId == -1) {
            event.blockReason = null;
        } else {
            event.blockReason = PhotoBlockReason.values()[blockReasonId];
        }
        event.statusUserId = cursor.getLong(15);
        // Photos are taken from EVENT_PHOTOS by event id, one state per row, in query order.
        SafeCursor photoCursor = query(
            "SELECT PHOTO_ID, ALBUM_ID FROM EVENT_PHOTOS WHERE EVENT_ID = ?",
            String.valueOf(event.id)
        );
        ArrayList<PhotoDataState> photoList = new ArrayList<>();
        while (photoCursor.moveToNext()) {
            PhotoDataState eventPhoto = new PhotoDataState(photoDataRepository);
            eventPhoto.albumId = event.id;
            eventPhoto.photoId = photoCursor.getLong(0);
            eventPhoto.albumId = photoCursor.getLong(1);
            photoList.add(eventPhoto);
        }
        photoCursor.close();
        event.photos = photoList;
        return event;
    }

    /**
     * Returns an empty list when the page has no events.
     */
    public ArrayList<EventRecord> getEventsByPage(int page) {
        synchronized (database) {
            SafeCursor cursor = query(
                "SELECT PAGE, POSITION, ID, EVENT_TYPE, PROFILE_FROM_ID, PROFILE_TO_ID, SOURCE_ID, PHOTO_URL, ALBUM_ID, MESSAGE, PUT_TIME, PHOTO_USER_ID, ANONYMOUS, GIFT_ID, PHOTO_BLOCK_REASON, STATUS_USER_ID FROM EVENTS WHERE PAGE = ? ORDER BY PAGE, POSITION",
                String.valueOf(page)
            );
            ArrayList<EventRecord> events = new ArrayList<>();
            while (cursor.moveToNext()) {
                EventRecord event = readEvent(cursor);
                events.add(event);
            }
            cursor.close();
            return events;
        }
    }
}
