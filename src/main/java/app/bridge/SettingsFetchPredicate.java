/*
 * Combines a Long predicate that delegates to SettingsUtils.isEnabled with a failure callback that
 * logs the exception at error level.
 */
package app.bridge;

import android.util.Log;

import callbacks.CacheReleasable;

import yads.ObjectPredicate;
import yads.SettingsUtils;

public final class SettingsFetchPredicate implements ObjectPredicate, CacheReleasable {
    @Override
    public final boolean test(Object value) {
        Long number = (Long) value;
        // A null input throws NullPointerException on unboxing.
        return SettingsUtils.isEnabled(number.longValue());
    }

    @Override
    public final void onFailure(Exception e) {
        // The exception is only logged; it is not rethrown.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e);
    }
}
