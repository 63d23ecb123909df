/*
 * Static helpers for Context work that varies by platform version: a permission check, a cached
 * themed color-state-list lookup, a string lookup in the app's chosen locales, and receiver
 * registration. The color lookup shares a WeakHashMap of per-key SparseArrays, and here every read
 * and write of it runs under ColorStateListCache.cacheLock. A cached entry is reused only while
 * its configuration and theme hash still match. A skipped or failed inflation falls back to the
 * framework without caching.
 */
package app.compat;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import res.ColorStateListCache;
import res.ColorStateListInflater;

import locale.LocaleListHolder;

import java.util.WeakHashMap;

import platform.AppLocaleStorage;
import platform.LocaleManagerWrapper;
import platform.NotificationsHelper;

@SuppressLint("PrivateConstructorForUtilityClass")
public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        // before API 33 the notification permission is reflected by the notification settings
        if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
            // Enabled notifications map to 0 and disabled ones to -1, the same codes
            // checkPermission returns below.
            if (new NotificationsHelper(context).manager.areNotificationsEnabled()) {
                return 0;
            }
            return -1;
        }
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        // Resources and theme together form the key, so one id used under two themes gets separate
        // cache slots.
        ColorStateListCache.Key key = new ColorStateListCache.Key(resources, theme);
        ColorStateList list = null;
        ColorStateList cached = null;
        synchronized (ColorStateListCache.cacheLock) {
            SparseArray<ColorStateListCache.Entry> entries = ColorStateListCache.caches.get(key);
            if (entries != null && entries.size() > 0) {
                ColorStateListCache.Entry entry = entries.get(id);
                if (entry != null) {
                    // A null theme matches only a stored hash of 0, and a non-null theme only its
                    // own hashCode. A mismatched entry is removed so that the inflate path below
                    // can store a fresh one.
                    if (entry.configuration.equals(resources.getConfiguration())
                            && (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())) {
                        cached = entry.value;
                    } else {
                        entries.remove(id);
                    }
                }
            }
        }
        if (cached != null) {
            return cached;
        }
        // Each thread reuses one TypedValue, created on its first call.
        ThreadLocal<TypedValue> typedValues = ColorStateListCache.typedValue;
        TypedValue value = typedValues.get();
        if (value == null) {
            value = new TypedValue();
            typedValues.set(value);
        }
        // With resolveRefs set to true, attribute and reference chains are followed, so the type
        // checked next belongs to the final value.
        resources.getValue(id, value, true);
        int type = value.type;
        // plain color values (types 28..31) are not inflated from XML
        if (type < 28 || type > 31) {
            XmlResourceParser parser = resources.getXml(id);
            try {
                list = ColorStateListInflater.inflate(resources, parser, theme);
            } catch (Exception e) {
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        if (list != null) {
            synchronized (ColorStateListCache.cacheLock) {
                WeakHashMap<ColorStateListCache.Key, SparseArray<ColorStateListCache.Entry>> caches = ColorStateListCache.caches;
                SparseArray<ColorStateListCache.Entry> entries = caches.get(key);
                if (entries == null) {
                    entries = new SparseArray<>();
                    caches.put(key, entries);
                }
                entries.append(id, new ColorStateListCache.Entry(list, key.resources.getConfiguration(), theme));
            }
        } else {
            // Framework results are not cached, so plain colors and failed inflations repeat the
            // resource lookup on every call.
            list = resources.getColorStateList(id, theme);
        }
        return list;
    }

    public static String getLocalizedString(Context context, int resId) {
        LocaleListHolder locales;
        // From API 33 the locales come from the locale system service, or an empty list when that
        // service is missing. Below 33 they are the tags saved by AppLocaleStorage.
        if (Build.VERSION.SDK_INT >= 33) {
            Object systemService = context.getSystemService("locale");
            if (systemService != null) {
                locales = LocaleListHolder.wrap(LocaleManagerWrapper.unwrap(systemService));
            } else {
                locales = LocaleListHolder.EMPTY;
            }
        } else {
            locales = LocaleListHolder.forLanguageTags(AppLocaleStorage.getStoredLocales(context));
        }
        // The context is replaced only on API 32 and below and only with a non-empty list.
        // Otherwise getString uses the context as given, and copying the Configuration leaves the
        // original resources unchanged.
        if (Build.VERSION.SDK_INT <= 32 && !locales.impl.localeList.isEmpty()) {
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocales(locales.impl.localeList);
            context = context.createConfigurationContext(configuration);
        }
        return context.getString(resId);
    }

    public static Intent registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String str) {
        // The scheduler handler is null, so onReceive runs on the main thread. The flags are 2
        // from API 33 and 0 below.
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(broadcastReceiver, intentFilter, str, null, 2);
        }
        return context.registerReceiver(broadcastReceiver, intentFilter, str, null, 0);
    }
}
