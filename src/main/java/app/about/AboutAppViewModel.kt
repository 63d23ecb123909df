/*
 * Holds About-screen state that outlives the fragment's view. It holds the error, progress and
 * version event streams the fragment observes, the loaded flag that stops repeated version
 * requests, and the raw version strings that ViewModelHolder fills before it emits VersionInfo.
 */
package app.about

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.AppVersionsRepository
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.RateThisAppRepository

class AboutAppViewModel(application: Application) : AndroidViewModel(application) {
    val appVersionsRepo by ServiceDelegate(AppVersionsRepository::class.java)
    private val rateAppRepo by ServiceDelegate(RateThisAppRepository::class.java)
    private val authRepo by ServiceDelegate(AuthorizationRepository::class.java)

    val errorEvent = LiveEvent<TaborError>()
    val loadingState = LiveEvent<Boolean>()
    val versionInfoEvent = LiveEvent<VersionInfo>()

    /**
     * Built only in ViewModelHolder.onResult; the fragment maps its flags onto button visibility.
     */
    class VersionInfo(
        val hasNewVersion: Boolean,
        val isSoftUpdate: Boolean,
        val lastVersion: String,
        val isRequiredUpdate: Boolean,
    )

    /**
     * Set true by the fragment before it sends the request and reset to false on error.
     */
    var loaded: Boolean = false
    var currentVersion: String = ""
    var storeVersion: String = ""
}
