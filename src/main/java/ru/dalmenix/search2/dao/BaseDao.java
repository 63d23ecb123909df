/*
 * Shared base for the DAOs: holds the DatabaseManager and offers helpers for running SQL and for
 * turning values into stored column strings. Plain execute and query open a writable or readable
 * handle per call, while Transaction keeps one writable handle from begin to close. Timestamps are
 * written and parsed with the same millisecond pattern, so they round-trip, and enums are stored
 * by ordinal.
 */
package ru.dalmenix.search2.dao;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import ru.dalmenix.search2.data.enums.DialogListType;
import ru.dalmenix.search2.data.enums.FriendListType;
import ru.dalmenix.search2.data.enums.MessageState;

public class BaseDao {
   public final DatabaseManager database;

   public BaseDao(DatabaseManager db) {
      this.database = db;
   }

   /**
    * Reads one Java-serialized object from the bytes; any failure, such as a missing class or
    * corrupt data, yields null instead of an exception. The cast is unchecked, so a wrong type
    * only surfaces at the caller.
    */
   public static <T> T deserialize(byte[] bytes) {
      try {
         ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
         ObjectInputStream in = new ObjectInputStream(bis);
         Object result = in.readObject();
         in.close();
         bis.close();
         return (T) result;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * If writing fails, for example because obj is not Serializable, an empty array is returned
    * instead of throwing.
    */
   public static byte[] serialize(Object obj) {
      try {
         ByteArrayOutputStream bos = new ByteArrayOutputStream();
         ObjectOutputStream out = new ObjectOutputStream(bos);
         out.writeObject(obj);
         out.flush();
         out.close();
         bos.close();
         return bos.toByteArray();
      } catch (Exception e) {
         return new byte[0];
      }
   }

   public static String formatDateTime(DateTime time) {
      return time.toString("yyyy-MM-dd HH:mm:ss.SSS");
   }

   /**
    * A missing or malformed value falls back to the current time rather than failing the row read.
    */
   public static DateTime readDateTime(SafeCursor cursor, int index) {
      try {
         return DateTime.parse(cursor.getString(index), DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss.SSS"));
      } catch (Exception e) {
         return DateTime.now();
      }
   }

   /**
    * Stored values are ordinals, so reordering the enum's constants changes what existing rows
    * mean.
    */
   public static String formatDialogListType(DialogListType listType) {
      return String.valueOf(listType.ordinal());
   }

   public static String formatFriendListType(FriendListType listType) {
      return String.valueOf(listType.ordinal());
   }

   public static String formatMessageState(MessageState state) {
      return String.valueOf(state.ordinal());
   }

   public final Transaction beginTransaction() {
      return new Transaction(database.openWritable());
   }

   public final void execute(String sql, Object... args) {
      database.openWritable().execSQL(sql, args);
   }

   public final SafeCursor query(String sql, String... args) {
      return this.database.openReadable().rawQuery(sql, args);
   }

   public final class Transaction implements Closeable {
      public final DatabaseWrapper sqlSession;

      public Transaction(DatabaseWrapper sqlSession) {
         this.sqlSession = sqlSession;
         sqlSession.beginTransaction();
      }

      public final void execute(String sql, Object... args) {
         this.sqlSession.execSQL(sql, args);
      }

      /**
       * Always marks the transaction successful before ending it, so closing commits everything
       * executed through it.
       */
      @Override
      public final void close() {
         DatabaseWrapper session = this.sqlSession;
         session.setTransactionSuccessful();
         session.endTransaction();
      }
   }

   public interface TransactionCallback {
      void run(Transaction transaction);
   }
}
