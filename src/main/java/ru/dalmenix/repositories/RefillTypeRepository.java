/*
 * Keeps the current set of RefillType values in a table, stored as enum ordinals. insertTypes
 * replaces the whole set in one transaction, then posts a callback to registered listeners on the
 * handler's thread. queryTypes turns the stored ordinals back into enum values, so the stored
 * numbers depend on the order of RefillType's constants.
 */
package ru.dalmenix.repositories;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.dalmenix.search2.data.enums.RefillType;

public class RefillTypeRepository extends SqlRepository {

    private final Handler handler = new Handler();
    private final HashSet<OnRefillTypesChangeListener> onRefillTypesChangeListeners =
            new HashSet<>();

    public RefillTypeRepository(TaborDatabase taborDatabase) {
        super(taborDatabase);
    }

    public void insertTypes(Set<RefillType> types) {
        // Deleting first makes this a full replacement, so an empty set leaves the table empty.
        Transaction transaction = beginTransaction();
        transaction.execQuery("DELETE FROM REFILL_TYPES");
        for (RefillType type : types) {
            transaction.execQuery("INSERT INTO REFILL_TYPES(id) VALUES(?)", param(type.ordinal()));
        }
        transaction.close();

        handler.post(new Runnable() {
            @Override
            public void run() {
                for (OnRefillTypesChangeListener listener : onRefillTypesChangeListeners) {
                    listener.onRefillTypesChanged();
                }
            }
        });
    }

    public List<RefillType> queryTypes() {
        TaborDatabaseCursor cursor = selectQuery("SELECT id FROM REFILL_TYPES");
        List<RefillType> types = new ArrayList<>();
        while (cursor.moveToNext()) {
            // An ordinal outside the range of RefillType.values() throws an index exception here.
            types.add(RefillType.values()[cursor.getInt(0)]);
        }
        cursor.close();
        return types;
    }

    public void addOnRefillTypesChangeListener(OnRefillTypesChangeListener listener) {
        onRefillTypesChangeListeners.add(listener);
    }

    public void removeOnRefillTypesChangeListener(OnRefillTypesChangeListener listener) {
        onRefillTypesChangeListeners.remove(listener);
    }

    public interface OnRefillTypesChangeListener {
        public void onRefillTypesChanged();
    }
}
