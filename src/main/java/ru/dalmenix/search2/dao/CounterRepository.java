/*
 * Keeps one integer per CounterType in the COUNTERS table, keyed by the enum constant's ordinal,
 * so reordering the constants changes which row each type reads. setCounter writes under the
 * shared database lock. It then posts a task that puts the value into that type's MutableLiveData,
 * created on first use, and calls each CounterListener.
 */
package ru.dalmenix.search2.dao;

import android.os.Handler;

import java.util.HashMap;
import java.util.HashSet;

import ru.dalmenix.search2.data.enums.CounterType;

public final class CounterRepository extends BaseDao {
    public interface CounterListener {
        void onCounterChanged(CounterType counterType);
    }

    /**
     * Built with no looper argument, so it posts to the thread that constructed the repository;
     * MutableLiveData.setValue needs that to be the main thread.
     */
    public final Handler handler = new Handler();
    public final HashSet<CounterListener> listeners = new HashSet<>();
    public final HashMap<CounterType, androidx.lifecycle.MutableLiveData<Integer>> counterLiveData = new HashMap<>();

    public CounterRepository(DatabaseManager database) {
        super(database);
    }

    /**
     * Read, add and write share one lock, so concurrent calls don't lose updates; a negative sum
     * is clamped, e.g. 2 plus -5 stores 0.
     */
    public void addCounter(final CounterType type, int increment) {
        synchronized (database) {
            int counter = getCounter(type);
            counter += increment;
            if (counter < 0) {
                counter = 0;
            }
            setCounter(type, counter);
        }
    }

    public void setCounter(final CounterType type, final int value) {
        synchronized (database) {
            execute(
                    "INSERT OR REPLACE INTO COUNTERS(COUNTER_TYPE, VALUE) VALUES(?, ?)",
                    String.valueOf(type.ordinal()),
                    String.valueOf(value)
            );
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                androidx.lifecycle.MutableLiveData<Integer> liveData = counterLiveData.get(type);
                if (liveData == null) {
                    liveData = new androidx.lifecycle.MutableLiveData<>();
                    counterLiveData.put(type, liveData);
                }
                liveData.setValue(value);
                for (CounterListener listener : listeners) {
                    listener.onCounterChanged(type);
                }
            }
        });
    }
    
    /**
     * A missing row and a NULL VALUE both read as 0.
     */
    public int getCounter(CounterType type) {
        synchronized (database) {
            SafeCursor cursor = query(
                    "SELECT COALESCE(VALUE, 0) FROM COUNTERS WHERE COUNTER_TYPE = ?",
                    String.valueOf(type.ordinal())
            );

            int result = 0;
            if (cursor.moveToNext()) {
                result = cursor.getInt(0);
            }

            cursor.close();
            return result;
        }
    }
}
