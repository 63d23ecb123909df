package ru.dalmenix.search2.dao

import java.util.concurrent.CopyOnWriteArrayList
import ru.dalmenix.search2.data.ProfileData

/**
 * Profile table access for screens and repositories that look profiles up by id and watch one
 * profile for changes. Storage and the in-memory cache are those of ProfileDao; every saved
 * profile is passed on, on the main thread, to [listeners] and to the change listener registered
 * for its id.
 */
open class ProfilesDao(database: DatabaseManager) : ProfileDao(database) {

    /** Run after any profile was saved. */
    val listeners: MutableList<() -> Unit> = CopyOnWriteArrayList()

    private val changeListeners = LinkedHashMap<OnProfileChangedListener, Long>()

    init {
        profileIds.add(object : ProfileCallback {
            override fun accept(data: ProfileData) {
                for (listener in listeners) {
                    listener()
                }
                val watching = synchronized(changeListeners) {
                    changeListeners.filter { it.value == data.id }.keys.toList()
                }
                for (listener in watching) {
                    listener.onProfileChanged(this@ProfilesDao, data)
                }
            }
        })
    }

    fun queryProfileData(profileId: Long): ProfileData = getProfile(profileId)

    fun insertProfileData(profileData: ProfileData) = saveProfiles(listOf(profileData))

    fun saveProfile(profileData: ProfileData) = saveProfiles(listOf(profileData))

    /** One listener watches one profile; registering it again moves it to the new id. */
    fun setOnProfileChangedListener(profileId: Long, listener: OnProfileChangedListener) {
        synchronized(changeListeners) {
            changeListeners[listener] = profileId
        }
    }

    fun removeOnProfileChangedListener(listener: OnProfileChangedListener) {
        synchronized(changeListeners) {
            changeListeners.remove(listener)
        }
    }

    interface OnProfileChangedListener {
        fun onProfileChanged(repository: ProfilesDao, profile: ProfileData)
    }
}
