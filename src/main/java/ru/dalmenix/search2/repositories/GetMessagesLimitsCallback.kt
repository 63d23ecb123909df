/*
 * Turns the reply to a messages-limits request into a single ProfileLimit and resumes the waiting
 * coroutine with it, or with a TaborErrorException on failure. The limit flags and values are read
 * from the command object once onSuccess runs.
 */
package ru.dalmenix.search2.repositories

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.messages.GetMessagesLimitsCommand
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.repositories.ProfilesRepository.ProfileLimit

class GetMessagesLimitsCallback(
    private val continuation: CancellableContinuation<ProfileLimit>,
    private val command: GetMessagesLimitsCommand
) : CoreTaborClient.BaseCallback() {

    override fun onFailure(error: TaborError) {
        // The isActive check skips a continuation that is no longer active, such as one that was
        // cancelled or already resumed.
        if (continuation.isActive) {
            continuation.resumeWithException(TaborErrorException(error))
        }
    }

    override fun onSuccess() {
        if (continuation.isActive) {
            continuation.resume(
                when {
                    command.hasLimit(GetMessagesLimitsCommand.Limit.WithoutPhotoLimit) ->
                        ProfileLimit.WithoutPhotoLimit(command.maxLimitWithoutPhoto)
                    command.hasLimit(GetMessagesLimitsCommand.Limit.WithPhotoLimit) ->
                        ProfileLimit.WithPhotoLimit(command.maxLimitWithPhoto)
                    command.hasLimit(GetMessagesLimitsCommand.Limit.UserLimited) ->
                        ProfileLimit.MoreUnreadMessagesLimit
                    // The age range is inclusive, so fromAge 18 and toAge 30 gives 18..30; a
                    // fromAge above toAge yields an empty range.
                    command.hasLimit(GetMessagesLimitsCommand.Limit.VipLimited) ->
                        ProfileLimit.VipLimit(
                            gender = command.vipParams.sex,
                            hasPhotos = command.vipParams.photos,
                            ageRange = command.vipParams.fromAge..command.vipParams.toAge,
                            country = command.vipParams.country
                        )
                    command.hasLimit(GetMessagesLimitsCommand.Limit.BlankPhotoLimit) ->
                        ProfileLimit.BlankPhotoLimit
                    command.hasLimit(GetMessagesLimitsCommand.Limit.MaleLimit) ->
                        ProfileLimit.MaleLimit
                    command.hasLimit(GetMessagesLimitsCommand.Limit.SympathyLimit) ->
                        ProfileLimit.SympathyLimit
                    command.hasLimit(GetMessagesLimitsCommand.Limit.WithVipLimit) ->
                        ProfileLimit.WithVipLimit(command.maxLimitWithVip)
                    command.hasLimit(GetMessagesLimitsCommand.Limit.ViolatorLimit) ->
                        ProfileLimit.ViolatorLimit
                    else -> ProfileLimit.NoLimits
                }
            )
        }
    }
}
