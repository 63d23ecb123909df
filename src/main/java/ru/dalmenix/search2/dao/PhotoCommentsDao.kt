/*
 * On construction, ensures a RepoConfig record exists in the shared data store. When loadData
 * returns null, it saves a fresh one with an empty hidden-comments set. The other constructor
 * arguments are not used in this code.
 */
package ru.dalmenix.search2.dao

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import ru.dalmenix.search2.utils.utils.GsonStored
import ru.dalmenix.search2.utils.utils.SharedDataService

class PhotoCommentsDao(
        databaseManager: DatabaseManager,
        usersDao: ProfileDao,
        imageDao: PhotoDataRepository,
        sharedDataService: SharedDataService
) {
    val executor: Executor = AsyncTask.THREAD_POOL_EXECUTOR
    private val main = Handler(Looper.getMainLooper())

    init {

        val repoConfig = sharedDataService.loadData(RepoConfig::class.java)
        if (repoConfig == null)
            sharedDataService.saveData(RepoConfig::class.java, RepoConfig())
    }

    @GsonStored
    internal class RepoConfig {
        /**
         * Starts empty; as a LinkedHashSet it keeps ids in insertion order.
         */
        val hideComments: Set<Long> = LinkedHashSet()
    }
}
