/*
 * Keeps profile records in a SQL table and in an in-memory cache, and publishes changes through
 * LiveData objects and per-profile listeners. Reads take the cached object when one exists and
 * otherwise load the row and its gifts from the database. Writes through insertProfileDataList
 * store the row and gifts in a transaction, update the cache, and post a notification to the
 * Handler's thread. That notification feeds the profile's LiveData and calls the listeners
 * registered for its ID. Read-modify-write helpers such as changePhotosCounter combine these two
 * paths.
 */
package ru.dalmenix.repositories;

import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.quanotro.utils.TwoOrderedMap;

import ru.dalmenix.search2.data.GiftData;
import ru.dalmenix.search2.data.ProfileData;

public class ProfileDataRepository extends SqlRepository {

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * this repository. Notifications run on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Listeners keyed by profile ID. notifyOnProfileChangedListeners looks up the set registered
     * for one ID.
     */
    private final TwoOrderedMap<OnProfileChangedListener, Long> listenerMap = new TwoOrderedMap<>();

    /**
     * Cache of profiles by ID. It is filled by both reads and writes and is never cleared here.
     */
    public final Map<Long, ProfileData> profileDataMap = new HashMap<>();
    public final Map<Long, MutableLiveData<ProfileData>> profileLiveDataMap = new HashMap<>();

    public ProfileDataRepository(TaborDatabase taborDatabase) {
        super(taborDatabase);
    }

    public void insertProfileData(ProfileData profileData) {
        synchronized (taborDatabase) {
            List<ProfileData> list = new ArrayList<>();
            list.add(profileData);
            insertProfileDataList(list);
        }
    }

    public void insertProfileDataList(List<ProfileData> dataList) {
        synchronized (taborDatabase) {
            Transaction transaction = beginTransaction();
            for (ProfileData item : dataList) {
                // INSERT OR REPLACE overwrites any existing row with the same ID, so saving a
                // profile twice leaves a single row.
                transaction.execQuery("INSERT OR REPLACE INTO PROFILES(ID, PROFILE_INFO) VALUES(?, ?)", param(item.id), param(item.profileInfo));
                insertGiftDataList(transaction, item.id, item.giftDataList);
                profileDataMap.put(item.id, item);
                // Only posts to the handler, so observers see the change after this method
                // returns, on the handler's thread.
                notifyOnProfileChangedListeners(item);
            }
            transaction.close();
        }
    }

    /**
     * Writes through a connection supplied by the caller, not through a transaction. Because it
     * may run off the main thread, it uses postValue and only updates LiveData that already
     * exists.
     */
    private void insertProfileData(TaborDatabaseConnection db, ProfileData profileData) {
        db.execSQL(
                "INSERT OR REPLACE INTO profiles(id, profile_info) VALUES(?, ?)",
                new Object[] {
                        param(profileData.id),
                        param(profileData.profileInfo)
                }
        );

        profileDataMap.put(profileData.id, profileData);
        
        MutableLiveData<ProfileData> profileLiveData = profileLiveDataMap.get(profileData.id);
        if (profileLiveData != null) {
            profileLiveData.postValue(profileData);
        }
    }

    public void insertProfileHeader(TaborDatabaseConnection db, ProfileData profileData) {
        synchronized (taborDatabase) {
            db.execSQL(
                    "INSERT OR REPLACE INTO profiles(id, profile_info) VALUES(?, ?)",
                    new Object[] {
                            param(profileData.id),
                            param(profileData.profileInfo)
                    }
            );
            profileDataMap.put(profileData.id, profileData);

            MutableLiveData<ProfileData> profileLiveData = profileLiveDataMap.get(profileData.id);
            if (profileLiveData != null) {
                profileLiveData.postValue(profileData);
            }
        }
    }

    /**
     * For each gift, the first statement adds a row if none exists and the second sets its URL.
     * Together they make the URL an upsert keyed by gift ID and gift.profileId.
     */
    private void insertGiftDataList(Transaction transaction, long profileId, List<GiftData> giftDataList) {
        for (GiftData gift : giftDataList) {
            transaction.execQuery(
                    "INSERT OR IGNORE INTO GIFTS (PAGE, POSITION, GIFT_ID, PROFILE_ID) VALUES(?,?,?,?)",
                    param(gift.page),
                    param(gift.position),
                    param(gift.id),
                    param(gift.profileId)
            );
            transaction.execQuery(
                    "UPDATE GIFTS SET URL = ? WHERE GIFT_ID = ? AND PROFILE_ID = ?",
                    param(gift.imageUrl),
                    param(gift.id),
                    param(gift.profileId)
            );
        }
    }

    /**
     * Creates the profile's LiveData on the first call and seeds it with setValue. LiveData
     * requires setValue to run on the main thread, so the first call for each ID must come from
     * it.
     */
    public LiveData<ProfileData> getProfileLive(long profileId) {
        synchronized (taborDatabase) {
            MutableLiveData<ProfileData> profileLiveData = profileLiveDataMap.get(profileId);
            if (profileLiveData == null) {
                profileLiveData = new MutableLiveData<>();
                profileLiveData.setValue(queryProfileData(profileId));
                profileLiveDataMap.put(profileId, profileLiveData);
            }
            return profileLiveData;
        }
    }

    public ProfileData queryProfileData(long profileId) {
        synchronized (taborDatabase) {
            // A cache hit returns clone(), while a miss caches and returns the very object it
            // built.
            ProfileData profileData = profileDataMap.get(profileId);
            if (profileData != null) {
                return profileData.clone();
            }

            TaborDatabaseCursor cursor = selectQuery("SELECT ID, PROFILE_INFO FROM PROFILES WHERE ID = ?", param(profileId));
            // If no row exists, a profile holding only the ID is still cached, so later calls
            // return it without reading the database again.
            profileData = new ProfileData();
            profileData.id = profileId;
            if (cursor.moveToFirst()) {
                profileData.id = cursor.getLong(0);
                profileData.profileInfo = readProfileInfo(cursor, 1);
                profileData.giftDataList = queryGiftDataList(profileData.id);
            }
            cursor.close();

            profileDataMap.put(profileData.id, profileData);
            return profileData;
        }
    }

    public void denyBirthDateChange(long profileId)
    {
        synchronized (taborDatabase) {
            ProfileData profileData = queryProfileData(profileId);
            profileData.profileInfo.mayChangeBirthDate = false;
            // Calls the public single-profile overload, which stores the change and notifies
            // observers.
            insertProfileData(profileData);
        }
    }

    private List<GiftData> queryGiftDataList(long profileId) {
        TaborDatabaseCursor cursor = selectQuery("SELECT GIFT_ID, PROFILE_ID, URL FROM GIFTS WHERE PROFILE_ID = ?", param(profileId));
        List<GiftData> giftDataList = new ArrayList<>();
        while (cursor.moveToNext()) {
            giftDataList.add(new GiftData(cursor.getLong(0), cursor.getLong(1), cursor.getString(2)));
        }
        cursor.close();
        return giftDataList;
    }

    public void invalidateProfile(long profileId) {
        synchronized (taborDatabase) {
            MutableLiveData<ProfileData> profileLiveData = profileLiveDataMap.get(profileId);
            if (profileLiveData != null) {
                // Posts the current value again so observers are notified without the data
                // changing.
                profileLiveData.postValue(profileLiveData.getValue());
            }
        }
    }

    private void notifyOnProfileChangedListeners(final ProfileData profile) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                MutableLiveData<ProfileData> liveData;
                synchronized (taborDatabase) {
                    liveData = profileLiveDataMap.get(profile.id);
                    if (liveData == null) {
                        liveData = new MutableLiveData<>();
                        profileLiveDataMap.put(profile.id, liveData);
                    }
                }
                // setValue is allowed here because the Runnable runs on the handler's looper. The
                // LiveData is created on demand so a later getProfileLive call finds the latest
                // profile.
                liveData.setValue(profile);

                Set<OnProfileChangedListener> listeners = listenerMap.getKeySet(profile.id);
                if (listeners != null) {
                    for (OnProfileChangedListener listener : listeners) {
                        listener.onProfileChanged(ProfileDataRepository.this, profile);
                    }
                }
            }
        });
    }

    public void setOnProfileChangedListener(long profileId, OnProfileChangedListener listener) {
        listenerMap.put(listener, profileId);
    }

    public void removeOnProfileChangedListener(OnProfileChangedListener listener) {
        listenerMap.remove(listener);
    }

    public void changePhotosCounter(long profileId, int change)
    {
        synchronized (taborDatabase) {
            ProfileData profileData = queryProfileData(profileId);
            // Applies a signed change: with 3 photos and a change of -1 the count becomes 2, and
            // the profile is saved and broadcast.
            profileData.profileInfo.photosCount += change;
            insertProfileData(profileData);
        }
    }

    public interface OnProfileChangedListener {
        public void onProfileChanged(ProfileDataRepository repo, ProfileData profileData);
    }
}
