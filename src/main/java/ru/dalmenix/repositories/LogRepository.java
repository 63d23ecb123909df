/*
 * Keeps a rolling log of HTTP requests and uncaught exceptions in a single LOGS table. Each entry
 * is serialized into the DATA blob and tagged with a LOG_TYPE string. Every write also prunes, in
 * the same transaction, entries whose PUT_DATE is more than four hours old, and construction
 * prunes once too, so the table is bounded by age rather than count. Reads deserialize each blob
 * and cast it to the class implied by its tag, so tag and stored class must agree.
 */
package ru.dalmenix.repositories;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import ru.dalmenix.repositories.data.HttpRequestLog;
import ru.dalmenix.search2.dao.data.UncaughtExceptionLog;

public class LogRepository extends SqlRepository {
    /**
     * Tag values written to LOG_TYPE, which reads filter on. Changing a value hides rows already
     * stored under the old one.
     */
    private static final String LOG_TYPE_HTTP = "LOG_TYPE_HTTP";
    private static final String LOG_TYPE_UNCAUGHT_EXCEPTION = "LOG_TYPE_UNCAUGHT_EXCEPTION";

    /**
     * Pruning at construction clears stale entries even if nothing is logged afterwards.
     */
    public LogRepository(TaborDatabase taborDatabase) {
        super(taborDatabase);
        synchronized (taborDatabase) {
            final Transaction transaction = beginTransaction();
            removeOlderLogs(transaction);
            transaction.close();
        }
    }

    // Drops log entries older than four hours
    private void removeOlderLogs(Transaction transaction) {
        // At 14:00 the threshold is 10:00. A row stamped 09:59 is deleted, while one stamped
        // exactly 10:00 stays, because the comparison is strict.
        DateTime threshold = DateTime.now().plusHours(-4);
        transaction.execQuery("DELETE FROM LOGS WHERE PUT_DATE < ?", param(threshold));
    }

    /**
     * The entry is stamped with the request's own time, not the insert time. A request older than
     * four hours is therefore removed by the prune that follows in the same transaction.
     */
    public void insertHttpRequestLog(HttpRequestLog log) {
        synchronized (taborDatabase) {
            Transaction transaction = beginTransaction();
            transaction.execQuery(
                    "INSERT INTO LOGS(PUT_DATE, DATA, LOG_TYPE) VALUES(?, ?, ?)",
                    param(log.getRequestTime()), param(objectToByteArray(log)), param(LOG_TYPE_HTTP)
            );
            removeOlderLogs(transaction);
            transaction.close();
        }
    }

    public void insertUncaughtException(UncaughtExceptionLog log) {
        synchronized (taborDatabase) {
            Transaction transaction = beginTransaction();
            transaction.execQuery(
                    "INSERT INTO LOGS(PUT_DATE, DATA, LOG_TYPE) VALUES(?, ?, ?)",
                    param(log.getExceptionTime()), param(objectToByteArray(log)), param(LOG_TYPE_UNCAUGHT_EXCEPTION)
            );
            removeOlderLogs(transaction);
            transaction.close();
        }
    }

    /**
     * Returns every stored HTTP entry in database order. Each blob is cast to HttpRequestLog, so a
     * row tagged HTTP holding another class throws ClassCastException.
     */
    public List<HttpRequestLog> getHttpRequestLogAll() {
        synchronized (taborDatabase) {
            TaborDatabaseCursor cursor = selectQuery(
                    "SELECT DATA FROM LOGS WHERE LOG_TYPE = ?", param(LOG_TYPE_HTTP)
            );
            ArrayList<HttpRequestLog> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                list.add((HttpRequestLog) objectFromByteArray(cursor.getBlob(0)));
            }
            cursor.close();
            return list;
        }
    }

    /**
     * Same pattern as the HTTP reader, filtered on the exception tag and cast to
     * UncaughtExceptionLog.
     */
    public List<UncaughtExceptionLog> getUncaughtExceptionLogAll() {
        synchronized (taborDatabase) {
            TaborDatabaseCursor cursor = selectQuery(
                    "SELECT DATA FROM LOGS WHERE LOG_TYPE = ?", param(LOG_TYPE_UNCAUGHT_EXCEPTION)
            );
            ArrayList<UncaughtExceptionLog> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                list.add((UncaughtExceptionLog) objectFromByteArray(cursor.getBlob(0)));
            }
            cursor.close();
            return list;
        }
    }

    public void clearHttpLogs() {
        synchronized (taborDatabase) {
            Transaction transaction = beginTransaction();
            // Deletes only the HTTP rows; exception logs are kept.
            transaction.execQuery("DELETE FROM LOGS WHERE LOG_TYPE = ?", param(LOG_TYPE_HTTP));
            // Still prunes, so exception entries past four hours go too.
            removeOlderLogs(transaction);
            transaction.close();
        }
    }
}
