package ru.dalmenix.search2.repositories

import links.requestSuspend
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.GetCallStatusCommand
import ru.dalmenix.search2.commands.GetCoturnsCommand
import ru.dalmenix.search2.commands.PostCallCommand

/**
 * The signalling requests of a voice call. statusData is the call's status id as the server
 * assigned it on start, kept as text by the call controller.
 */
class CallsRepository(
    private val client: CoreTaborClient
) {

    /**
     * The TURN servers of a call. An empty list asks the caller to try again later.
     */
    class CoturnsData(val credentials: List<GetCoturnsCommand.Url>) {
        val retryRequired: Boolean
            get() = credentials.isEmpty()
    }

    suspend fun getCoturns(): CoturnsData {
        val command = client.requestSuspend(this, GetCoturnsCommand())
        return CoturnsData(command.urls)
    }

    /**
     * Opens a call to [profileId] and returns its statusData.
     */
    suspend fun postStart(profileId: Long): String {
        val command = client.requestSuspend(this, PostCallCommand.start(profileId))
        return command.statusId.toString()
    }

    /**
     * True when the server has already finished the call [statusData].
     */
    suspend fun getCallState(statusData: String): Boolean {
        val command = client.requestSuspend(this, GetCallStatusCommand(statusData))
        return command.isFinished
    }

    suspend fun postOffer(profileId: Long, statusData: String, sdp: String) {
        client.requestSuspend(this, PostCallCommand.offer(profileId, statusData.toLong(), sdp))
    }

    suspend fun postAnswer(profileId: Long, statusData: String, sdp: String) {
        client.requestSuspend(this, PostCallCommand.answer(profileId, statusData.toLong(), sdp))
    }

    /**
     * A new offer for a running call whose connection failed; like an offer, the payload's type
     * repeats the message type.
     */
    suspend fun postRestart(profileId: Long, statusData: String, sdp: String) {
        val data = SafeJsonObject().apply {
            setString("type", "restart")
            setString("sdp", sdp)
        }
        client.requestSuspend(this, PostCallCommand(profileId, statusData.toLong(), "restart", data))
    }

    /**
     * [sdpMid] carries the candidate's line, [sdpM] its media id and [sdpMinex] its line index.
     */
    suspend fun postCandidate(fromId: Long, statusData: String, sdpMid: String, sdpM: String, sdpMinex: Int) {
        client.requestSuspend(this, PostCallCommand.candidate(fromId, statusData.toLong(), sdpMid, sdpM, sdpMinex))
    }

    suspend fun postAnswered(fromId: Long, statusData: String) {
        client.requestSuspend(this, PostCallCommand.answered(fromId, statusData.toLong()))
    }

    /**
     * Tells the other side whether the microphone is on.
     */
    suspend fun postInfo(fromId: Long, statusData: String, audio: Boolean) {
        val data = SafeJsonObject().apply { setBoolean("audio", audio) }
        client.requestSuspend(this, PostCallCommand(fromId, statusData.toLong(), "info", data))
    }

    suspend fun postLeft(fromId: Long, statusData: String) {
        client.requestSuspend(this, PostCallCommand.left(fromId, statusData.toLong()))
    }

    suspend fun postError(fromId: Long, statusData: String) {
        client.requestSuspend(this, PostCallCommand.error(fromId, statusData.toLong()))
    }

    suspend fun postBusy(fromId: Long, statusData: String) {
        client.requestSuspend(this, PostCallCommand.busy(fromId, statusData.toLong()))
    }
}
