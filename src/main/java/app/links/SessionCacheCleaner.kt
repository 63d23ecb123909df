/*
 * When the database is reopened, drops cached state held by repositories from the ServiceLocator.
 * Guest lists and pending comments are cleared, and the profile holder gets fresh MutableLiveData
 * fields. Comment lists are emptied, and the feeds, billing and support repositories are reset.
 */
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

class SessionCacheCleaner : DatabaseManager.ReopenListener {
    override fun onReopened() {
        // Clear in-memory repository caches.

        val guests = ServiceLocator.getService(GuestsRepository::class.java)
        guests.listsByType.clear()

        val profileState = ServiceLocator.getService(ProfileStateHolder::class.java)

        // New MutableLiveData instances start with no value; observers still attached to the old
        // instances keep them and see no change.
        profileState.idNames = MutableLiveData()
        profileState.country = MutableLiveData()

        profileState.velsaVik = MutableLiveData()
        profileState.velsaVikNext = MutableLiveData()

        val comments = ServiceLocator.getService(StatusCommentsRepository::class.java)
        // setValue is only allowed on the main thread, so other threads use postValue, which
        // applies the empty list later on the main thread.
        val isMain = Looper.myLooper() == Looper.getMainLooper()
        comments.commentsLiveData.values.forEach { liveData ->
            @Suppress("UNCHECKED_CAST")
            val mutable = liveData as? MutableLiveData<List<Any>> ?: return@forEach
            if (isMain) mutable.setValue(ArrayList()) else mutable.postValue(ArrayList())
        }
        comments.pendingComments.clear()

        ServiceLocator.getService(FeedsRepository::class.java).reset()
        ServiceLocator.getService(CloudsBillingRepository::class.java).reset()
        // Every cached section, answer, ticket and message of the support screens.
        ServiceLocator.getService(SupportRepository::class.java).reset()
    }
}
