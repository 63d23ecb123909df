/*
 * Stores app settings and Gson-serialized data objects in the default SharedPreferences, with
 * credentials kept in a separate encrypted preferences file created on first use. Objects are
 * keyed by "SHARED_DATA_" plus their class name. CredentialsData is written to the encrypted
 * store, and loading it moves any plaintext copy there; loading a missing UserData builds one from
 * the stored credentials. A static reflective check walks a class's field types and throws unless
 * each app class it reaches is marked @GsonStored or lies in a kept package, since its error
 * message states R8 would otherwise rename them in release.
 */
package ru.dalmenix.search2.utils.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.security.GeneralSecurityException;
import java.util.HashSet;
import java.util.Set;

import ru.dalmenix.search2.data.CredentialsData;
import ru.dalmenix.search2.data.UserData;

public class SharedDataService {

    private static final String LOG_TAG = "SharedDataService";
    /**
     * Prefix deciding which classes checkGsonStored inspects; classes outside it end the walk.
     */
    private static final String APP_PACKAGE = "ru.dalmenix.";
    /**
     * Classes under these prefixes pass the check without the annotation.
     */
    private static final String[] KEPT_PACKAGES = {
            "ru.dalmenix.search2.client.",
            "ru.dalmenix.search2.utils.",
            "ru.dalmenix.search2.data."
    };

    private final Context context;
    private final SharedPreferences sharedPreferences;
    private final Gson gson;
    private final Set<Class<?>> checkedGsonClasses = new HashSet<>();

    /**
     * Null until getEncrypted creates it; read it through getEncrypted, or directly only right
     * after a call to it.
     */
    private SharedPreferences encryptedPreferences;

    public SharedDataService(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        encryptedPreferences = null;
    }

    /**
     * Recursively unwraps parameterized, wildcard (upper bounds only) and array types down to
     * classes, so a field typed List<? extends Foo>[] reaches Foo. Enums and classes outside the
     * app package end the walk, and the visited set, updated under its own lock, stops repeats and
     * cycles. Only declared fields are inspected, not inherited ones.
     */
    public static void checkGsonStored(Class<?> rootClass, Type type, Set<Class<?>> visited) {
        if (type instanceof ParameterizedType) {
            final ParameterizedType parameterizedType = (ParameterizedType) type;
            for (Type typeArgument : parameterizedType.getActualTypeArguments()) {
                checkGsonStored(rootClass, typeArgument, visited);
            }
            return;
        }
        if (type instanceof WildcardType) {
            final WildcardType wildcardType = (WildcardType) type;
            for (Type upperBound : wildcardType.getUpperBounds()) {
                checkGsonStored(rootClass, upperBound, visited);
            }
            return;
        }
        if (type instanceof GenericArrayType) {
            checkGsonStored(rootClass, ((GenericArrayType) type).getGenericComponentType(), visited);
            return;
        }
        if (!(type instanceof Class<?>)) return;

        final Class<?> clazz = (Class<?>) type;
        if (clazz.isArray()) {
            checkGsonStored(rootClass, clazz.getComponentType(), visited);
            return;
        }
        if (clazz.isEnum()) return;
        if (!clazz.getName().startsWith(APP_PACKAGE)) return;

        synchronized (visited) {
            if (!visited.add(clazz)) return;
        }

        // Throws on the first unmarked app class outside the kept packages; the message names both
        // that class and the root class being stored.
        if (!clazz.isAnnotationPresent(GsonStored.class) && !isInKeptPackage(clazz)) {
            throw new IllegalStateException(
                    clazz.getName() + " (сохраняется через " + rootClass.getName()
                            + ") нужно пометить @GsonStored, иначе в release R8 переименует класс и его поля");
        }

        for (Field field : clazz.getDeclaredFields()) {
            final int modifiers = field.getModifiers();
            // Static, transient and synthetic fields are skipped, mirroring the fields Gson leaves
            // out by default.
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) continue;
            checkGsonStored(rootClass, field.getGenericType(), visited);
        }
    }

    private static boolean isInKeptPackage(Class<?> clazz) {
        for (String packageName : KEPT_PACKAGES) {
            if (clazz.getName().startsWith(packageName)) return true;
        }
        return false;
    }

    /**
     * Byte arrays live under "SHARED_BYTES_" plus the name, apart from data-object keys.
     */
    public void clearBytes(String name) {
        final String sharedName = "SHARED_BYTES_" + name;
        sharedPreferences.edit().remove(sharedName).apply();
    }

    /**
     * Credentials are removed from both stores because a plaintext copy may remain until loadData
     * migrates it; other classes exist only in the plain preferences.
     */
    public <T> void clearData(Class<T> dataClass) {
        if (dataClass.equals(CredentialsData.class)) {
            getEncrypted().edit().remove(getSharedDataName(dataClass)).apply();
        }
        sharedPreferences.edit().remove(getSharedDataName(dataClass)).apply();
    }

    public <T> void clearEncryptedData(Class<T> dataClass) {
        getEncrypted().edit().remove(getSharedDataName(dataClass)).apply();
    }

    /**
     * Returns null both when the tag is missing and when it holds a non-boolean value.
     */
    @Nullable
    public Boolean getBoolean(String tag) {
        if (!sharedPreferences.contains(tag)) return null;
        try {
            return sharedPreferences.getBoolean(tag, false);
        }
        catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * Returns null when the tag is absent or holds a value of another type.
     */
    public String getString(String tag) {
        try {
            return sharedPreferences.getString(tag, null);
        }
        catch (ClassCastException e) {
            return null;
        }
    }

    public boolean hasBytes(String name) {
        final String sharedName = "SHARED_BYTES_" + name;
        return sharedPreferences.contains(sharedName);
    }

    /**
     * Credentials are looked up only in the encrypted store, so an unmigrated plaintext copy
     * reports false until loadData moves it.
     */
    public <T> boolean hasData(Class<T> dataClass) {
        final String name = getSharedDataName(dataClass);
        if (dataClass.equals(CredentialsData.class)) return getEncrypted().contains(name);
        return sharedPreferences.contains(name);
    }

    public byte[] loadBytes(String name) {
        final String sharedName = "SHARED_BYTES_" + name;
        if (hasBytes(sharedName)) return new byte[0];
        try {
            // Bytes are stored as a Gson JSON number array; malformed content yields an empty
            // array instead of an exception.
            return gson.fromJson(sharedPreferences.getString(sharedName, "{}"), byte[].class);
        }
        catch (Exception e) {
            return new byte[0];
        }
    }

    /**
     * Returns null when nothing is stored or parsing throws.
     */
    @Nullable
    public <T> T loadData(Class<T> dataClass) {
        try {
            final String name = getSharedDataName(dataClass);

            // With no UserData saved, one is derived from stored credentials (encrypted copy
            // first, then plaintext), saved and returned.
            if (dataClass.equals(UserData.class) && !sharedPreferences.contains(name)) {
                final SharedPreferences prefs = getEncrypted();
                final String currentName = getSharedDataName(CredentialsData.class);
                // Reading the field directly works only because getEncrypted was called on the
                // line above.
                SharedPreferences source = encryptedPreferences.contains(currentName) ? prefs : sharedPreferences;
                if (source.contains(currentName)) {
                    final CredentialsData currentData = gson.fromJson(source.getString(currentName, "{}"), CredentialsData.class);
                    final UserData userData = new UserData();
                    userData.userId = currentData.userId;
                    userData.login = currentData.login;
                    saveData(UserData.class, userData);
                    return (T) userData;
                }
            }

            if (dataClass.equals(CredentialsData.class)) {
                if (getEncrypted().contains(name)) {
                    return gson.fromJson(encryptedPreferences.getString(name, "{}"), dataClass);
                }
                else if (sharedPreferences.contains(name)) {
                    // The plaintext JSON is copied to the encrypted store with a synchronous
                    // commit before the plaintext key is removed, so the credentials are written
                    // in the new place before the old copy goes.
                    final String json = sharedPreferences.getString(name, "{}");
                    final T data = gson.fromJson(json, dataClass);
                    encryptedPreferences.edit().putString(name, json).commit();
                    sharedPreferences.edit().remove(name).apply();
                    return data;
                }
                return null;
            }
            else {
                // A missing key returns null rather than an object parsed from the "{}" default.
                final String json = sharedPreferences.getString(name, "{}");
                return sharedPreferences.contains(name) ? gson.fromJson(json, dataClass) : null;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads only the encrypted store, with no plaintext fallback or migration.
     */
    @Nullable
    public <T> T loadEncryptedData(Class<T> dataClass) {
        try {
            final String name = getSharedDataName(dataClass);
            final SharedPreferences prefs = getEncrypted();
            if (!prefs.contains(name)) return null;
            final String json = prefs.getString(name, "{}");
            return gson.fromJson(json, dataClass);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void putBoolean(String tag, boolean value) {
        sharedPreferences.edit().putBoolean(tag, value).apply();
    }

    public void putString(String tag, String value) {
        sharedPreferences.edit().putString(tag, value).apply();
    }

    public void saveBytes(String name, byte[] bytes) {
        final String sharedName = "SHARED_BYTES_" + name;
        sharedPreferences.edit().putString(sharedName, gson.toJson(bytes)).apply();
    }

    /**
     * commit writes synchronously, so the data is persisted when this returns; credentials go to
     * the encrypted store and any plaintext copy is dropped afterwards.
     */
    @SuppressLint("ApplySharedPref")
    public <T> void saveData(Class<T> dataClass,  T data) {
        final String name = getSharedDataName(dataClass);
        final String json = gson.toJson(data);

        if (dataClass.equals(CredentialsData.class)) {
            getEncrypted().edit().putString(name, json).commit();
            sharedPreferences.edit().remove(name).apply();
        }
        else {
            sharedPreferences.edit().putString(name, json).commit();
        }
    }

    /**
     * Any class can be stored encrypted here, but loadData and hasData look in the encrypted store
     * only for CredentialsData, so read such data back with loadEncryptedData.
     */
    @SuppressLint("ApplySharedPref")
    public <T> void saveEncryptedData(Class<T> dataClass, T data) {
        final String name = getSharedDataName(dataClass);
        final String json = gson.toJson(data);
        getEncrypted().edit().putString(name, json).commit();
    }

    /**
     * Builds an AES256-GCM master key and opens the "encrypted_shared_data" file; if either step
     * throws GeneralSecurityException or IOException, an ordinary private preferences file is
     * returned instead and getEncrypted keeps using it for this instance.
     */
    private SharedPreferences createEncryptedPrefs(Context context) {
        try {
            final MasterKey masterKey = new MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();
            return EncryptedSharedPreferences.create(
                    context,
                    "encrypted_shared_data",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (GeneralSecurityException | IOException e) {
            Log.e(LOG_TAG, "Error creating EncryptedSharedPreferences, fallback to normal prefs", e);
            return context.getSharedPreferences("encrypted_shared_data_fallback", Context.MODE_PRIVATE);
        }
    }

    /**
     * Created on first use from the application context and then reused for the life of this
     * object.
     */
    private SharedPreferences getEncrypted() {
        if (encryptedPreferences == null) encryptedPreferences = createEncryptedPrefs(context.getApplicationContext());
        return encryptedPreferences;
    }

    /**
     * The key embeds the fully qualified class name, so renaming or moving the class changes the
     * key and data saved under the old name is no longer found.
     */
    private <T> String getSharedDataName(Class<T> dataClass) {
        return "SHARED_DATA_" + dataClass.getName();
    }
}
