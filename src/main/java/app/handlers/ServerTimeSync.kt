/*
 * Keeps ServerTimeUtils.timeOffset in line with the server clock. On construction it restores the
 * last saved offset from private preferences and calls fetchServerTime. A named time-tracker group
 * limits that method to one request per hour. Success stores the new offset, and failure clears
 * the mark and schedules one retry after five minutes.
 */
package app.handlers

import android.content.Context
import android.content.SharedPreferences
import app.links.MainApplication2
import app.links.TimeTrackerStore
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.GetServerTimeCommand
import ru.dalmenix.search2.client.commands.ServerTimeUtils
import ru.dalmenix.search2.repositories.RepeatingTimers

class ServerTimeSync(
    context: MainApplication2,
    timeTrackerStore: TimeTrackerStore,
    repeatingTimers: RepeatingTimers,
    private val client: CoreTaborClient
) {
    private val rateLimiter: TimeTrackerStore.TimeTrackerGroup
    private val preferences: SharedPreferences

    private inner class ServerTimeSyncCallback(private val command: GetServerTimeCommand) :
        CoreTaborClient.BaseCallback() {
        override fun onSuccess() {
            val serverTime = command.getTime()
            // Offset is local minus server time: a local 10000 ms against a server 9000 ms gives
            // 1000, so a positive value means the device clock is ahead.
            val offset = DateTime.now().millis - serverTime.millis
            ServerTimeUtils.timeOffset = offset
            preferences.edit().putLong("offset", ServerTimeUtils.timeOffset).apply()
        }

        override fun onFailure(error: TaborError?) {
            // Retries once in five minutes. The mark is removed so the one-hour window does not
            // block that retry.
            RepeatingTimers.createTimer(TimeUnit.MINUTES.toMillis(5), { fetchServerTime() }, true)
            rateLimiter.remove("fetchServerTime")
        }
    }

    init {
        preferences = context.getSharedPreferences(ServerTimeSync::class.java.simpleName, Context.MODE_PRIVATE)
        rateLimiter = timeTrackerStore.createGroup(ServerTimeSync::class.java.simpleName)
        // The saved offset, or 0 when none was saved, is used until a fetch succeeds.
        ServerTimeUtils.timeOffset = preferences.getLong("offset", 0)
        fetchServerTime()
    }

    fun fetchServerTime() {
        // Returns without a request within an hour of the last recorded call. The time is recorded
        // before sending, so a second call while a request is still pending is also rejected.
        if (rateLimiter.isRecent(TimeUnit.HOURS.toMillis(1), "fetchServerTime")) {
            return
        }
        rateLimiter.recordTime("fetchServerTime")
        val command = GetServerTimeCommand()
        client.request(this, command, ServerTimeSyncCallback(command))
    }
}
