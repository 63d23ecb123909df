/*
 * Records a successful sympathy vote in local storage and then hands any next profile to the
 * listener. onSuccess launches one coroutine on the repository scope that marks the voted profile
 * as no longer votable, adds a mutual or you-like row depending on liked, adjusts counters and
 * stores the server's next profile. onFailure only forwards the error.
 */
package ru.dalmenix.search2.repositories

import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.PostSympathyVoteCommand
import ru.dalmenix.search2.data.SympathyData
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.search2.data.enums.SympathyType
import ru.dalmenix.search2.data.fenbefen.SympathyVoteType

class SympathyVoteCallback2(
    private val repository: FenbefenRepository,
    private val userId: Long,
    private val voteType: SympathyVoteType?,
    private val liked: Boolean,
    private val superVote: Boolean?,
    private val sendCounters: Boolean,
    private val command: PostSympathyVoteCommand,
    val callback: FenbefenRepository.VoteListener
) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        // All DAO calls and the listener call run in this coroutine, in the order written.
        repository.scope.launch {

            val profileDao = repository.profileDao
            val counterDao = repository.counterDao
            val sympathyDao = repository.fenbefenDao

            val profile = profileDao.getProfile(userId)

            //помечаем, что больше нельзя голосовать
            profile.profileInfo.ableToSympathyVote = false

            profileDao.updateProfile(profile)

            // This is an identity check: only the SuperLike constant counts, and a null voteType
            // gives false.
            val superVoteOut = voteType === SympathyVoteType.SuperLike

            if (liked) {

                // The superVote argument wins when given. When it is null, the stored YouLiked
                // vote for this user decides, and a missing row gives false.
                val superVoteIn = superVote ?: (sympathyDao.queryVote(SympathyType.YouLiked, userId)?.superVoteIn == true)

                //собираем его друг по взаимной симпатии
                val mutual = SympathyData()
                mutual.page = 0
                // One below the current first Mutual position, so the new row comes before it: a
                // first position of 5 gives 4.
                mutual.position = sympathyDao.queryFirstPosition(SympathyType.Mutual) - 1
                mutual.profileData = profile
                mutual.sympathyType = SympathyType.Mutual
                mutual.superVoteIn = superVoteIn
                mutual.superVoteOut = superVoteOut

                // Runs whether or not sendCounters is set; only the save and the counter bumps
                // depend on that flag.
                sympathyDao.updateMutual(userId)

                if (sendCounters) {
                    sympathyDao.save(mutual)

                    //фиксируем появления нового взаимного
                    counterDao.addCounter(CounterType.SympathyNewMutualCount, 1)
                    counterDao.addCounter(CounterType.SympathyMutualCount, 1)
                }

                //число понравившихся нам случило перезаписываем данными из ответа сервера
                counterDao.setCounter(CounterType.SympathyYouLikedCount, command.count)

            } else {

                //собираем профиль, которому поставили симпатию
                val sympathyData = SympathyData()
                sympathyData.page = 0
                // Uses the same first-minus-one placement in the YouLike list, and superVoteIn
                // stays unset on this row.
                sympathyData.position = sympathyDao.queryFirstPosition(SympathyType.YouLike) - 1
                sympathyData.profileData = profile
                sympathyData.sympathyType = SympathyType.YouLike
                sympathyData.superVoteOut = superVoteOut

                if (sendCounters) {
                    sympathyDao.save(sympathyData)

                    //фиксируем появления нового поставившего нам
                    counterDao.addCounter(CounterType.SympathyNewYouLikeCount, 1)
                    counterDao.addCounter(CounterType.SympathyYouLikeCount, 1)
                }

                //число понравившихся нам НЕ меняем
            }

            //если сервер прислал следующий профиль, сохраняем его
            command.nextProfile?.let { profileDao.updateProfile(it.toProfileData()) }

            // Without a next profile the listener hears nothing more: the stored vote is the result.
            command.nextProfile?.let { callback.onVoterLoaded(it) }
        }
    }

    override fun onFailure(error: TaborError) {
        // Local storage is left untouched when the vote fails.
        callback.onFailure(error)
    }
}
