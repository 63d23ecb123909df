package app.ads.nativead

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.repositories.ProfilesRepository

/**
 * Repository callback that passes the profile on once it has been loaded.
 */
class ProfileLoadCallback(
    private val owner: CacheHolder,
    private val profile: ProfileData,
    private val resultHandler: AdResultHandler,
) : ProfilesRepository.ProfileRequestCallback {
    override fun onSuccess(data: ProfileData) {
        owner.handle(profile, resultHandler)
    }

    /**
     * A failed load still resumes the handler, with null, so the awaiting caller is not left
     * suspended.
     */
    override fun onError(error: TaborError) {
        resultHandler.resumeEmpty()
    }
}
