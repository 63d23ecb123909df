/*
 * Saves system events, with their button text and link, in SYSTEM_EVENTS and reads back those of
 * one page in position order.
 */
package ru.dalmenix.search2.dao;

import java.util.ArrayList;
import java.util.Collection;

import ru.dalmenix.search2.data.SystemEventData;

public final class SystemEventDao extends BaseDao {
   /**
    * All events are written in one transaction that commits on close; INSERT OR REPLACE lets a row
    * that conflicts with a stored one overwrite it. Each event needs a non-null button.
    */
   public final void saveSystemEvents(Collection<SystemEventData> systemEvents) {
      Transaction transaction = beginTransaction();
      for (SystemEventData systemEvent : systemEvents) {
         transaction.execute("INSERT OR REPLACE INTO SYSTEM_EVENTS(PAGE, POSITION, TXT, IMG, BTN_TXT, BTN_URL, PUT_DATE) VALUES (?, ?, ?, ?, ?, ?, ?)",
                 String.valueOf(systemEvent.page),
                 String.valueOf(systemEvent.position),
                 systemEvent.text,
                 systemEvent.img,
                 systemEvent.button.text,
                 systemEvent.button.href,
                 formatDateTime(systemEvent.putDate));
      }
      transaction.close();
   }

   public final ArrayList loadSystemEvents(int page) {
      ArrayList events = new ArrayList();
      // Only POSITION changes the order, since every row returned has the same PAGE.
      SafeCursor cursor = query("SELECT PAGE, POSITION, TXT, IMG, BTN_TXT, BTN_URL, PUT_DATE FROM SYSTEM_EVENTS WHERE PAGE = ? ORDER BY PAGE, POSITION", String.valueOf(page));
      while (cursor.moveToNext()) {
         SystemEventData data = new SystemEventData();
         data.page = cursor.getInt(0);
         data.position = cursor.getInt(1);
         data.text = cursor.getString(2);
         data.img = cursor.getString(3);
         data.button.text = cursor.getString(4);
         data.button.href = cursor.getString(5);
         // A missing or unreadable date becomes the current time.
         data.putDate = readDateTime(cursor, 6);
         events.add(data);
      }
      cursor.close();
      return events;
   }

   public SystemEventDao(DatabaseManager database) {
      super(database);
   }
}
