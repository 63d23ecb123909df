/*
 * Inserts a batch of call records into CALL_HISTORY inside one transaction, storing each call's
 * id, its time in epoch milliseconds and its serialized form. INSERT OR IGNORE skips a row that
 * breaks a constraint instead of failing the batch.
 */
package ru.dalmenix.search2.dao;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import ru.dalmenix.search2.data.CallHistoryData;

public final class CallHistoryWriter implements DatabaseManager.DatabaseTask {
   public final List calls;
   public final CallHistoryDao owner;

   public CallHistoryWriter(List calls, CallHistoryDao owner) {
      this.calls = calls;
      this.owner = owner;
   }

   @Override
   public final void execute(DatabaseWrapper db) {
      db.beginTransaction();
      try {
      List callList = this.calls;
      Iterator iterator = callList.iterator();
      while(iterator.hasNext()) {
         CallHistoryData call = (CallHistoryData)iterator.next();
         owner.database.openWritable().execSQL("INSERT OR IGNORE INTO CALL_HISTORY(ID, PUT_DATE, DATA) \nVALUES(?, ?, ?)",
                 new Serializable[]{call.getId(), call.getDateTime().getMillis(), BaseDao.serialize(call)});
      }
      // Reached only if every insert succeeded; otherwise the finally block ends the transaction
      // unmarked.
      db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }
   }
}
