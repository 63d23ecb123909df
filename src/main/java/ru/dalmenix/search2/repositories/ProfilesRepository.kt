/*
 * Keeps local profile records in step with the server: each method sends a command through the
 * client, reads the answer from the command's fields once the request completes, and writes
 * changes into the profile dao (and, for friendship and ignore actions, the friends dao and
 * counters). The dao reports every saved profile back through ProfileDaoListener, which pushes it
 * into the per-user LiveData handed out by profileLiveData and into profileFlow, so screens see
 * updates whatever method made them. fetchProfile and fetchBalance are throttled per user through
 * a lazily created time-tracker group, and fetchProfile's result is applied by
 * FetchProfileCallback. The profile of the day lives in profileLive, filled by the VelsaVik calls.
 */
package ru.dalmenix.search2.repositories

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import app.webrtc.EmptyCallback
import app.links.TimeTrackerStore
import links.requestSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.dalmenix.search2.client.commands.messages.GetMessagesLimitsCommand
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.Period
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.FriendshipRequestCommand
import ru.dalmenix.search2.client.commands.GetDeleteSettingsCommand
import ru.dalmenix.search2.client.commands.IgnoreProfileCommand
import ru.dalmenix.search2.commands.IsFriendCommand
import ru.dalmenix.search2.client.commands.ProfileCommand
import ru.dalmenix.search2.client.commands.VelsaVikCommand
import ru.dalmenix.search2.client.commands.ProfilePhotosCommand
import ru.dalmenix.search2.client.commands.ProfilePhotosCountCommand
import ru.dalmenix.search2.client.commands.PutDeleteSettingsCommand
import ru.dalmenix.search2.client.commands.StatusType
import ru.dalmenix.search2.commands.UpdateVelsaVikCommand
import ru.dalmenix.search2.commands.UsersComplaintCommand
import ru.dalmenix.search2.data.feed.post.comments.PostCommentData
import ru.dalmenix.search2.client.commands.profiles.GetProfileSearchPositionCommand
import ru.dalmenix.search2.client.commands.profiles.PostProfileInfoCommand
import ru.dalmenix.search2.client.commands.profiles.PutBirthDateCommand
import ru.dalmenix.search2.client.commands.profiles.PutGenderCommand
import ru.dalmenix.search2.client.commands.services.GetInvisibleStateCommand
import ru.dalmenix.search2.client.commands.services.GetProfileHideStateCommand
import ru.dalmenix.search2.client.commands.settings.GetUserEmailCommand
import ru.dalmenix.search2.dao.ComplaintReason
import ru.dalmenix.search2.dao.ComplaintTarget
import ru.dalmenix.search2.dao.CounterRepository
import ru.dalmenix.search2.dao.FriendsDao
import ru.dalmenix.search2.dao.ProfileDao
import ru.dalmenix.search2.data.HideProfileStateData
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.ProfilePhotoData
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.data.enums.FriendListType
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.OnlineStatus
import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ProfilesRepository(
    timeTrackerStore: TimeTrackerStore,
    private val client: CoreTaborClient,
    internal val profileDao: ProfileDao,
    internal val friendsDao: FriendsDao,
    private val countersDao: CounterRepository,
    val userSession: AuthorizationRepository,
    callRepository: CallRepository
) {

    /**
     * Main-dispatcher scope used to emit into profileFlow and to start profile requests; work
     * launched here runs on the main thread.
     */
    private val scope = MainScope()

    /**
     * The tracker group is created on first use of limiter, keyed by this class's simple name, so
     * all throttle keys below share one group.
     */
    private val limiterLazy = lazy {
        timeTrackerStore.createGroup(ProfilesRepository::class.java.simpleName)
    }

    /**
     * Holds the profile of the day; velsaVikLive exposes the same object, and updateVelsaVik reads
     * its id.
     */
    val profileLive = MutableLiveData<ProfileData>()

    /** One LiveData per profile handed out by profileLiveData, kept up to date from the dao. */
    private val profileLiveDataById = HashMap<Long, MutableLiveData<ProfileData>>()
    /**
     * Created with no replay and no buffer, so an emit with no collector is dropped at once, and
     * late collectors only see profiles saved after they subscribe.
     */
    val profileFlow = MutableSharedFlow<ProfileData>()

    init {
        // Registers the listener that keeps profileLiveDataById and profileFlow current; every dao
        // update after construction passes through it.
        profileDao.profileIds.add(ProfileDaoListener(this))
    }

    // Forwards every profile update from the dao into profileFlow and the profile's LiveData
    private class ProfileDaoListener(private val repository: ProfilesRepository) : ProfileDao.ProfileCallback {

        /**
         * Only the lookup runs under the dao's database lock, the same lock profileLiveData takes
         * when it adds entries; the value is set after the lock is released. Profiles with no
         * LiveData handed out yet are skipped here and still reach profileFlow.
         */
        override fun accept(profile: ProfileData) {
            // Runs on the main thread (the dao posts it there).
            synchronized(repository.profileDao.database) {
                repository.profileLiveDataById[profile.id]
            }?.value = profile
            // emit is a suspend call, so it is launched on the repository scope instead of being
            // called directly from this callback.
            repository.scope.launch {
                repository.profileFlow.emit(profile)
            }
        }
    }

    /**
     * Does nothing until a profile of the day is present. The command pairs that profile's id with
     * the signed-in user's gender, country, city id and age, all read from the dao; the reply is
     * ignored.
     */
    fun updateVelsaVik() {
        val currentProfileData = profileLive.value ?: return
        val id = currentProfileData.id
        val currentId = userSession.currentUserId
        val currentUser = profileDao.getProfile(currentId)
        val command = UpdateVelsaVikCommand(
            id,
            currentUser.profileInfo.gender,
            currentUser.profileInfo.country,
            currentUser.profileInfo.cityId,
            currentUser.profileInfo.age
        )
        client.request(this, command, EmptyCallback())
    }

    /**
     * The local copy changes only after the server accepts the new date; if requestSuspend throws,
     * the dao is left untouched.
     */
    suspend fun setBirthDate(birthDate: LocalDate) {
        val command = PutBirthDateCommand(birthDate)
        client.requestSuspend(this, command)
        val user = profileDao.getProfile(userSession.currentUserId)
        user.profileInfo.birthdate = birthDate
        // The birth date can be set only once from the client side; the flag is cleared so the UI
        // stops offering the change.
        user.profileInfo.mayChangeBirthDate = false
        // Age is the count of whole years from the start of the birth day to now: a date 20 years
        // and one day back gives 20, one day short of 20 years gives 19.
        user.profileInfo.age = Period(birthDate.toDateTimeAtStartOfDay(), DateTime.now()).years
        profileDao.updateProfile(user)
    }

    /**
     * Same pattern as setBirthDate: server first, then the signed-in user's gender is saved and
     * further changes are blocked.
     */
    suspend fun setGender(gender: Gender) {
        val command = PutGenderCommand(gender)
        client.requestSuspend(this, command)
        val user = profileDao.getProfile(userSession.currentUserId)
        user.profileInfo.gender = gender
        user.profileInfo.mayChangeGender = false
        profileDao.updateProfile(user)
    }

    /**
     * Complaint aimed at the user as a whole, with the reason and free text filled and the two
     * other optional fields left null.
     */
    suspend fun complainAboutUser(userId: Long, reason: ComplaintReason, text: String) {
        sendComplaint(
            UsersComplaintCommand(
                userId,
                ComplaintTarget.User,
                null,
                null,
                reason,
                text
            )
        )
    }

    /**
     * Shared by every complaint helper; failures surface as whatever requestSuspend throws.
     */
    suspend fun sendComplaint(command: UsersComplaintCommand) {
        client.requestSuspend(this, command)
    }

    /**
     * Complains about a feed post comment: the comment's author and the comment id. The comment
     * does not know its post, so no post id is sent.
     */
    suspend fun complaintToComment(comment: PostCommentData) {
        sendComplaint(
            UsersComplaintCommand(
                comment.user.id,
                ComplaintTarget.FeedPostsAll,
                null,
                comment.comment.id,
                null,
                null
            )
        )
    }

    /**
     * Throttled per user: while the key is recent within 5000 ms the call returns without a
     * request. The command asks only for the balance (its fifth flag), and only that field is
     * copied into the stored profile on success.
     */
    fun fetchBalance(userId: Long) {
        val baseKey = "fetchBalance_$userId"
        if (limiter.isRecent(5000L, baseKey)) {
            return
        }
        // The key is dropped before sending, so the 5000 ms window is decided by the limiter's own
        // record of the isRecent check.
        limiter.remove(baseKey)
        val command = ProfileCommand(
            userId, false, false, false, true, false, false, false, false, false, false, false, false
        )
        client.request(
            this,
            command,
            object : CoreTaborClient.DefaultCallback() {

                override fun onSuccess() {
                    val user = profileDao.getProfile(userId)
                    user.profileInfo.balance = command.balance
                    profileDao.updateProfile(user)
                }
            }
        )
    }

    /**
     * Returns one page of confirmed photos starting at offset; nothing is cached in the dao.
     */
    suspend fun getPhotos2(userId: Long, offset: Int): List<ProfilePhotoData> {
        val command = ProfilePhotosCommand(userId, StatusType.CONFIRMED, offset)
        return client.requestSuspend(this, command).photos
    }

    /**
     * Counts only confirmed photos, matching what getPhotos2 pages through.
     */
    suspend fun getPhotosCount2(userId: Long): Int {
        val command = ProfilePhotosCountCommand(userId, ProfilePhotosCountCommand.StatusType.CONFIRMED)
        return client.requestSuspend(this, command).photosCount
    }

    /**
     * The result is read from the command after the request completes.
     */
    suspend fun getDeleteSettings(): Boolean {
        val command = GetDeleteSettingsCommand()
        client.requestSuspend(this, command)
        return command.enable
    }


    /**
     * Stores the server's friend flag on the profile. When the user is a friend and the friends
     * dao still lists them under outgoing requests, they are moved to the full friend list;
     * otherwise the friend lists are not touched and no counter changes.
     */
    suspend fun checkIsFriend(userId: Long): Boolean {
        val command = IsFriendCommand(userId)
        client.requestSuspend(this, command)
        val user = profileDao.getProfile(userId)
        user.profileInfo.isFriend = command.status
        profileDao.updateProfile(user)
        if (command.status) {
            val listType = friendsDao.getFriendListType(userId).listType
            if (listType === FriendListType.OutRequests) {
                friendsDao.remove(userId)
                friendsDao.add(userId, FriendListType.AllFriends)
            }
        }
        return command.status
    }

    /**
     * Returns true when a request is scheduled and false when the throttle stopped it, in which
     * case callback is never called. The optional flags on ProfileCommand all follow isPriority:
     * with isPriority false only force can be true; with isPriority true and isUnknown false,
     * every flag after force is true except the fourth and the last, and with isUnknown true those
     * two are true and the six before the last are false.
     */
    fun fetchProfile(
        userId: Long,
        isPriority: Boolean,
        isUnknown: Boolean,
        force: Boolean = false,
        fetchFull: Boolean = false,
        callback: ProfileRequestCallback? = null
    ): Boolean {
        val fullKey = "fetchProfile_${userId}_full"
        val baseKey = "fetchProfile_${userId}"
        // fetchFull skips the throttle check entirely. Otherwise, if the full key is still
        // recent, or the base key is recent and the call is not priority, nothing is sent and
        // false is returned.
        if (!fetchFull) {
            if (limiter.isRecent(5000, fullKey) || (!isPriority && limiter.isRecent(5000, baseKey))) {
                return false
            }
        }
        // A priority call clears the full key too, so a later non-priority call is not blocked by
        // an older full fetch.
        if (isPriority) {
            limiter.remove(fullKey)
        }
        limiter.remove(baseKey)
        val command = ProfileCommand(
            userId,
            force,
            isPriority,
            isPriority,
            isUnknown && isPriority,
            isPriority,
            !isUnknown && isPriority,
            !isUnknown && isPriority,
            !isUnknown && isPriority,
            !isUnknown && isPriority,
            !isUnknown && isPriority,
            !isUnknown && isPriority,
            isUnknown && isPriority
        )
        // The request is started from a coroutine on the main scope, so the method returns true
        // before anything is sent.
        scope.launch {
            client.request(
                this,
                command,
                FetchProfileCallback(
                    this@ProfilesRepository,
                    userId,
                    command,
                    isUnknown,
                    isPriority,
                    callback,
                    baseKey,
                    fullKey
                )
            )
        }
        // True means scheduled, not succeeded; success and errors arrive only through callback.
        return true
    }

    /**
     * Applies a finished ProfileCommand to the stored profile and reports the saved profile to the
     * optional callback. Both throttle keys are cleared on failure, so a retry is not held back by
     * the 5000 ms window.
     */
    private class FetchProfileCallback(
        private val repository: ProfilesRepository,
        private val userId: Long,
        private val command: ProfileCommand,
        private val isPriority: Boolean,
        private val fetchFull: Boolean,
        private val callback: ProfileRequestCallback?,
        private val baseKey: String,
        private val fullKey: String
    ) : CoreTaborClient.BaseCallback() {

        override fun onFailure(error: TaborError) {
            val profiles = repository.profileDao
            repository.limiter.remove(baseKey)
            repository.limiter.remove(fullKey)
            // A blocked profile counts as a result, not an error: the flags are saved and the
            // callback receives the profile through onSuccess.
            if (error.hasError(TaborError.ERROR_USER_PROFILE_BLOCKED)) {
                val user = profiles.getProfile(userId)
                user.profileInfo.isBlocked = true
                user.profileInfo.notFound = false
                profiles.updateProfile(user)
                val localCallback = callback
                if (localCallback != null) {
                    localCallback.onSuccess(user)
                    return
                }
                return
            }
            // Not-found is handled like blocked, with the two flags reversed, so at most one of
            // them is set after either answer.
            if (error.hasError(TaborError.NOT_FOUND)) {
                val user = profiles.getProfile(userId)
                user.profileInfo.notFound = true
                user.profileInfo.isBlocked = false
                profiles.updateProfile(user)
                val localCallback = callback
                if (localCallback != null) {
                    localCallback.onSuccess(user)
                    return
                }
                return
            }
            // Any other error leaves the stored profile unchanged and is passed to onError.
            val localCallback = callback
            if (localCallback != null) {
                localCallback.onError(error)
            }
        }

        override fun onSuccess() {
            val profiles = repository.profileDao
            // The basic card fields are copied on every success, and notFound is cleared;
            // isBlocked is cleared only in the non-priority branch further down.
            val user = profiles.getProfile(userId)
            user.profileInfo.notFound = false
            user.profileInfo.name = command.name
            user.profileInfo.age = command.age
            user.profileInfo.birthdate = command.birthdate
            user.profileInfo.gender = command.gender
            user.profileInfo.avatar = command.avatar
            user.profileInfo.country = command.country
            user.profileInfo.cityId = command.cityId
            user.profileInfo.city = command.city
            user.profileInfo.vip = command.vip
            user.profileInfo.zodiac = command.zodiac
            user.profileInfo.albumsCount = command.albumsCount
            user.profileInfo.photosCount = command.photosCount
            user.profileInfo.photosAvailableCount = command.confirmedPhotosCount
            user.profileInfo.status = command.status
            // Only ever set to true here; a later reply never resets it to false.
            if (isPriority) {
                user.profileInfo.canOutgoingCall = true
            }
            if (fetchFull) {
                user.profileInfo.giftsLoaded = true
                // Incoming gifts replace equal stored entries and go to the front in server order:
                // stored [A, B] with incoming [B, C] becomes [B, C, A].
                user.giftDataList.removeAll { giftData -> command.giftDataList.contains(giftData) }
                user.giftDataList.addAll(0, command.giftDataList)
                user.profileInfo.giftsCount = command.giftsCount
                user.profileInfo.lookForGender = command.lookForGender
                user.profileInfo.lookForAgeStart = command.lookForAgeStart
                user.profileInfo.lookForAgeStop = command.lookForAgeStop
                user.profileInfo.body = command.body
                user.profileInfo.height = command.height
                user.profileInfo.weight = command.weight
                user.profileInfo.eyes = command.eyes
                user.profileInfo.appearance = command.appearance
                user.profileInfo.goals = command.goals
                user.profileInfo.partnerPri = command.partnerPri
                user.profileInfo.family = command.family
                user.profileInfo.relations = command.relations
                user.profileInfo.orientation = command.orientation
                user.profileInfo.child = command.child
                user.profileInfo.housing = command.housing
                user.profileInfo.support = command.support
                user.profileInfo.finance = command.finance
                user.profileInfo.transport = command.transport
                user.profileInfo.education = command.education
                user.profileInfo.life = command.life
                user.profileInfo.characterInfo = command.characterInfo
                user.profileInfo.interests = command.interests
                user.profileInfo.smoking = command.smoking
                user.profileInfo.alcohol = command.alcohol
                user.profileInfo.activity = command.activity
                user.profileInfo.profession = command.profession
                user.profileInfo.about = command.about
                user.profileInfo.partnerId = command.partnerId
                user.profileInfo.partnerName = command.partnerName
                user.profileInfo.mayChangeBirthDate = command.mayChangeBirthDate
                user.profileInfo.mayChangeGender = command.mayChangeGender
                user.profileInfo.mayChangeUserNameFree = command.mayChangeUserNameFree
                user.profileInfo.regDate = command.regDate
                user.profileInfo.removedLong = command.removedLong
                // With isPriority the balance and phone are taken and the profile is marked as
                // seen now on Android; otherwise the relationship flags, last visit and online
                // status come from the server and the blocked flag is cleared.
                if (isPriority) {
                    user.profileInfo.balance = command.balance
                    user.profileInfo.phone = command.phone
                    user.profileInfo.lastVisitTime = DateTime.now()
                    user.profileInfo.onlineStatus = OnlineStatus.Android
                } else {
                    user.profileInfo.isFriend = command.isFriend
                    user.profileInfo.isIgnored = command.isIgnored
                    user.profileInfo.isPartialIgnored = command.isPartialIgnored
                    user.profileInfo.isOppositeIgnored = command.isOppositeIgnored
                    user.profileInfo.isRequestOutPresent = command.isRequestOutPresent
                    user.profileInfo.ableToSympathyVote = command.ableToSympathyVote
                    user.profileInfo.lastVisitTime = command.lastVisitTime
                    user.profileInfo.onlineStatus = command.onlineStatus
                    user.profileInfo.isBlocked = false
                }
            }
            // Saving triggers ProfileDaoListener, so LiveData and flow observers see the update
            // before callback runs.
            profiles.updateProfile(user)
            val localCallback = callback
            if (localCallback != null) {
                localCallback.onSuccess(user)
            }
        }
    }

    /** The profile of the day; null when the server has none. Filled by getVelsaVik. */
    val velsaVikLive: LiveData<ProfileData>
        get() = profileLive

    /**
     * Fire-and-forget; the answer reaches observers only through profileLive.
     */
    fun getVelsaVik() {
        val command = VelsaVikCommand()
        client.request(this, command, VelsaVikCallback(command, this))
    }

    /** Reloads the profile of the day into velsaVikLive. */
    fun fetchVelsaVik() = getVelsaVik()

    /**
     * Copies the profile of the day into the stored profile and publishes it, or publishes null
     * when the server reports none.
     */
    private class VelsaVikCallback(
        private val command: VelsaVikCommand,
        private val repository: ProfilesRepository
    ) : CoreTaborClient.DefaultCallback() {

        // The lint check is silenced because null is written into a LiveData whose type argument
        // is not nullable.
        @SuppressLint("NullSafeMutableLiveData")
        override fun onSuccess() {
            if (command.hasData) {
                val user = repository.profileDao.getProfile(command.id)
                user.profileInfo.name = command.userName
                user.profileInfo.age = command.age
                user.profileInfo.gender = command.gender
                user.profileInfo.avatar = command.avatar
                user.profileInfo.country = command.country
                user.profileInfo.city = command.cityName
                user.profileInfo.greeting = command.greeting
                repository.profileDao.updateProfile(user)
                repository.profileLive.value = user
            } else {
                repository.profileLive.value = null
            }
        }
    }

    /**
     * Wraps fetchProfile in a suspend call. When the throttle stops the request, it resumes at
     * once with the profile already in the dao, possibly stale; errors resume with a
     * RuntimeException carrying the error's text.
     */
    suspend fun loadProfile(
        userId: Long,
        isPriority: Boolean,
        isUnknown: Boolean,
        force: Boolean,
        fetchFull: Boolean
    ): ProfileData {
        return suspendCoroutine { continuation ->
            when {
                fetchProfile(userId, isPriority, isUnknown, force, fetchFull, object : ProfileRequestCallback {

                    override fun onSuccess(data: ProfileData) =
                        continuation.resume(data)

                    override fun onError(error: TaborError) =
                        continuation.resumeWithException(RuntimeException(error.toString()))

                }) -> Unit
                else -> continuation.resume(profileDao.getProfile(userId))
            }
        }
    }

    /**
     * Results of fetchProfile; blocked and not-found profiles arrive through onSuccess, not
     * onError.
     */
    interface ProfileRequestCallback {
        fun onError(error: TaborError)
        fun onSuccess(data: ProfileData)
    }

    /**
     * The stored profile always takes the server's friend and outgoing-request flags. A confirmed
     * friend is added to the friend list and the friend counter grows by 1; a pending request is
     * added to outgoing requests; with neither flag set only the profile changes.
     */
    suspend fun sendFriendshipRequest(userId: Long) {
        val command = FriendshipRequestCommand(userId)
        client.requestSuspend(this, command)
        val user = profileDao.getProfile(userId)
        user.profileInfo.isFriend = command.isFriend
        user.profileInfo.isRequestOutPresent = command.isRequestOutPresent
        profileDao.updateProfile(user)
        if (command.isFriend) {
            friendsDao.add(userId, FriendListType.AllFriends)
            countersDao.addCounter(CounterType.AllFriends, 1)
        } else if (command.isRequestOutPresent) {
            friendsDao.add(userId, FriendListType.OutRequests)
        }
    }

    /**
     * Bundles the hide-profile progress fields read from the command after the request.
     */
    suspend fun getProfileHideState(): HideProfileStateData {
        val command = GetProfileHideStateCommand()
        client.requestSuspend(this, command)
        return HideProfileStateData(command.finished, command.progress, command.endDate)
    }

    suspend fun getInvisibleState(): Boolean {
        val command = GetInvisibleStateCommand()
        client.requestSuspend(this, command)
        return command.isActive
    }

    /**
     * Reads the dao copy on the IO dispatcher and falls back to a forced, non-priority, non-full
     * load.
     */
    suspend fun getProfileOrLoad(userId: Long): ProfileData {
        val profile = withContext(Dispatchers.IO) {
            readProfileFromDatabase(userId)
        }
        return profile ?: loadProfile(
            userId = userId,
            isPriority = false,
            isUnknown = false,
            force = true,
            fetchFull = false
        )
    }

    suspend fun getUserEmail(): String {
        val command = GetUserEmailCommand()
        client.requestSuspend(this, command)
        return command.email
    }

    /**
     * Runs the dao read on the IO dispatcher so callers on the main thread do not block.
     */
    suspend fun readProfileFromDatabase(userId: Long): ProfileData = withContext(Dispatchers.IO) {
        profileDao.getProfile(userId)
    }

    /**
     * Backed by the shared LiveData, so the flow emits the latest stored profile and every later
     * dao update for this user.
     */
    fun observeProfile(userId: Long): Flow<ProfileData> {
        return profileLiveData(userId).asFlow()
    }

    /**
     * Returns one shared LiveData per user id, created on first request under the dao's database
     * lock. A new one is filled through postValue, so its first value arrives later on the main
     * thread; an existing one keeps its value, which is marked as coming from the database.
     */
    fun profileLiveData(userId: Long): MutableLiveData<ProfileData> {
        with(profileDao) {
            synchronized(database) {
                val existing = profileLiveDataById[userId]
                if (existing == null) {
                    val created = MutableLiveData<ProfileData>()
                    val profile = getProfile(userId)
                    profile.profileFromDatabase = true
                    created.postValue(profile)
                    profileLiveDataById[userId] = created
                    return created
                }
                existing.value?.profileFromDatabase = true
                return existing
            }
        }
    }

    /**
     * The search position is read from the command's rate field after the request.
     */
    suspend fun getProfileSearchPosition(): Int {
        val command = GetProfileSearchPositionCommand()
        client.requestSuspend(this, command)
        return command.rate
    }

    /**
     * After the server accepts, both ignore flags are set on the stored profile and the user is
     * added to the ignore list in the friends dao.
     */
    suspend fun ignoreProfile(userId: Long) {
        val command = IgnoreProfileCommand(userId)
        client.requestSuspend(this, command)
        val user = profileDao.getProfile(userId)
        user.profileInfo.isIgnored = true
        user.profileInfo.isOppositeIgnored = true
        profileDao.updateProfile(user)
        friendsDao.add(userId, FriendListType.IgnoreList)
    }

    /**
     * Accessing this property creates the tracker group on first use.
     */
    val limiter: TimeTrackerStore.TimeTrackerGroup
        get() = limiterLazy.value

    suspend fun sendSympathyVote(user: SympathyVoteUser): ProfileData = coroutineScope {
        profileDao.getProfile(user.id)
    }

    /**
     * Returns the command's updated flag, which may differ from value.
     */
    suspend fun putDeleteSettings(value: Boolean): Boolean {
        val command = PutDeleteSettingsCommand(value)
        client.requestSuspend(this, command)
        return command.updated
    }

    /**
     * After the server accepts, the dao's copy takes the passed profileInfo object; the rest of
     * that stored profile is kept.
     */
    suspend fun postProfileInfo(profile: ProfileData) {
        val command = PostProfileInfoCommand(profile)
        client.requestSuspend(this, command)
        val shared = profileDao.getProfile(profile.id)
        shared.profileInfo = profile.profileInfo
        profileDao.updateProfile(shared)
    }

    /**
     * Which limit, if any, keeps the owner from writing to [userId]; the first one the server
     * reports wins.
     */
    suspend fun checkLimits(userId: Long): ProfileLimit = suspendCancellableCoroutine { continuation ->
        val command = GetMessagesLimitsCommand(userId)
        // The caller stays suspended until the continuation handed to GetMessagesLimitsCallback is
        // resumed, or until the caller is cancelled.
        client.request(this, command, GetMessagesLimitsCallback(continuation, command))
    }

    /**
     * Answers of checkLimits: the three count limits carry a max, VipLimit carries the gender,
     * photo, age and country terms, NoLimits means writing is allowed, and the rest carry no data.
     */
    sealed interface ProfileLimit {

        data class WithoutPhotoLimit(val max: Int) : ProfileLimit
        data class WithPhotoLimit(val max: Int) : ProfileLimit
        data class WithVipLimit(val max: Int) : ProfileLimit
        data object SympathyLimit : ProfileLimit
        data object BlankPhotoLimit : ProfileLimit
        data object ViolatorLimit : ProfileLimit
        data object MaleLimit : ProfileLimit
        data object MoreUnreadMessagesLimit : ProfileLimit
        data object NoLimits : ProfileLimit
        data class VipLimit(
            val gender: Gender,
            val hasPhotos: Boolean,
            val ageRange: IntRange,
            val country: Country,
        ) : ProfileLimit
    }

}
