/*
 * Posts each set of owner profile attributes to the metrica repository, adding whether the user
 * has a non-blank email, or null when the lookup fails.
 */
package app.handlers

import java.util.concurrent.CancellationException

class UserProfilePoster(
    private val outerContext: PrepareWhenAuthHandler
) : suspend (PrepareWhenAuthHandler.OwnerProfileAttributes) -> Unit {
    override suspend fun invoke(profile: PrepareWhenAuthHandler.OwnerProfileAttributes) {
        val hasEmail = try {
            val email = outerContext.profilesRepository.getUserEmail()
            !email.isBlank()
        } catch (e: CancellationException) {
            // Rethrown so that collectLatest can still cancel this post when newer attributes
            // arrive.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            // Null means unknown: a failed email lookup still posts the profile.
            null
        }
        outerContext.metricaRepository.postUserProfile(
            profile.profileId,
            profile.gender,
            profile.age,
            hasEmail
        )
    }
}
