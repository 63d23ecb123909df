package app.links

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import ru.dalmenix.search2.dao.DatabaseManager
import ru.dalmenix.search2.repositories.CloudsBillingRepository
import ru.dalmenix.search2.repositories.FeedsRepository
import ru.dalmenix.search2.repositories.GuestsRepository
import ru.dalmenix.search2.repositories.ProfileStateHolder
import ru.dalmenix.search2.repositories.StatusCommentsRepository
import ru.dalmenix.search2.repositories.support.SupportRepository
import org.quanotro.utils.ServiceLocator

/**
 * Runs after the database is reopened, so in-memory caches left from the previous session are
 * dropped instead of outliving it.
 */
class SessionCacheCleaner : DatabaseManager.ReopenListener {
    override fun onReopened() {
        // Clear in-memory repository caches.

        val guests = ServiceLocator.getService(GuestsRepository::class.java)
        guests.listsByType.clear()

        val profileState = ServiceLocator.getService(ProfileStateHolder::class.java)

        // New LiveData objects replace the old ones rather than clearing them; observers already
        // attached to the old objects are not moved over.
        profileState.idNames = MutableLiveData()
        profileState.country = MutableLiveData()

        profileState.velsaVik = MutableLiveData()
        profileState.velsaVikNext = MutableLiveData()

        val comments = ServiceLocator.getService(StatusCommentsRepository::class.java)
        // setValue may only be called on the main thread; from any other thread the empty list is
        // posted instead.
        val isMain = Looper.myLooper() == Looper.getMainLooper()
        comments.commentsLiveData.values.forEach { liveData ->
            @Suppress("UNCHECKED_CAST")
            val mutable = liveData as? MutableLiveData<List<Any>> ?: return@forEach
            if (isMain) mutable.setValue(ArrayList()) else mutable.postValue(ArrayList())
        }
        comments.pendingComments.clear()

        val feeds = ServiceLocator.getService(FeedsRepository::class.java)
        feeds.feedLiveDataMap.clear()

        val cloudsBilling = ServiceLocator.getService(CloudsBillingRepository::class.java)
        cloudsBilling.photoCache.set(null)
        cloudsBilling.profileCache.set(null)
        cloudsBilling.stateFlow.value = null

        val support = ServiceLocator.getService(SupportRepository::class.java)
        val storage = support.ticketStorage
        // All thirteen storage caches are cleared; a cache added to the storage needs its own
        // clear call here.
        storage.cache1.clear(); storage.cache2.clear(); storage.cache3.clear()
        storage.cache4.clear(); storage.cache5.clear(); storage.cache6.clear()
        storage.cache7.clear(); storage.cache8.clear(); storage.cache9.clear()
        storage.cache10.clear(); storage.cache11.clear(); storage.cache12.clear()
        storage.cache13.clear()
    }
}
