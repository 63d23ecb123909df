/*
 * Caches a profile's photo albums, photos, comments and votes in SQL tables, rebuilds them into
 * data objects, and publishes changes through LiveData and paged comment sources. The public
 * methods lock on taborDatabase, and batch writes run inside a Transaction that is closed after
 * the last row. Album and photo writes post the new object to a MutableLiveData kept per key,
 * which is created lazily by the getters or by the writes themselves. Comment writes invalidate
 * every CommentsDataSource made by the cached factories, so paged lists reload from the tables.
 * Reads fill in profile, photo and album links with further queries through ProfileDataRepository
 * and this class's own single-row queries.
 */
package ru.dalmenix.repositories;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PositionalDataSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ru.dalmenix.search2.data.PhotoAlbumData;
import ru.dalmenix.structures.PhotoCommentData;
import ru.dalmenix.structures.PhotoData;
import ru.dalmenix.search2.data.PhotoVoteData;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search2.data.enums.PhotoAlbumStatus;

/**
 * Query and write helpers such as selectQuery, execQuery, beginTransaction, param and the
 * read*Info readers are inherited from SqlRepository, together with the shared taborDatabase lock
 * object.
 */
public class PhotoDataRepository extends SqlRepository {

    /**
     * Keyed by getPhotoKey(profile, photo, album). Nothing removes entries, so each key keeps
     * returning the same LiveData instance for the life of the repository.
     */
    private final HashMap<Integer, MutableLiveData<PhotoData>> photoDataLives = new HashMap<>();
    /**
     * Keyed by getAlbumKey(profile, album), and filled the same way as photoDataLives.
     */
    private final HashMap<Integer, MutableLiveData<PhotoAlbumData>> albumDataLives = new HashMap<>();
    /**
     * Keyed by getPhotoKey. photoCommentsInvalidate walks every entry, so a factory must stay in
     * this map for its data sources to hear about comment changes.
     */
    private final HashMap<Integer, CommentsDataSourceFactory> commentsDataSourceFactories = new HashMap<>();

    private final ProfileDataRepository profileDataRepository;

    public PhotoDataRepository(TaborDatabase taborDatabase, ProfileDataRepository profileDataRepository) {
        super(taborDatabase);
        this.profileDataRepository = profileDataRepository;
    }

    //region Queries
    public void insertPhotoAlbumDataList(List<PhotoAlbumData> photoAlbumDataList) {
        // Locking on taborDatabase serialises this batch with every other read and write in the
        // repository, including the paged loads of CommentsDataSource.
        synchronized (taborDatabase) {
            final Transaction transaction = beginTransaction();
            for (final PhotoAlbumData photoAlbumData : photoAlbumDataList) {
                // Each row also posts the album to its LiveData through getPhotoAlbumDataLive.
                // This can run a SELECT inside the open transaction when that LiveData does not
                // exist yet.
                insertPhotoAlbumData(photoAlbumData, transaction);
            }
            transaction.close();
        }
    }

    public void insertPhotoDataList(List<PhotoData> photoDataList) {
        synchronized (taborDatabase) {
            final Transaction transaction = beginTransaction();
            for (PhotoData photoData : photoDataList) {
                // The transaction variant does not clear the primary flag, unlike the single-photo
                // insertPhotoData(PhotoData).
                insertPhotoData(photoData, transaction);
            }
            transaction.close();
        }
    }

    public void insertPhotoCommentDataList(List<PhotoCommentData> photoCommentDataList) {
        synchronized (taborDatabase) {
            final Transaction transaction = beginTransaction();
            for (final PhotoCommentData photoCommentData : photoCommentDataList) {
                insertPhotoCommentData(photoCommentData, transaction);
            }
            transaction.close();
            // Invalidation runs after close, so data sources created again read the rows that were
            // just written.
            photoCommentsInvalidate();
        }
    }

    /**
     * Replaces one server page of comments. The page's old rows are deleted and the new ones
     * inserted in the same transaction, so comments no longer on that page disappear.
     */
    public void insertPhotoCommentDataList(long profileId, long photoId, long photoAlbumId, int page, List<PhotoCommentData> photoCommentDataList) {
        synchronized (taborDatabase) {
            final Transaction transaction = beginTransaction();
            removeCommentsPage(transaction, profileId, photoId, photoAlbumId, page);
            for (final PhotoCommentData photoCommentData : photoCommentDataList) {
                insertPhotoCommentData(photoCommentData, transaction);
            }
            transaction.close();
            photoCommentsInvalidate();
        }
    }

    /**
     * Votes have no LiveData or paged source, so nothing is notified after this write.
     */
    public void insertPhotoVoteDataList(List<PhotoVoteData> photoVoteDataList) {
        synchronized (taborDatabase) {
            final Transaction transaction = beginTransaction();
            for (PhotoVoteData photoVoteData : photoVoteDataList) {
                insertPhotoVoteData(photoVoteData, transaction);
            }
            transaction.close();
        }
    }

    public void insertPhotoAlbumData(PhotoAlbumData photoAlbumData) {
        synchronized (taborDatabase) {
            final Transaction transaction = beginTransaction();
            insertPhotoAlbumData(photoAlbumData, transaction);
            transaction.close();
        }
    }

    public void insertPhotoData(PhotoData photoData) {
        synchronized (taborDatabase) {
            final Transaction transaction = beginTransaction();
            // The reset runs before the insert in the same transaction, so the new row's
            // IS_PRIMARY = true survives and is the only primary row afterwards.
            if (photoData.photoInfo.isPrimary) {
                resetCurrentPrimaryPhoto(transaction);
            }
            insertPhotoData(photoData, transaction);
            transaction.close();
        }
    }

    public void insertPhotoCommentData(PhotoCommentData photoCommentData) {
        synchronized (taborDatabase) {
            final Transaction transaction = beginTransaction();
            insertPhotoCommentData(photoCommentData, transaction);
            transaction.close();
        }
    }

    public List<PhotoAlbumData> queryPhotoAlbumDataList(long profileId, int page) {
        synchronized (taborDatabase) {
            // Each row's profile is looked up again by profileId, so every album in the list gets
            // the same profile data.
            TaborDatabaseCursor taborDatabaseCursor = selectQuery("SELECT PAGE, POSITION, ID, DATA FROM PHOTO_ALBUMS WHERE PROFILE_ID = ? AND PAGE = ? ORDER BY PAGE, POSITION", param(profileId), param(page));
            List<PhotoAlbumData> photoAlbumDataList = new ArrayList<>();
            while (taborDatabaseCursor.moveToNext()) {
                PhotoAlbumData photoAlbumData = new PhotoAlbumData();
                photoAlbumData.page = taborDatabaseCursor.getInt(0);
                photoAlbumData.position = taborDatabaseCursor.getInt(1);
                photoAlbumData.id = taborDatabaseCursor.getLong(2);
                photoAlbumData.photoAlbumInfo = readPhotoAlbumInfo(taborDatabaseCursor, 3);
                photoAlbumData.profileData = profileDataRepository.queryProfileData(profileId);
                photoAlbumDataList.add(photoAlbumData);
            }
            taborDatabaseCursor.close();
            return photoAlbumDataList;
        }
    }

    public List<PhotoData> queryPhotoDataList(long profileId, long photoAlbumId, int page) {
        synchronized (taborDatabase) {
            // The inner join drops PHOTOS rows that have no PHOTO_INFO row with the same id, album
            // and profile. The page and position come from PHOTOS, while the payload and primary
            // flag come from PHOTO_INFO.
            TaborDatabaseCursor taborDatabaseCursor = selectQuery("SELECT PHOTOS.PAGE, PHOTOS.POSITION, PHOTOS.ID, PHOTO_INFO.DATA, PHOTO_INFO.IS_PRIMARY FROM PHOTOS " +
                    "JOIN PHOTO_INFO ON PHOTO_INFO.ID = PHOTOS.ID AND PHOTO_INFO.PHOTO_ALBUM_ID = PHOTOS.PHOTO_ALBUM_ID AND PHOTO_INFO.PROFILE_ID = PHOTOS.PROFILE_ID " +
                    "WHERE PHOTOS.PROFILE_ID = ? AND PHOTOS.PHOTO_ALBUM_ID = ? AND PHOTOS.PAGE = ?" +
                    "ORDER BY PHOTOS.PAGE, PHOTOS.POSITION", param(profileId), param(photoAlbumId), param(page));
            List<PhotoData> photoDataList = new ArrayList<>();
            while (taborDatabaseCursor.moveToNext()) {
                PhotoData photoData = new PhotoData();
                photoData.page = taborDatabaseCursor.getInt(0);
                photoData.position = taborDatabaseCursor.getInt(1);
                photoData.id = taborDatabaseCursor.getLong(2);
                photoData.photoInfo = readPhotoInfo(taborDatabaseCursor, 3);
                // IS_PRIMARY is read back as an integer, and only the value 1 counts as true.
                photoData.photoInfo.isPrimary = taborDatabaseCursor.getInt(4) == 1;
                // Album and profile are queried again for every row, not once per call.
                photoData.photoAlbumData = queryPhotoAlbumData(photoAlbumId);
                photoData.profileData = profileDataRepository.queryProfileData(profileId);
                photoDataList.add(photoData);
            }
            taborDatabaseCursor.close();
            return photoDataList;
        }
    }

    public List<PhotoCommentData> queryPhotoCommentDataList(long photoId, long photoAlbumId, int page) {
        synchronized (taborDatabase) {
            TaborDatabaseCursor taborDatabaseCursor = selectQuery("SELECT PAGE, POSITION, ID, COMMENTER_PROFILE_ID, DATA FROM PHOTO_COMMENTS WHERE PHOTO_ID = ? AND PHOTO_ALBUM_ID = ? AND PAGE = ? ORDER BY PAGE, POSITION", param(photoId), param(photoAlbumId), param(page));
            List<PhotoCommentData> photoCommentDataList = new ArrayList<>();
            while (taborDatabaseCursor.moveToNext()) {
                PhotoCommentData photoCommentData = new PhotoCommentData();
                photoCommentData.page = taborDatabaseCursor.getInt(0);
                photoCommentData.position = taborDatabaseCursor.getInt(1);
                photoCommentData.id = taborDatabaseCursor.getLong(2);
                // COMMENTER_PROFILE_ID is the comment's author, not the photo owner stored in
                // PROFILE_ID, so it is used here as the comment's profile.
                photoCommentData.profileData = profileDataRepository.queryProfileData(taborDatabaseCursor.getLong(3));
                photoCommentData.photoData = queryPhotoData(photoId, photoAlbumId);
                photoCommentData.photoCommentInfo = readPhotoCommentInfo(taborDatabaseCursor, 4);
                photoCommentDataList.add(photoCommentData);
            }
            taborDatabaseCursor.close();
            return photoCommentDataList;
        }
    }

    public List<PhotoVoteData> queryPhotoVoteDataList(long photoId, long photoAlbumId, int page) {
        synchronized (taborDatabase) {
            // PHOTO_VOTES keeps the voter's profile id in the ID column (see insertPhotoVoteData),
            // so column 2 is read as a profile id.
            TaborDatabaseCursor taborDatabaseCursor = selectQuery("SELECT PAGE, POSITION, ID, DATA FROM PHOTO_VOTES WHERE PHOTO_ID = ? AND ALBUM_ID = ? AND PAGE = ? ORDER BY PAGE, POSITION", param(photoId), param(photoAlbumId), param(page));
            List<PhotoVoteData> photoVoteDataList = new ArrayList<>();
            while (taborDatabaseCursor.moveToNext()) {
                PhotoVoteData photoVoteData = new PhotoVoteData();
                photoVoteData.page = taborDatabaseCursor.getInt(0);
                photoVoteData.position = taborDatabaseCursor.getInt(1);
                photoVoteData.profileData = profileDataRepository.queryProfileData(taborDatabaseCursor.getLong(2));
                photoVoteData.photoData = queryPhotoData(photoId, photoAlbumId);
                photoVoteData.voteInfo = readPhotoVoteInfo(taborDatabaseCursor, 3);
                photoVoteDataList.add(photoVoteData);
            }
            taborDatabaseCursor.close();
            return photoVoteDataList;
        }
    }

    public PhotoAlbumData queryPhotoAlbumData(long photoAlbumId) {
        synchronized (taborDatabase) {
            // The album is looked up by id alone, without a profile filter.
            final TaborDatabaseCursor taborDatabaseCursor = selectQuery("SELECT PAGE, POSITION, PROFILE_ID, DATA FROM PHOTO_ALBUMS WHERE ID = ?", param(photoAlbumId));
            final PhotoAlbumData photoAlbumData = new PhotoAlbumData();
            photoAlbumData.id = photoAlbumId;
            // When no row matches, these defaults stand: the caller gets the requested id and the
            // profile for id 0, with page, position and info left as PhotoAlbumData sets them. The
            // method never returns null.
            photoAlbumData.profileData = profileDataRepository.queryProfileData(0);
            if (taborDatabaseCursor.moveToNext()) {
                photoAlbumData.page = taborDatabaseCursor.getInt(0);
                photoAlbumData.position = taborDatabaseCursor.getInt(1);
                photoAlbumData.profileData = profileDataRepository.queryProfileData(taborDatabaseCursor.getLong(2));
                photoAlbumData.photoAlbumInfo = readPhotoAlbumInfo(taborDatabaseCursor, 3);
            }
            taborDatabaseCursor.close();
            return photoAlbumData;
        }
    }

    public PhotoData queryPhotoData(long photoId, long photoAlbumId) {
        synchronized (taborDatabase) {
            // PHOTO_INFO drives the query, so a photo whose PHOTOS row was deleted is still found.
            // Its page and position then come from the LEFT JOIN's missing PHOTOS columns. Rows
            // written with profile id 0 are excluded.
            final TaborDatabaseCursor taborDatabaseCursor = selectQuery("SELECT PHOTOS.PAGE, PHOTOS.POSITION, PHOTO_INFO.PROFILE_ID, PHOTO_INFO.DATA, PHOTO_INFO.IS_PRIMARY FROM PHOTO_INFO " +
                    "LEFT JOIN PHOTOS ON PHOTO_INFO.ID = PHOTOS.ID AND PHOTO_INFO.PHOTO_ALBUM_ID = PHOTOS.PHOTO_ALBUM_ID AND PHOTO_INFO.PROFILE_ID = PHOTOS.PROFILE_ID " +
                    "WHERE PHOTO_INFO.ID = ? AND PHOTO_INFO.PHOTO_ALBUM_ID = ? AND PHOTO_INFO.PROFILE_ID <> 0", param(photoId), param(photoAlbumId));
            final PhotoData photoData = new PhotoData();
            photoData.id = photoId;
            // Defaults used when no row matches: the requested id, the profile for id 0 and the
            // album as queryPhotoAlbumData returns it. The method never returns null.
            photoData.profileData = profileDataRepository.queryProfileData(0);
            photoData.photoAlbumData = queryPhotoAlbumData(photoAlbumId);
            // Only the first matching row is read.
            if (taborDatabaseCursor.moveToNext()) {
                photoData.id = photoId;
                photoData.page = taborDatabaseCursor.getInt(0);
                photoData.position = taborDatabaseCursor.getInt(1);
                photoData.profileData = profileDataRepository.queryProfileData(taborDatabaseCursor.getLong(2));
                photoData.photoInfo = readPhotoInfo(taborDatabaseCursor, 3);
                photoData.photoInfo.isPrimary = taborDatabaseCursor.getInt(4) == 1;
                photoData.photoAlbumData = queryPhotoAlbumData(photoAlbumId);
            }
            taborDatabaseCursor.close();
            return photoData;
        }
    }

    /**
     * The LiveData is created once per key and seeded from the database. postValue delivers the
     * seed asynchronously on the main thread, so a caller observing right away may see no value at
     * first.
     */
    public LiveData<PhotoData> getPhotoDataLive(long profileId, long photoId, long photoAlbumId) {
        synchronized (taborDatabase) {
            // The key includes profileId, but the seed query uses only the photo and album ids.
            final int key = getPhotoKey(profileId, photoId, photoAlbumId);
            MutableLiveData<PhotoData> photoDataLive = photoDataLives.get(key);
            if (photoDataLive == null) {
                photoDataLive = new MutableLiveData<>();
                final PhotoData photoData = queryPhotoData(photoId, photoAlbumId);
                if (photoData != null) {
                    photoDataLive.postValue(photoData);
                }
                photoDataLives.put(key, photoDataLive);
            }
            return photoDataLive;
        }
    }

    public LiveData<PhotoAlbumData> getPhotoAlbumDataLive(long profileId, long photoAlbumId) {
        synchronized (taborDatabase) {
            // Same lazy, seeded creation as getPhotoDataLive, but keyed by profile and album.
            final int key = getAlbumKey(profileId, photoAlbumId);
            MutableLiveData<PhotoAlbumData> photoAlbumDataLive = albumDataLives.get(key);
            if (photoAlbumDataLive == null) {
                photoAlbumDataLive = new MutableLiveData<>();
                final PhotoAlbumData photoAlbumData = queryPhotoAlbumData(photoAlbumId);
                if (photoAlbumData != null) {
                    photoAlbumDataLive.postValue(photoAlbumData);
                }
                albumDataLives.put(key, photoAlbumDataLive);
            }
            return photoAlbumDataLive;
        }
    }

    public PhotoCommentData queryPhotoCommentData(long photoCommentId, long photoAlbumId) {
        synchronized (taborDatabase) {
            // The comment is found by its id and album. The photo id comes from the row and is
            // used to load the linked photo.
            final TaborDatabaseCursor taborDatabaseCursor = selectQuery("SELECT PAGE, POSITION, COMMENTER_PROFILE_ID, PHOTO_ID, DATA FROM PHOTO_COMMENTS WHERE ID = ? AND PHOTO_ALBUM_ID = ?", param(photoCommentId), param(photoAlbumId));
            final PhotoCommentData photoCommentData = new PhotoCommentData();
            photoCommentData.id = photoCommentId;
            photoCommentData.profileData = profileDataRepository.queryProfileData(0);
            // Placeholder links used when no row matches: the profile for id 0 and the photo for
            // ids 0 and 0.
            photoCommentData.photoData = queryPhotoData(0, 0);
            if (taborDatabaseCursor.moveToNext()) {
                photoCommentData.page = taborDatabaseCursor.getInt(0);
                photoCommentData.position = taborDatabaseCursor.getInt(1);
                photoCommentData.profileData = profileDataRepository.queryProfileData(taborDatabaseCursor.getLong(2));
                photoCommentData.photoData = queryPhotoData(taborDatabaseCursor.getLong(3), photoAlbumId);
                photoCommentData.photoCommentInfo = readPhotoCommentInfo(taborDatabaseCursor, 4);
            }
            taborDatabaseCursor.close();
            return photoCommentData;
        }
    }

    public PhotoVoteData queryPhotoVoteData(long profileId, long photoId, long photoAlbumId) {
        synchronized (taborDatabase) {
            // Finds the vote cast by profileId on the given photo, because the ID column holds the
            // voter's profile id.
            final TaborDatabaseCursor c = selectQuery("SELECT PAGE, POSITION, DATA FROM PHOTO_VOTES WHERE ID = ? AND PHOTO_ID = ? AND ALBUM_ID = ?", param(profileId), param(photoId), param(photoAlbumId));
            final PhotoVoteData photoVoteData = new PhotoVoteData();
            // Profile and photo are filled whether or not the vote row exists. Only page, position
            // and voteInfo depend on the row.
            photoVoteData.profileData = profileDataRepository.queryProfileData(profileId);
            photoVoteData.photoData = queryPhotoData(photoId, photoAlbumId);
            if (c.moveToNext()) {
                photoVoteData.page = c.getInt(0);
                photoVoteData.position = c.getInt(1);
                photoVoteData.voteInfo = readPhotoVoteInfo(c, 2);
            }
            c.close();
            return photoVoteData;
        }
    }

    /**
     * INSERT OR REPLACE overwrites any row that conflicts on the table's keys, so writing an album
     * again updates it.
     */
    private void insertPhotoAlbumData(PhotoAlbumData photoAlbumData, Transaction transaction) {
        transaction.execQuery("INSERT OR REPLACE INTO PHOTO_ALBUMS(PAGE, POSITION, ID, PROFILE_ID, DATA) VALUES(?, ?, ?, ?, ?)",
                param(photoAlbumData.page),
                param(photoAlbumData.position),
                param(photoAlbumData.id),
                param(photoAlbumData.profileData.id),
                param(photoAlbumData.photoAlbumInfo)
        );

        // The cast holds because albumDataLives only stores MutableLiveData. getPhotoAlbumDataLive
        // may first create and seed the entry, and then this post replaces the seed.
        LiveData<PhotoAlbumData> photoAlbumDataLive = getPhotoAlbumDataLive(photoAlbumData.profileData.id, photoAlbumData.id);
        ((MutableLiveData<PhotoAlbumData>) photoAlbumDataLive).postValue(photoAlbumData);
    }

    /**
     * Variant for callers that already hold a TaborDatabaseConnection, such as
     * incrementPhotosCount. It creates a missing LiveData without a seed query and posts the album
     * to it directly.
     */
    private void insertPhotoAlbumData(TaborDatabaseConnection db, PhotoAlbumData photoAlbumData) {
        db.execSQL("INSERT OR REPLACE INTO PHOTO_ALBUMS(PAGE, POSITION, ID, PROFILE_ID, DATA) VALUES(?, ?, ?, ?, ?)",
                new Object[]{
                        param(photoAlbumData.page),
                        param(photoAlbumData.position),
                        param(photoAlbumData.id),
                        param(photoAlbumData.profileData.id),
                        param(photoAlbumData.photoAlbumInfo)
                }
        );


        int key = getAlbumKey(photoAlbumData.profileData.id, photoAlbumData.id);
        MutableLiveData<PhotoAlbumData> photoAlbumDataLive = albumDataLives.get(key);
        if (photoAlbumDataLive == null) {
            photoAlbumDataLive = new MutableLiveData<>();
            albumDataLives.put(key, photoAlbumDataLive);
        }
        photoAlbumDataLive.postValue(photoAlbumData);
    }

    private void insertPhotoData(final PhotoData photoData, Transaction transaction) {
        // Rows are written only for a known owner. With profile id 0 nothing is stored and only a
        // debug line is logged, but the LiveData below is still posted.
        if (photoData.profileData.id != 0) {
            transaction.execQuery("INSERT OR REPLACE INTO PHOTOS(PAGE, POSITION, ID, PROFILE_ID, PHOTO_ALBUM_ID) VALUES(?, ?, ?, ?, ?)",
                    param(photoData.page),
                    param(photoData.position),
                    param(photoData.id),
                    param(photoData.profileData.id),
                    param(photoData.photoAlbumData.id)
            );

            // PHOTOS carries the listing order (page and position), while PHOTO_INFO carries the
            // payload. Both are written so queryPhotoDataList's inner join finds the photo.
            transaction.execQuery("INSERT OR REPLACE INTO PHOTO_INFO(ID, PROFILE_ID, PHOTO_ALBUM_ID, DATA, IS_PRIMARY) VALUES(?, ?, ?, ?, ?)",
                    param(photoData.id),
                    param(photoData.profileData.id),
                    param(photoData.photoAlbumData.id),
                    param(photoData.photoInfo),
                    param(photoData.photoInfo.isPrimary)
            );
        } else {
            Log.d(getClass().getSimpleName(), "photo.profileData.id == 0");
        }

        // Posting happens even when the rows were skipped, so observers of key (0, id, album)
        // still receive the object.
        final int key = getPhotoKey(photoData.profileData.id, photoData.id, photoData.photoAlbumData.id);
        MutableLiveData<PhotoData> photoDataLive = photoDataLives.get(key);
        if (photoDataLive == null) {
            photoDataLive = new MutableLiveData<>();
            photoDataLives.put(key, photoDataLive);
        }
        photoDataLive.postValue(photoData);
    }

    /**
     * Writes only PHOTO_INFO, leaving PHOTOS page and position as they were. Unlike
     * insertPhotoData, it writes rows whose profile id is 0 and only logs them. No LiveData is
     * posted.
     */
    public void insertPhotoInfoList(List<PhotoData> photos) {
        synchronized (taborDatabase) {
            final Transaction transaction = beginTransaction();
            for (PhotoData photoData : photos) {
                transaction.execQuery("INSERT OR REPLACE INTO PHOTO_INFO(ID, PROFILE_ID, PHOTO_ALBUM_ID, DATA, IS_PRIMARY) VALUES(?, ?, ?, ?, ?)",
                        param(photoData.id),
                        param(photoData.profileData.id),
                        param(photoData.photoAlbumData.id),
                        param(photoData.photoInfo),
                        param(photoData.photoInfo.isPrimary)
                );
                if (photoData.profileData.id == 0) {
                    Log.d(getClass().getSimpleName(), "photo.profileData.id == 0");
                }
            }
            transaction.close();
        }
    }

    /**
     * Single-row PHOTO_INFO write outside a transaction. It then posts the photo to its LiveData,
     * creating the entry without a seed query.
     */
    public void insertPhotoInfo(final PhotoData photoData) {
        synchronized (taborDatabase) {
            execQuery("INSERT OR REPLACE INTO PHOTO_INFO(ID, PROFILE_ID, PHOTO_ALBUM_ID, DATA, IS_PRIMARY) VALUES(?, ?, ?, ?, ?)",
                    param(photoData.id),
                    param(photoData.profileData.id),
                    param(photoData.photoAlbumData.id),
                    param(photoData.photoInfo),
                    param(photoData.photoInfo.isPrimary)
            );
            if (photoData.profileData.id == 0) {
                Log.d(getClass().getSimpleName(), "photo.profileData.id == 0");
            }

            int key = getPhotoKey(photoData.profileData.id, photoData.id, photoData.photoAlbumData.id);
            MutableLiveData<PhotoData> photoDataLive = photoDataLives.get(key);
            if (photoDataLive == null) {
                photoDataLive = new MutableLiveData<>();
                photoDataLives.put(key, photoDataLive);
            }
            photoDataLive.postValue(photoData);
        }
    }

    /**
     * Connection-based twin of insertPhotoInfo, used by the comment counters while the caller's
     * connection is in use.
     */
    private void insertPhotoInfo(TaborDatabaseConnection db, final PhotoData photoData) {
        db.execSQL("INSERT OR REPLACE INTO PHOTO_INFO(ID, PROFILE_ID, PHOTO_ALBUM_ID, DATA, IS_PRIMARY) VALUES(?, ?, ?, ?, ?)",
                new Object[]{
                        param(photoData.id),
                        param(photoData.profileData.id),
                        param(photoData.photoAlbumData.id),
                        param(photoData.photoInfo),
                        param(photoData.photoInfo.isPrimary)
                }
        );
        if (photoData.profileData.id == 0) {
            Log.d(getClass().getSimpleName(), "photo.profileData.id == 0");
        }

        int key = getPhotoKey(photoData.profileData.id, photoData.id, photoData.photoAlbumData.id);
        MutableLiveData<PhotoData> photoDataLive = photoDataLives.get(key);
        if (photoDataLive == null) {
            photoDataLive = new MutableLiveData<>();
            photoDataLives.put(key, photoDataLive);
        }
        photoDataLive.postValue(photoData);
    }

    private void insertPhotoCommentData(PhotoCommentData photoCommentData, Transaction transaction) {
        // PROFILE_ID stores the photo owner's id, taken from photoData, and COMMENTER_PROFILE_ID
        // stores the author's id. The paged source filters on the owner column.
        transaction.execQuery("INSERT OR REPLACE INTO PHOTO_COMMENTS(PAGE, POSITION, ID, PROFILE_ID, PHOTO_ID, PHOTO_ALBUM_ID, COMMENTER_PROFILE_ID, DATA) VALUES(?, ?, ?, ?, ?, ?, ?, ?)",
                param(photoCommentData.page),
                param(photoCommentData.position),
                param(photoCommentData.id),
                param(photoCommentData.photoData.profileData.id),
                param(photoCommentData.photoData.id),
                param(photoCommentData.photoData.photoAlbumData.id),
                param(photoCommentData.profileData.id),
                param(photoCommentData.photoCommentInfo)
        );
    }

    private void insertPhotoVoteData(PhotoVoteData photoVoteData, Transaction transaction) {
        // The voter's profile id goes into ID. PUT_TIME is stored in its own column beside the
        // DATA payload.
        transaction.execQuery("INSERT OR REPLACE INTO PHOTO_VOTES(PAGE, POSITION, ID, PHOTO_ID, ALBUM_ID, DATA, PUT_TIME) VALUES(?, ?, ?, ?, ?, ?, ?)",
                param(photoVoteData.page),
                param(photoVoteData.position),
                param(photoVoteData.profileData.id),
                param(photoVoteData.photoData.id),
                param(photoVoteData.photoData.photoAlbumData.id),
                param(photoVoteData.voteInfo),
                param(photoVoteData.voteInfo.putTime)
        );
    }

    /**
     * Existing page-0 comments move down one position first, then the new comment is written with
     * the page and position it already carries. Both steps share one transaction, and paged
     * sources are invalidated after commit.
     */
    public void insertNewCommentToTop(final PhotoCommentData photoCommentData) {
        synchronized (taborDatabase) {
            final Transaction transaction = beginTransaction();
            movePhotoCommentsDown(photoCommentData.photoData.profileData.id, photoCommentData.photoData.id, photoCommentData.photoData.photoAlbumData.id, transaction);
            insertPhotoCommentData(photoCommentData, transaction);
            transaction.close();
            photoCommentsInvalidate();
        }
    }

    private void movePhotoCommentsDown(long profileId, long photoId, long photoAlbumId, Transaction transaction) {
        // Adding 1001 moves every non-negative page-0 position above 1000, so no row lands on a
        // position still held by a row not yet updated. For example, positions 0, 1, 2 become
        // 1001, 1002, 1003.
        transaction.execQuery("UPDATE photo_comments SET position = position + 1001 WHERE page = 0 AND position >= 0 AND profile_id = ? AND photo_id = ? AND photo_album_id = ?",
                param(profileId),
                param(photoId),
                param(photoAlbumId)
        );
        // Subtracting 1000 from every row now at 1001 or above gives a net shift of +1, so 1001,
        // 1002, 1003 become 1, 2, 3. Rows at negative positions are never touched.
        transaction.execQuery("UPDATE photo_comments SET position = position - 1000 WHERE page = 0 AND position >= 1001 AND profile_id = ? AND photo_id = ? AND photo_album_id = ?",
                param(profileId),
                param(photoId),
                param(photoAlbumId)
        );
    }

    /**
     * Read, modify and write happen under one lock, so no other write can change the album between
     * the query and the insert. The insert also posts the updated album to its LiveData.
     */
    public void updateAlbum(long profileId, long albumId, String newTitle, PhotoAlbumStatus photoAlbumStatus) {
        synchronized (taborDatabase) {
            PhotoAlbumData photoAlbum = queryPhotoAlbumData(albumId);
            photoAlbum.photoAlbumInfo.title = newTitle;
            photoAlbum.photoAlbumInfo.status = photoAlbumStatus;
            insertPhotoAlbumData(photoAlbum);
        }
    }

    /**
     * The album is read through the repository's own query but written through the caller's
     * connection, using the connection-based insert.
     */
    public void incrementPhotosCount(TaborDatabaseConnection db, long profileId, long albumId) {
        synchronized (taborDatabase) {
            PhotoAlbumData photoAlbum = queryPhotoAlbumData(albumId);
            photoAlbum.photoAlbumInfo.photosCount++;
            insertPhotoAlbumData(db, photoAlbum);
        }
    }

    public void decrementPhotosCount(TaborDatabaseConnection db, long profileId, long albumId) {
        synchronized (taborDatabase) {
            PhotoAlbumData photoAlbum = queryPhotoAlbumData(albumId);
            // The count is decremented without a floor, so a count of 0 becomes -1.
            photoAlbum.photoAlbumInfo.photosCount--;
            insertPhotoAlbumData(db, photoAlbum);
        }
    }

    /**
     * Read-modify-write of a photo's comment counter, written back as a PHOTO_INFO row through the
     * caller's connection. The updated photo is posted to its LiveData.
     */
    public void incrementCommentsCount(TaborDatabaseConnection db, long profileId, long photoId, long albumId) {
        synchronized (taborDatabase) {
            PhotoData photo = queryPhotoData(photoId, albumId);
            photo.photoInfo.commentsCount++;
            insertPhotoInfo(db, photo);
        }
    }

    public void decrementCommentsCount(TaborDatabaseConnection db, long profileId, long photoId, long albumId) {
        synchronized (taborDatabase) {
            PhotoData photo = queryPhotoData(photoId, albumId);
            photo.photoInfo.commentsCount--;
            insertPhotoInfo(db, photo);
        }
    }

    public void deletePhotoCommentData(long dataId, long photoId, long photoAlbumId) {
        synchronized (taborDatabase) {
            // The row is matched on comment, photo and album ids, and comment data sources are
            // invalidated afterwards.
            execQuery("DELETE FROM PHOTO_COMMENTS WHERE ID = ? AND PHOTO_ID = ? AND PHOTO_ALBUM_ID = ?", param(dataId), param(photoId), param(photoAlbumId));
            photoCommentsInvalidate();
        }
    }

    public void deletePhotoData(long photoId, long photoAlbumId) {
        synchronized (taborDatabase) {
            // Only the PHOTOS row is removed. The PHOTO_INFO row stays, so queryPhotoData still
            // finds the photo.
            execQuery("DELETE FROM PHOTOS WHERE ID = ? AND PHOTO_ALBUM_ID = ?", param(photoId), param(photoAlbumId));
        }
    }

    private void resetCurrentPrimaryPhoto(Transaction transaction) {
        // There is no WHERE clause, so every PHOTO_INFO row of every profile loses its primary
        // flag.
        transaction.execQuery("UPDATE PHOTO_INFO SET IS_PRIMARY = ?",
                param(false));
    }

    public void removePhotoAlbumsPage(long profileId, int page) {
        synchronized (taborDatabase) {
            execQuery("DELETE FROM PHOTO_ALBUMS WHERE PROFILE_ID = ? AND PAGE = ?", param(profileId), param(page));
        }
    }

    public void deletePhotosPage(int page, long profileId, long albumId) {
        synchronized (taborDatabase) {
            execQuery("DELETE FROM PHOTOS WHERE PAGE = ? AND PROFILE_ID = ? AND PHOTO_ALBUM_ID = ?", param(page), param(profileId), param(albumId));
        }
    }

    public void deletePhotoCommentsPage(int page, long profileId, long photoId, long photoAlbumId) {
        synchronized (taborDatabase) {
            execQuery("DELETE FROM PHOTO_COMMENTS WHERE PAGE = ? AND PROFILE_ID = ? AND PHOTO_ID = ? AND PHOTO_ALBUM_ID = ?", param(page), param(profileId), param(photoId), param(photoAlbumId));
        }
    }

    public void deletePhotoVotesPage(int page, long photoId, long photoAlbumId) {
        synchronized (taborDatabase) {
            execQuery("DELETE FROM PHOTO_VOTES WHERE PAGE = ? AND PHOTO_ID = ? AND ALBUM_ID = ?", param(page), param(photoId), param(photoAlbumId));
        }
    }

    public void removeAllAlbums(long profileId) {
        synchronized (taborDatabase) {
            execQuery("DELETE FROM PHOTO_ALBUMS WHERE PROFILE_ID = ?", param(profileId));
        }
    }

    public void removeAllComments(long profileId, long photoId, long photoAlbumId) {
        synchronized (taborDatabase) {
            execQuery("DELETE FROM PHOTO_COMMENTS WHERE PROFILE_ID = ? AND PHOTO_ID = ? AND PHOTO_ALBUM_ID = ?", param(profileId), param(photoId), param(photoAlbumId));
            photoCommentsInvalidate();
        }
    }

    /**
     * Public form, which invalidates paged comment sources after deleting.
     */
    public void removeCommentsPage(long profileId, long photoId, long photoAlbumId, int page) {
        synchronized (taborDatabase) {
            execQuery("DELETE FROM PHOTO_COMMENTS WHERE PROFILE_ID = ? AND PHOTO_ID = ? AND PHOTO_ALBUM_ID = ? AND PAGE = ?", param(profileId), param(photoId), param(photoAlbumId), param(page));
            photoCommentsInvalidate();
        }
    }

    /**
     * Transaction form. It does not invalidate, because its caller invalidates after the
     * transaction closes.
     */
    private void removeCommentsPage(Transaction transaction, long profileId, long photoId, long photoAlbumId, int page) {
        transaction.execQuery("DELETE FROM PHOTO_COMMENTS WHERE PROFILE_ID = ? AND PHOTO_ID = ? AND PHOTO_ALBUM_ID = ? AND PAGE = ?", param(profileId), param(photoId), param(photoAlbumId), param(page));
    }

    public void removeAllPhotoData(long profileId, long photoAlbumId) {
        synchronized (taborDatabase) {
            execQuery("DELETE FROM PHOTOS WHERE PROFILE_ID = ? AND PHOTO_ALBUM_ID = ?", param(profileId), param(photoAlbumId));
        }
    }

    public void removeAllVotes(long photoId, long photoAlbumId) {
        synchronized (taborDatabase) {
            execQuery("DELETE FROM PHOTO_VOTES WHERE PHOTO_ID = ? AND ALBUM_ID = ?", param(photoId), param(photoAlbumId));
        }
    }

    /**
     * The album's PHOTOS rows are removed before the album row. PHOTO_INFO, comment and vote rows
     * are not touched.
     */
    public void deleteAlbum(long profileId, long albumId) {
        synchronized (taborDatabase) {
            removeAllPhotoData(profileId, albumId);
            execQuery("DELETE FROM PHOTO_ALBUMS WHERE PROFILE_ID = ? AND ID = ?", param(profileId), param(albumId));
        }
    }

    public int getPhotoDataPosition(long profileId, long photoId, long photoAlbumId) {
        synchronized (taborDatabase) {
            // Scans the profile's photos in this album in the same page and position order used
            // for listing.
            final TaborDatabaseCursor photosCursor = selectQuery("SELECT PHOTOS.ID FROM PHOTOS WHERE PHOTOS.PROFILE_ID = ? AND PHOTOS.PHOTO_ALBUM_ID = ?" +
                    "ORDER BY PHOTOS.PAGE, PHOTOS.POSITION", param(profileId), param(photoAlbumId));
            boolean isFound = false;
            int position = 0;
            // The result is the zero-based index across all pages. For example, with ids 5 and 7
            // on page 0 and id 9 on page 1, photo 9 gives 2. An id not found gives -1.
            while (photosCursor.moveToNext()) {
                if (photosCursor.getLong(0) == photoId) {
                    isFound = true;
                    break;
                } else {
                    position++;
                }
            }
            photosCursor.close();
            return isFound ? position : -1;
        }
    }

    /**
     * The factory is cached per key so that photoCommentsInvalidate can reach the sources it
     * created. A new factory would not be tracked unless it is stored here.
     */
    public DataSource.Factory<Integer, PhotoCommentData> commentsDataSourceFactory(long profileId, long photoId, long photoAlbumId) {
        synchronized (taborDatabase) {
            final int key = getPhotoKey(profileId, photoId, photoAlbumId);
            CommentsDataSourceFactory dataSourceFactory = commentsDataSourceFactories.get(key);
            if (dataSourceFactory == null) {
                dataSourceFactory = new CommentsDataSourceFactory(profileId, photoId, photoAlbumId);
                commentsDataSourceFactories.put(key, dataSourceFactory);
            }
            return dataSourceFactory;
        }
    }

    private int getPhotoKey(long profileId, long photoId, long photoAlbumId) {
        // Standard 31-multiplier hash, using Long.hashCode for each id. For profile 1, photo 2 and
        // album 3: 17*31+1=528, 528*31+2=16370, 16370*31+3=507473.
        int hash = 17;
        hash = hash * 31 + Long.valueOf(profileId).hashCode();
        hash = hash * 31 + Long.valueOf(photoId).hashCode();
        hash = hash * 31 + Long.valueOf(photoAlbumId).hashCode();
        return hash;
    }

    private int getAlbumKey(long profileId, long photoAlbumId) {
        // Same scheme with two ids. For profile 1 and album 3: 528*31+3=16371.
        int hash = 17;
        hash = hash * 31 + Long.valueOf(profileId).hashCode();
        hash = hash * 31 + Long.valueOf(photoAlbumId).hashCode();
        return hash;
    }

    /**
     * Called by its callers with the taborDatabase lock held. It invalidates the sources of every
     * cached factory, not only those of the photo that changed.
     */
    private void photoCommentsInvalidate() {
        for (CommentsDataSourceFactory dataSourceFactory : commentsDataSourceFactories.values()) {
            dataSourceFactory.invalidate();
        }
    }

    /**
     * Re-sets the current value so observers are notified again without a new query.
     * LiveData.setValue must run on the main thread. Nothing happens when no LiveData exists for
     * the key.
     */
    public void invalidatePhotoData(PhotoData oldPhoto) {
        synchronized (taborDatabase) {
            final int key = getPhotoKey(oldPhoto.profileData.id, oldPhoto.id, oldPhoto.photoAlbumData.id);
            MutableLiveData<PhotoData> photoDataLive = photoDataLives.get(key);
            if (photoDataLive != null) {
                photoDataLive.setValue(photoDataLive.getValue());
            }
        }
    }
    //endregion

    public void changePhotosCounter(long photoAlbumId, int count) {
        // count may be negative. A photosCount of 10 with count -3 becomes 7. The write goes
        // through insertPhotoAlbumData, so the album's LiveData is posted too.
        synchronized (taborDatabase) {
            PhotoAlbumData photoAlbum = queryPhotoAlbumData(photoAlbumId);
            photoAlbum.photoAlbumInfo.photosCount += count;
            insertPhotoAlbumData(photoAlbum);
        }
    }


    /**
     * Builds CommentsDataSource instances for one photo. It keeps only weak references to them, so
     * sources the paging library has dropped can be collected.
     */
    private class CommentsDataSourceFactory extends DataSource.Factory<Integer, PhotoCommentData> {

        private final long profileId;
        private final long photoId;
        private final long photoAlbumId;

        private final ArrayList<WeakReference<CommentsDataSource>> dataSources = new ArrayList<>();

        private CommentsDataSourceFactory(long profileId, long photoId, long photoAlbumId) {
            this.profileId = profileId;
            this.photoId = photoId;
            this.photoAlbumId = photoAlbumId;
        }

        @Override
        public DataSource<Integer, PhotoCommentData> create() {
            synchronized (taborDatabase) {
                CommentsDataSource dataSource = new CommentsDataSource(profileId, photoId, photoAlbumId);
                dataSources.add(new WeakReference<>(dataSource));
                return dataSource;
            }
        }

        /**
         * Invalidates every source still reachable and removes references whose source has been
         * collected, which keeps the list from growing without bound.
         */
        public void invalidate() {
            synchronized (taborDatabase) {
                Iterator<WeakReference<CommentsDataSource>> iterator = dataSources.iterator();
                while (iterator.hasNext()) {
                    CommentsDataSource dataSource = iterator.next().get();
                    if (dataSource != null) {
                        dataSource.invalidate();
                    } else {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Positional source over every comment of one photo, across all pages, in page and then
     * position order. Its methods run under the taborDatabase lock.
     */
    private class CommentsDataSource extends PositionalDataSource<PhotoCommentData> {

        private final long profileId;
        private final long photoId;
        private final long photoAlbumId;

        private CommentsDataSource(long profileId, long photoId, long photoAlbumId) {
            this.profileId = profileId;
            this.photoId = photoId;
            this.photoAlbumId = photoAlbumId;
        }


        /**
         * Has no lock of its own and relies on loadInitial holding it. COUNT(*) returns one row
         * even when there are no comments, so moveToFirst has a row to read and the result is 0.
         */
        private int computeCount() {
            final TaborDatabaseCursor cursor = selectQuery("SELECT COUNT(*) FROM PHOTO_COMMENTS WHERE PROFILE_ID = ? AND PHOTO_ID = ? AND PHOTO_ALBUM_ID = ?",
                    SqlRepository.param(profileId), SqlRepository.param(photoId), SqlRepository.param(photoAlbumId));
            cursor.moveToFirst();
            final int result = cursor.getInt(0);
            cursor.close();
            return result;
        }

        private List<PhotoCommentData> loadRangeInternal(int startPosition, int loadCount) {

            // LIMIT ?, ? takes the offset first and the count second. With startPosition 20 and
            // loadCount 10, the 21st to 30th comments in page and position order come back.
            final TaborDatabaseCursor cursor = selectQuery("SELECT PAGE, POSITION, ID, COMMENTER_PROFILE_ID, DATA FROM PHOTO_COMMENTS WHERE PROFILE_ID = ? AND PHOTO_ID = ? AND PHOTO_ALBUM_ID = ? ORDER BY PAGE, POSITION LIMIT ?, ?",
                    param(profileId), param(photoId), param(photoAlbumId), param(startPosition), param(loadCount));
            // The photo is loaded once per batch and shared by every comment in it, rather than
            // queried per row.
            final PhotoData photoData = queryPhotoData(photoId, photoAlbumId);
            final List<PhotoCommentData> photoCommentDataList = new ArrayList<>();
            while (cursor.moveToNext()) {
                final ProfileData profileData = profileDataRepository.queryProfileData(cursor.getLong(3));
                final PhotoCommentData photoCommentData = new PhotoCommentData();
                photoCommentData.page = cursor.getInt(0);
                photoCommentData.position = cursor.getInt(1);
                photoCommentData.id = cursor.getLong(2);
                photoCommentData.profileData = profileData;
                photoCommentData.photoData = photoData;
                photoCommentData.photoCommentInfo = readPhotoCommentInfo(cursor, 4);
                photoCommentDataList.add(photoCommentData);
            }
            cursor.close();
            return photoCommentDataList;
        }

        @Override
        public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<PhotoCommentData> callback) {
            synchronized (taborDatabase) {
                final int totalCount = computeCount();
                // These PositionalDataSource helpers clamp the requested start and size to
                // totalCount. Passing position and totalCount to onResult lets the paged list
                // place the loaded items and count the rest as not yet loaded.
                final int position = computeInitialLoadPosition(params, totalCount);
                final int loadSize = computeInitialLoadSize(params, position, totalCount);
                List<PhotoCommentData> photoCommentDataList = loadRangeInternal(position, loadSize);
                callback.onResult(photoCommentDataList, position, totalCount);
            }
        }

        @Override
        public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<PhotoCommentData> callback) {
            synchronized (taborDatabase) {
                // Uses the same query as the initial load, so a range load after an insertion
                // reads the shifted positions from the tables.
                List<PhotoCommentData> photoCommentDataList = loadRangeInternal(params.startPosition, params.loadSize);
                callback.onResult(photoCommentDataList);
            }
        }
    }
}
