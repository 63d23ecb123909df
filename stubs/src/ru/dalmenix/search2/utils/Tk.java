// Stands for the app's native device-security and request-signing library, which is not available.
package ru.dalmenix.search2.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Base64;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Tk {
    private static final String PREFS = "tk";
    private static final String KEY_SECRET = "secret";
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};

    private static byte[] secret;
    private static volatile boolean securityFinished;
    private static final List<String> logs = new ArrayList<>();

    private Tk() {
    }

    /** Loads the per-install signing secret, creating it on the first start. */
    public static synchronized void nativeInit(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY_SECRET, null);
        if (stored != null) {
            secret = Base64.decode(stored, Base64.NO_WRAP);
        } else {
            secret = newSecret();
            prefs.edit().putString(KEY_SECRET, Base64.encodeToString(secret, Base64.NO_WRAP)).apply();
        }
    }

    /** Runs the device checks on a background thread; requests wait until it has finished. */
    public static void startDeviceSecurityCheckAsync(Context context) {
        final Context appContext = context.getApplicationContext();
        Thread thread = new Thread(() -> {
            try {
                boolean debuggable = (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                log("debuggable=" + debuggable);
                boolean su = false;
                for (String path : SU_PATHS) {
                    su |= new File(path).exists();
                }
                log("su=" + su);
                String fingerprint = String.valueOf(Build.FINGERPRINT);
                log("emulator=" + (fingerprint.startsWith("generic") || fingerprint.contains("emulator")));
            } finally {
                securityFinished = true;
            }
        }, "device-security-check");
        thread.setDaemon(true);
        thread.start();
    }

    public static boolean isDeviceSecurityFinished() {
        return securityFinished;
    }

    /** The public key sent with each request: derived from the install's secret. */
    public static String getTk1() {
        return toHex(sha256(secret())).substring(0, 32);
    }

    /** A one-time token: a fresh nonce with its signature. */
    public static String getTk4() {
        byte[] nonce = new byte[16];
        new SecureRandom().nextBytes(nonce);
        String value = toHex(nonce) + "." + System.currentTimeMillis();
        return value + "." + sign("4", value);
    }

    public static String signType1(String json) {
        return sign("1", json);
    }

    public static String signType3(String json) {
        return sign("3", json);
    }

    /** The lines the device check has logged so far. */
    public static String getLogs() {
        synchronized (logs) {
            return String.join("\n", logs);
        }
    }

    private static void log(String line) {
        synchronized (logs) {
            logs.add(line);
        }
    }

    private static synchronized byte[] secret() {
        if (secret == null) {
            secret = newSecret();
        }
        return secret;
    }

    private static byte[] newSecret() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    private static String sign(String type, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret(), "HmacSHA256"));
            mac.update(type.getBytes(StandardCharsets.UTF_8));
            mac.update((byte) ':');
            return toHex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException("HmacSHA256 is unavailable", e);
        }
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException("SHA-256 is unavailable", e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
