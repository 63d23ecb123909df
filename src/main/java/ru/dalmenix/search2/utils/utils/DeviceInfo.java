/*
 * Gathers device descriptors for the app: a hashed device id, a user-agent string, and JSON
 * snapshots of screen metrics, sensor names, battery level and a rolling accelerometer average.
 * The id hashes together the package name, an Android id (or a telephony id, or a UUID kept in
 * preferences) and the signing certificate digest. Accelerometer events flow from a registered
 * listener into a time-windowed deque guarded by one lock. getSensorsInfoJson reports an average
 * only while startAccelerometerSampling has registered the listener and events arrived within the
 * last three seconds. stopAccelerometerSampling unregisters the listener and drops the samples,
 * and the JSON methods return "{}" instead of throwing.
 */
package ru.dalmenix.search2.utils.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import flavor.AppFlavor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceInfo {

    /**
     * Width of the averaging window, compared against nanosecond sample timestamps in
     * pruneAccelerometerSamplesLocked.
     */
    private static final long ACCELEROMETER_WINDOW_NANOS = 3_000_000_000L; // 3s

    private final Context context;
    /**
     * Guards both accelerometerSamples and accelerometerSensorManager; the listener, start/stop
     * and the average computation all take it, and every *Locked helper assumes the caller already
     * holds it.
     */
    private final Object accelerometerLock = new Object();
    /**
     * Kept oldest first in arrival order; pruning only removes from the head, so it stops at the
     * first sample that is still inside the window.
     */
    private final ArrayDeque<AccelerometerSample> accelerometerSamples = new ArrayDeque<>();

    /**
     * Set only after registerListener succeeds, so a non-null value means the listener is
     * registered and has to be unregistered on stop.
     */
    @Nullable
    private SensorManager accelerometerSensorManager;

    /**
     * Receives accelerometer events once registered by startAccelerometerSampling and turns each
     * into a timestamped sample in the shared deque.
     */
    private final SensorEventListener accelerometerListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(android.hardware.SensorEvent event) {
            // Ignores events from other sensor types or with fewer than three values, because a
            // sample needs x, y and z.
            if (event == null || event.sensor == null || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) return;
            if (event.values == null || event.values.length < 3) return;

            long ts = event.timestamp;
            // A non-positive event timestamp is replaced by the elapsed-realtime clock so the
            // sample still gets a usable place in the window.
            if (ts <= 0) {
                ts = android.os.SystemClock.elapsedRealtimeNanos();
            }
            AccelerometerSample sample = new AccelerometerSample(ts, event.values[0], event.values[1], event.values[2]);

            // Appending and pruning happen under the lock so a concurrent average never sees a
            // half-updated deque; pruning against this sample's own time keeps the deque near
            // three seconds of data even when nothing reads it.
            synchronized (accelerometerLock) {
                accelerometerSamples.addLast(sample);
                pruneAccelerometerSamplesLocked(ts);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public DeviceInfo(Context context) {
        this.context = context;
    }

    /**
     * UTF-8 encoding makes the hash of a given string the same on every device.
     */
    private static String sha256Hex(String input) {
        return sha256Hex(input.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Produces 64 lowercase hex characters, two per digest byte, with %02x keeping leading zeros
     * (byte 0x0a becomes "0a"); returns an empty string if the digest cannot be computed.
     */
    private static String sha256Hex(byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(bytes);

            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Falls back from the Android id to the telephony id to a stored UUID, then hashes
     * "package|id|certificate", so the same device yields different ids for differently named or
     * differently signed builds; for example, package p, id abc and certificate digest d hash the
     * string "p|abc|d".
     */
    @SuppressLint("HardwareIds")
    public String getDeviceId() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!isValidAndroidId(androidId)) {
            androidId = getDeviceIdOld();
            // A null or empty telephony id falls through to a random UUID persisted in app preferences.
            if (androidId == null || Objects.equals(androidId, "")) androidId = getDeviceIdNew();
        }

        String packageName = context.getPackageName();
        // Becomes "no-signature" when certificates can't be read, so the hash input always has all
        // three parts.
        String signature = getSigningCertSha256();
        String input = packageName + "|" + androidId + "|" + signature;

        return sha256Hex(input);
    }

    /**
     * Throws IllegalStateException through getVersionName if no AppFlavor has been registered.
     */
    public String getUserAgent() {
        String buildVersion = getVersionName();
        return "Model: " + Build.MODEL
                + "; Android: " + Build.VERSION.RELEASE
                + "; Version: " + buildVersion;
    }

    /**
     * Treats null, whitespace-only, "unknown" in any case and one specific constant id as
     * unusable, which makes getDeviceId switch to its fallbacks.
     */
    private static boolean isValidAndroidId(@Nullable String id) {
        if (id == null) return false;
        String s = id.trim();
        if (s.isEmpty()) return false;
        if ("9774d56d682e549c".equalsIgnoreCase(s)) return false;
        //noinspection RedundantIfStatement
        if ("unknown".equalsIgnoreCase(s)) return false;
        return true;
    }

    /**
     * Returns the SHA-256 hex of the first signing certificate, or "no-signature" when the signing
     * info or certificate list is missing or any lookup throws.
     */
    private String getSigningCertSha256() {
        try {
            PackageManager pm = context.getPackageManager();
            String pkg = context.getPackageName();

            // API 28 and later use SigningInfo, taking the APK content signers when there are
            // several signers and the certificate history otherwise; older versions read the
            // deprecated signatures array.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo info = pm.getPackageInfo(pkg, PackageManager.GET_SIGNING_CERTIFICATES);
                SigningInfo signingInfo = info.signingInfo;
                if (signingInfo == null) return "no-signature";

                Signature[] sigs = signingInfo.hasMultipleSigners()
                        ? signingInfo.getApkContentsSigners()
                        : signingInfo.getSigningCertificateHistory();

                if (sigs == null || sigs.length == 0) return "no-signature";

                return sha256Hex(sigs[0].toByteArray());
            } else {
                @SuppressWarnings("deprecation")
                PackageInfo info = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
                @SuppressWarnings("deprecation")
                Signature[] sigs = info.signatures;
                if (sigs == null || sigs.length == 0) return "no-signature";
                return sha256Hex(sigs[0].toByteArray());
            }
        } catch (Exception e) {
            return "no-signature";
        }
    }

    /**
     * Returns the telephony device id, which may be null; a missing permission or any other
     * failure yields an empty string, and getDeviceId treats null and empty alike as absent.
     */
    @Nullable
    @SuppressLint("HardwareIds")
    private String getDeviceIdOld()
    {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            @SuppressWarnings("deprecation")
            String deviceId = telephonyManager.getDeviceId();
            return deviceId;
        }
        catch (SecurityException securityException) {
            securityException.printStackTrace();
            return "";
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * The random UUID passed as default is used only when nothing is stored yet; writing it back
     * makes the first generated value permanent, so later calls return the same id.
     */
    private String getDeviceIdNew()
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DeviceInfo.class.getName(), Context.MODE_PRIVATE);
        String uuid = sharedPreferences.getString("UUID", UUID.randomUUID().toString());
        sharedPreferences.edit().putString("UUID", uuid).apply();
        return uuid;
    }

    /**
     * Joins Build.SERIAL and the hashed id from getDeviceId into one labelled string, e.g.
     * "Serial: X; Phone_id: <hash>".
     */
    public String getUniqueStringIdentifier(){
        String phone_id = getDeviceId();
        String serial;
        serial = Build.SERIAL;
        return "Serial: "+ serial +"; Phone_id: "+phone_id;
    }

    /**
     * Requires AppFlavor.register() to have run at application start; otherwise it throws rather
     * than returning a placeholder.
     */
    public String getVersionName() {
        AppFlavor appFlavor = AppFlavor.getCurrent();
        if (appFlavor == null) {
            throw new IllegalStateException("AppFlavor не зарегистрирован: вызовите AppFlavor.register() при старте приложения");
        }
        return appFlavor.getVersionName();
    }

    /**
     * Restarts sampling from scratch: any current registration is removed and old samples are
     * dropped before registering again, so repeated calls never leave two registrations or mix
     * samples from separate sessions.
     */
    public void startAccelerometerSampling() {
        try {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            // A missing sensor service or accelerometer leaves sampling stopped with an empty
            // deque rather than failing.
            Sensor accelerometer = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
            synchronized (accelerometerLock) {
                stopAccelerometerSamplingLocked();
                clearAccelerometerSamplesLocked();
                if (sensorManager != null && accelerometer != null) {
                    if (sensorManager.registerListener(accelerometerListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)) {
                        accelerometerSensorManager = sensorManager;
                    }
                }
            }
        } catch (Exception ignore) {
            // Any failure during setup falls back to the stopped, empty state.
            stopAccelerometerSampling();
        }
    }

    /**
     * When no listener is registered this only clears the deque.
     */
    public void stopAccelerometerSampling() {
        synchronized (accelerometerLock) {
            stopAccelerometerSamplingLocked();
            clearAccelerometerSamplesLocked();
        }
    }

    /**
     * Returns "{}" if metrics can't be read. Orientation comes from comparing screen width and
     * height and stays "unknown" when rotation is unavailable.
     */
    public String getScreenInfoJson() {
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            String orientation = "unknown";
            try {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager != null ? windowManager.getDefaultDisplay() : null;
                if (display != null) {
                    int rotation = display.getRotation();
                    // A width larger than height gives landscape and anything else portrait, e.g.
                    // 1080 x 2400 gives portrait, 2400 x 1080 landscape and a square screen
                    // portrait.
                    if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180
                            || rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                        orientation = metrics.widthPixels > metrics.heightPixels ? "landscape" : "portrait";
                    }
                }
            } catch (Exception ignore) {
            }

            // Reached even if the orientation lookup threw, in which case orientation stays
            // "unknown" but the metrics are still reported.
            JSONObject json = new JSONObject();
            json.put("width_px", metrics.widthPixels);
            json.put("height_px", metrics.heightPixels);
            json.put("density", metrics.density);
            json.put("density_dpi", metrics.densityDpi);
            json.put("scaled_density", metrics.scaledDensity);
            json.put("xdpi", metrics.xdpi);
            json.put("ydpi", metrics.ydpi);
            json.put("orientation", orientation);
            return json.toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    /**
     * Produces {"names": [...], "battery_level": n, "accelerometer": {x, y, z} or null}; battery
     * is -1 when unavailable, accelerometer is JSON null when no samples fall in the window, and
     * any failure gives "{}".
     */
    public String getSensorsInfoJson() {
        try {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            JSONArray names = new JSONArray();

            if (sensorManager != null) {
                List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
                for (Sensor sensor : sensors) {
                    if (sensor == null) continue;
                    String name = sensor.getName();
                    // Null and blank sensor names are skipped, so the array can be shorter than
                    // the sensor list.
                    if (name == null || name.trim().isEmpty()) continue;
                    names.put(name);
                }
            }

            JSONObject json = new JSONObject();
            json.put("names", names);
            json.put("battery_level", getBatteryLevel());

            JSONObject accelerometerAverage = getAccelerometerAverageJson();
            // JSONObject.NULL is required because putting a Java null would remove the key instead
            // of writing an explicit null.
            json.put("accelerometer", accelerometerAverage != null ? accelerometerAverage : JSONObject.NULL);

            return json.toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    /**
     * Caller must hold accelerometerLock; clearing the field turns later calls into no-ops until
     * the next successful registration.
     */
    private void stopAccelerometerSamplingLocked() {
        if (accelerometerSensorManager != null) {
            accelerometerSensorManager.unregisterListener(accelerometerListener);
            accelerometerSensorManager = null;
        }
    }

    private void clearAccelerometerSamplesLocked() {
        accelerometerSamples.clear();
    }

    /**
     * Drops head samples strictly older than nowNanos minus three seconds; with now at 5 s, a
     * sample at 1.9 s is removed and one at exactly 2 s is kept.
     */
    private void pruneAccelerometerSamplesLocked(long nowNanos) {
        long minTimestamp = nowNanos - ACCELEROMETER_WINDOW_NANOS;
        while (!accelerometerSamples.isEmpty() && accelerometerSamples.peekFirst().timestampNanos < minTimestamp) {
            accelerometerSamples.removeFirst();
        }
    }

    /**
     * Prunes against the current clock first so stale samples drop out even when no new events
     * arrived; an empty window returns null, which also keeps count from being zero in the
     * divisions.
     */
    @Nullable
    private JSONObject getAccelerometerAverageJson() {
        synchronized (accelerometerLock) {
            pruneAccelerometerSamplesLocked(android.os.SystemClock.elapsedRealtimeNanos());
            if (accelerometerSamples.isEmpty()) return null;

            try {
                double sumX = 0.0;
                double sumY = 0.0;
                double sumZ = 0.0;
                int count = 0;

                // Each axis is a plain arithmetic mean, e.g. x values 1.0, 2.0 and 3.0 give x =
                // 2.0.
                for (AccelerometerSample sample : accelerometerSamples) {
                    sumX += sample.x;
                    sumY += sample.y;
                    sumZ += sample.z;
                    count++;
                }

                JSONObject json = new JSONObject();
                json.put("x", sumX / count);
                json.put("y", sumY / count);
                json.put("z", sumZ / count);
                return json;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Returns the capacity percentage in 0..100; a missing service, a value outside that range or
     * an exception all map to -1.
     */
    private int getBatteryLevel() {
        try {
            BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            if (batteryManager == null) return -1;
            int batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            return batteryLevel >= 0 && batteryLevel <= 100 ? batteryLevel : -1;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Immutable record of one accelerometer event: its timestamp in nanoseconds and the three axis
     * values.
     */
    public static final class AccelerometerSample {
        final long timestampNanos;
        final float x;
        final float y;
        final float z;

        public AccelerometerSample(long timestampNanos, float x, float y, float z) {
            this.timestampNanos = timestampNanos;
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }
}
