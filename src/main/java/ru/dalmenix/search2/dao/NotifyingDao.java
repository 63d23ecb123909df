/*
 * Keeps a set of change listeners, each held once, and a Handler bound to the constructing
 * thread's looper.
 */
package ru.dalmenix.search2.dao;

import android.os.Handler;

import java.util.HashSet;

public final class NotifyingDao extends BaseDao {
   public final Handler handler = new Handler();
   public final HashSet<NotifyingDao.Listener> listeners = new HashSet<>();

   public NotifyingDao(DatabaseManager database) {
      super(database);
   }

   public interface Listener {
      void onChanged();
   }
}
