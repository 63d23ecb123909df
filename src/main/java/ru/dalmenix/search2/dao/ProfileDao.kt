/*
 * Keeps profiles in a memory map backed by the PROFILES and GIFTS tables, with every public read
 * and write locked on the database object. On a cache miss, getProfile loads the row and its gifts
 * into the map, and it returns a clone rather than the cached object. saveProfiles writes profiles
 * and gifts in one transaction, replaces the cached entries and posts a SwipeState for each
 * profile to the main thread. updateProfiles merges new profile info into the current copies
 * before saving them.
 */
package ru.dalmenix.search2.dao

import android.os.Handler
import android.os.Looper
import android.util.Log
import ru.dalmenix.search2.data.GiftData
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.utils.utils.TwoOrderedMap

open class ProfileDao(database: DatabaseManager) : BaseDao(database) {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val orderedProfiles = TwoOrderedMap<ProfileCallback, Long>()
    val profileIds = HashSet<ProfileCallback>()
    private val profilesById = HashMap<Long, ProfileData>()
    private val profileFlags = HashMap<Long, Boolean>()

    fun updateProfiles(profileDataList: List<ProfileData>) = synchronized(database) {
        // Only the listed profileInfo fields are merged into the current copy; other fields and
        // the gift list come from the cache or the database, not from new.
        val result = profileDataList.map { new ->
            val old = getProfile(new.id)
            old.profileInfo.apply {
                name = new.profileInfo.name
                city = new.profileInfo.city
                avatar = new.profileInfo.avatar
                gender = new.profileInfo.gender
                age = new.profileInfo.age
                onlineStatus = new.profileInfo.onlineStatus
                lastVisitTime = new.profileInfo.lastVisitTime
                country = new.profileInfo.country
            }
            old
        }
        saveProfiles(result)
    }

    fun updateProfile(profileData: ProfileData) = synchronized(database) {
        val result = listOf(profileData)
        saveProfiles(result)
    }

    fun saveProfiles(profileDataList: List<ProfileData>) = synchronized(database) {
        // Every insert goes through this one transaction, which is closed only after the loop
        // ends.
        val transaction = beginTransaction()
        for (profile in profileDataList) {
            // This is only a warning; such profiles are still written in full.
            if (!profile.profileFromDatabase) Log.w(
                "ProfileDao",
                "Profile is not from database, all fields will rewrite."
            )
            transaction.execute(
                "INSERT OR REPLACE INTO PROFILES(ID, PROFILE_INFO) VALUES(?, ?)",
                profile.id.toString(),
                serialize(profile.profileInfo)
            )
            val giftDataList: List<GiftData> = profile.giftDataList
            writeGifts(transaction, giftDataList)

            // The saved object itself, not a clone, becomes the cached entry, so later reads see
            // these values.
            profilesById[profile.id] = profile
            mainHandler.post(SwipeState(this, profile))
        }
        transaction.close()
    }

    interface ProfileCallback {
        fun accept(data: ProfileData)
    }

    fun getProfile(id: Long): ProfileData = synchronized(database) {
        var profile = profilesById[id]
        if (profile == null) {
            val cursor = query("SELECT ID, PROFILE_INFO FROM PROFILES WHERE ID = ?", id.toString())
            // A missing row still yields a profile with only the id set, and that profile is
            // cached, marked as from the database and returned.
            profile = ProfileData().apply {
                this.id = id
            }

            if (cursor.moveToFirst()) {
                profile.id = cursor.getLong(0)
                profile.profileInfo = deserialize(cursor.getBlob(1)) ?: ProfileData.ProfileInfo()
                val giftCursor = query(
                    "SELECT GIFT_ID, PROFILE_ID, URL FROM GIFTS WHERE PROFILE_ID = ?",
                    profile.id.toString()
                )
                val giftList = ArrayList<GiftData>()
                while (giftCursor.moveToNext()) {
                    val giftData = GiftData(
                        giftCursor.getLong(0), giftCursor.getLong(1), giftCursor.getString(2)
                    )
                    giftList.add(giftData)
                }
                giftCursor.close()
                profile.giftDataList = giftList
            }
            cursor.close()
            // The profile is cached under the id read back from the row, which equals the
            // requested id because the query filters on it.
            profilesById[profile.id] = profile

            profile.profileFromDatabase = true
            // A freshly loaded profile is cloned too, like cached ones.
            return profile.clone()
        }
        return profile.clone()
    }

    companion object {
        private fun writeGifts(transaction: BaseDao.Transaction, giftsData: List<GiftData>) {
            // Insert-or-ignore keeps an existing gift's PAGE and POSITION, while the follow-up
            // UPDATE refreshes its URL in both cases.
            for (gift in giftsData) {
                transaction.execute(
                    "INSERT OR IGNORE INTO GIFTS (PAGE, POSITION, GIFT_ID, PROFILE_ID) " +
                            "VALUES(?,?,?,?)",
                    gift.page.toString(),
                    gift.position.toString(),
                    gift.id.toString(),
                    gift.profileId.toString()
                )
                transaction.execute(
                    "UPDATE GIFTS SET URL = ? WHERE GIFT_ID = ? AND PROFILE_ID = ?",
                    gift.imageUrl,
                    gift.id.toString(),
                    gift.profileId.toString()
                )
            }
        }
    }
}
