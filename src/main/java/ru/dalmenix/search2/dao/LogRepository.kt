/*
 * Writes objects as JSON log rows and serves their SHORT_DATA column to paged views. insertLog
 * runs the insert on an IO scope, then emits on logFlow. A collector on the main scope waits until
 * inserts pause for a second, then invalidates every LogPagingSource created since the last
 * invalidation. Each source registers itself in logs when built, and the list is emptied on
 * invalidation, so this path invalidates each source at most once.
 */
package ru.dalmenix.search2.dao

import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.common.PositionalPagingSource

class LogRepository constructor(database: DatabaseManager) : BaseDao(database) {

    companion object {
        /**
         * Holds the most recently constructed repository and stays null until one is built.
         */
        var instance: LogRepository? = null
            private set
    }

    interface LogDisplayable {
        val shortData: String
    }

    private val scope = MainScope()
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val gson = GsonBuilder().serializeNulls().create()
    private val logs = ArrayList<LogPagingSource>()
    private val logFlow = MutableSharedFlow<Unit>()

    init {

        instance = this

        scope.launch {
            // Waits a second after the latest change before notifying.
            logFlow.collectLatest {
                delay(1000)
                scope.launch {
                    // The list is copied and cleared under the lock, so sources registered after
                    // this point wait for the next round.
                    val current = synchronized(logs) { logs.toList().also { logs.clear() } }
                    current.forEach { it.invalidate() }
                }
            }
        }
    }

    fun <T : Any> insertLog(log: T, c: Class<T>) {
        uiScope.launch {
            database.writeWith(object : DatabaseManager.DatabaseTask {
                override fun execute(database: DatabaseWrapper) {
                    val data = gson.toJson(log)
                    // Only logs implementing LogDisplayable get a SHORT_DATA value; any other log
                    // stores null there.
                    val shortData = (log as? LogDisplayable)?.shortData

                    val insertQuery =
                        "INSERT INTO LOGS (LOG_TYPE, SHORT_DATA, DATA)\nVALUES (?, ?, ?)"
                    val values = arrayOf(
                        c.name,
                        shortData,
                        data,
                    )
                    database.execSQL(insertQuery, values)
                }
            })
            withContext(Dispatchers.Main) { logFlow.emit(Unit) }
        }
    }

    inner class LogPagingSource : PositionalPagingSource<String>() {

        init {
            synchronized(logs) { logs.add(this) }
        }

        /**
         * Returns the LOGS row count, or 0 if the count query yields no row.
         */
        override suspend fun getInitialKey(): Int {
            var count = 0
            withContext(Dispatchers.IO) {
                val cursor = query("SELECT COUNT(*) FROM LOGS")
                if (cursor.moveToFirst()) {
                    count = cursor.getLong(0).toInt()
                }
                cursor.close()
            }
            return count
        }

        override suspend fun loadRange(
            limit: Int,
            offset: Int
        ): List<String> {
            val result = ArrayList<String>()
            withContext(Dispatchers.IO) {
                val cursor = query(
                    "SELECT SHORT_DATA FROM LOGS LIMIT ? OFFSET ?",
                    limit.toString(),
                    offset.toString()
                )
                while (cursor.moveToNext()) {
                    result.add(cursor.getString(0))
                }
                cursor.close()
            }
            return result
        }
    }
}
