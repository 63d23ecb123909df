/*
 * Keeps integer counters per CounterType in a COUNTERS table and publishes their changes. Writes
 * go to the database while holding the lock on the shared database object; a Runnable posted to
 * the Handler then updates that type's LiveData and calls every registered listener. LiveData
 * objects are created lazily, either by getCounterLive, seeded from the table, or by the first
 * write. setValue needs the main thread, so both getCounterLive and the Handler's looper must be
 * on it.
 */
package ru.dalmenix.repositories;

import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.HashSet;

import ru.dalmenix.search2.data.enums.CounterType;

public class CountersRepository extends SqlRepository {
    /**
     * Bound to the looper of the thread constructing the repository.
     */
    private final Handler handler = new Handler();
    /**
     * A set, so registering the same listener twice keeps one entry and it is called once.
     */
    private final HashSet<OnCounterChangedListener> onCounterChangedListeners = new HashSet<>();
    private final HashMap<CounterType, MutableLiveData<Integer>> counterTypeToCount = new HashMap<>();

    public CountersRepository(TaborDatabase taborDatabase) {
        super(taborDatabase);
    }

    public void addOnCounterChangedListener(OnCounterChangedListener onCounterChangedListener) {
        onCounterChangedListeners.add(onCounterChangedListener);
    }

    public void removeOnCounterChangedListener(OnCounterChangedListener onCounterChangedListener) {
        onCounterChangedListeners.remove(onCounterChangedListener);
    }

    public void addValue(CounterType counterType, int value) {
        synchronized (taborDatabase) {
            // Holding the lock across read and write keeps other code synchronized on the same
            // object from interleaving; the sum is clamped at zero, e.g. stored 2 plus -5 stores
            // 0. The nested lock in insertCounter succeeds because Java monitors are reentrant.
            insertCounter(counterType, Math.max(0, queryCounter(counterType) + value));
        }
    }

    public void insertCounter(final CounterType counterType, final int value) {
        synchronized (taborDatabase) {
            execQuery("INSERT OR REPLACE INTO COUNTERS(COUNTER_TYPE, VALUE) VALUES(?, ?)", param(counterType), param(value));
        }
        // Posted after the lock is released, so LiveData and listeners learn of the value on the
        // handler thread, possibly after later writes have reached the table.
        handler.post(new Runnable() {
            @Override
            public void run() {
                MutableLiveData<Integer> counterLive = counterTypeToCount.get(counterType);
                if(counterLive == null) {
                    counterLive = new MutableLiveData<>();
                    counterTypeToCount.put(counterType, counterLive);
                }
                counterLive.setValue(value);
                for (OnCounterChangedListener onCounterChangedListener : onCounterChangedListeners) {
                    onCounterChangedListener.onCounterChanged(counterType, value);
                }
            }
        });
    }

    public int queryCounter(CounterType counterType) {
        synchronized (taborDatabase) {
            // No row leaves the default 0, and COALESCE also turns a NULL stored VALUE into 0.
            TaborDatabaseCursor cursor = selectQuery("SELECT COALESCE(VALUE, 0) FROM COUNTERS WHERE COUNTER_TYPE = ?", param(counterType));
            int value = 0;
            if(cursor.moveToNext()) {
                value = cursor.getInt(0);
            }
            cursor.close();
            return value;
        }
    }

    /**
     * Only the first call per type reads the table; later calls return the same object, kept
     * current by insertCounter.
     */
    public LiveData<Integer> getCounterLive(CounterType counterType) {
        MutableLiveData<Integer> counterLive = counterTypeToCount.get(counterType);
        if(counterLive == null) {
            counterLive = new MutableLiveData<>();
            counterLive.setValue(queryCounter(counterType));
            counterTypeToCount.put(counterType, counterLive);
        }
        return counterLive;
    }

    public boolean hasCount(CounterType counterType) {
        synchronized (taborDatabase) {
            // True whenever a row exists for the type, even if its VALUE is NULL.
            TaborDatabaseCursor cursor = selectQuery("SELECT VALUE FROM COUNTERS WHERE COUNTER_TYPE = ?", param(counterType));
            boolean moveToFirst = cursor.moveToFirst();
            cursor.close();
            return moveToFirst;
        }
    }

    public interface OnCounterChangedListener {
        void onCounterChanged(CounterType counterType, int counter);
    }
}
