package ru.dalmenix.search2.dao;

import java.util.ArrayList;

import app.profile.model.EventRecord;
import app.vo.EventPhotoVO;
import app.vo.PhotoVO;
import ru.dalmenix.structures.PhotoData;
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
     * runs one more query for the photos, and the caller holds the database lock. The row is put
     * into the record as GetEventsCommand fills it: an anonymous event has no sender; a photo
     * event (one with a photo owner) names its photo in photoId and the photo's album in targetId,
     * any other event its object (the gift, else the source) in targetId.
     */
    public EventRecord readEvent(SafeCursor cursor) {
        EventRecord event = new EventRecord(profileRepository);
        event.page = cursor.getInt(0);
        event.id = cursor.getLong(2);
        // Event type and block reason are stored as enum ordinals, so an out-of-range value
        // throws.
        event.eventType = EventType.values()[cursor.getInt(3)];
        boolean anonymous = cursor.getInt(12) != 0;
        event.senderId = anonymous ? 0L : cursor.getLong(4);
        event.recipientId = cursor.getLong(5);
        long sourceId = cursor.getLong(6);
        event.avatar = new Avatar(cursor.getString(7));
        long albumId = cursor.getLong(8);
        event.text = cursor.getString(9);
        event.dateTime = readDateTime(cursor, 10);
        long photoUserId = cursor.getLong(11);
        long giftId = cursor.getLong(13);
        if (photoUserId != 0L) {
            event.photoId = sourceId;
            event.targetId = albumId;
        } else {
            event.targetId = giftId != 0L ? giftId : sourceId;
        }
        int blockReasonId = cursor.getInt(14);
        // -1 means no block reason. A NULL column reads as 0, not -1, and maps to the first
        // reason.
        if (blockReasonId == -1) {
            event.blockReason = null;
        } else {
            event.blockReason = PhotoBlockReason.values()[blockReasonId];
        }
        // Photos are taken from EVENT_PHOTOS by event id, one per row, in query order, each
        // with its stored picture.
        SafeCursor photoCursor = query(
            "SELECT PHOTO_ID, ALBUM_ID FROM EVENT_PHOTOS WHERE EVENT_ID = ?",
            String.valueOf(event.id)
        );
        ArrayList<EventPhotoVO> photoList = new ArrayList<>();
        while (photoCursor.moveToNext()) {
            PhotoData photo = photoDataRepository.getOrCreatePhoto(photoCursor.getLong(0), photoCursor.getLong(1));
            photoList.add(new EventPhotoVO(event.id,
                new PhotoVO(photo.id, photo.photoInfo.photo.toSmall(), photo.page, photo.position)));
        }
        photoCursor.close();
        event.items = photoList;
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
