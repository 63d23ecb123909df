/*
 * Gathers Android device-integrity signals: emulator fingerprints, root binaries, Magisk traces,
 * the ADB setting and debuggable or insecure system properties. collectStatus runs each top-level
 * check once and packs the results into a Status. The checks read Build fields, probe fixed paths,
 * scan /proc and launch processes through runCmd and getProp, which turn exceptions into null. No
 * state is kept, so each call repeats every probe.
 */
package ru.dalmenix.search2.utils

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

object SecurityChecks {

    /**
     * Each flag holds one check's result; the Strong and Suspicious pairs keep firmer and weaker
     * evidence apart instead of merging them.
     */
    data class Status(
        val isEmulatorStrong: Boolean,
        val isEmulatorSuspicious: Boolean,

        val isRootStrong: Boolean,
        val isRootSuspicious: Boolean,

        val isMagiskDetected: Boolean,

        val isAdbEnabled: Boolean,
        val isSystemDebuggableOrInsecure: Boolean,
    )

    /**
     * Blocks until each launched getprop or which process exits and /proc is scanned.
     */
    fun collectStatus(context: Context): Status {
        val emulatorStrong = isEmulatorStrong()
        val emulatorSuspicious = isEmulatorSuspicious()

        /**
         * checkRoot returns (found on disk, found on PATH), destructured into the strong and
         * suspicious flags.
         */
        val (rootStrong, rootSuspicious) = checkRoot()
        val magiskDetected = checkMagisk()

        val adb = isAdbEnabledInternal(context)
        val sysInsecure = isSystemDebuggableOrInsecureInternal()

        return Status(
            isEmulatorStrong = emulatorStrong,
            isEmulatorSuspicious = emulatorSuspicious,
            isRootStrong = rootStrong,
            isRootSuspicious = rootSuspicious,
            isMagiskDetected = magiskDetected,
            isAdbEnabled = adb,
            isSystemDebuggableOrInsecure = sysInsecure,
        )
    }

    fun isAdbEnabled(context: Context): Boolean = isAdbEnabledInternal(context)

    fun isSystemDebuggableOrInsecure(): Boolean = isSystemDebuggableOrInsecureInternal()

    /**
     * Lower-cases seven Build fields, with null becoming empty, and matches substrings; a HARDWARE
     * of "ranchu" alone returns true.
     */
    private fun isEmulatorStrong(): Boolean {
        val signals = listOf(
            Build.FINGERPRINT.orEmpty().lowercase(),
            Build.MODEL.orEmpty().lowercase(),
            Build.PRODUCT.orEmpty().lowercase(),
            Build.BRAND.orEmpty().lowercase(),
            Build.DEVICE.orEmpty().lowercase(),
            Build.HARDWARE.orEmpty().lowercase(),
            Build.MANUFACTURER.orEmpty().lowercase(),
        )

        val genericMarkers = listOf(
            "generic", "google_sdk", "sdk_gphone",
            "emulator", "android_sdk_built_for_x86",
            "genymotion",
            "goldfish",
            "ranchu",
        )

        val hasGenericMarkers = signals.any { s -> genericMarkers.any { s.contains(it) } }
        // Probed even after a marker matched, since it runs before the OR.
        val qemuFiles = checkQemuFiles()

        return hasGenericMarkers || qemuFiles
    }

    private fun checkQemuFiles(): Boolean {
        val stateFiles = listOf(
            "/dev/socket/qemud",
            "/dev/qemu_pipe",
            "/dev/qemu_trace",
            "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace",
            "/system/bin/qemu-props"
        )
        return stateFiles.any { File(it).exists() }
    }

    /**
     * Substring match, so a short marker such as "nox" also hits any name that merely contains
     * those letters.
     */
    private fun isEmulatorSuspicious(): Boolean {
        val props = listOf(
            Build.MODEL.orEmpty().lowercase(),
            Build.PRODUCT.orEmpty().lowercase(),
            Build.BRAND.orEmpty().lowercase(),
            Build.MANUFACTURER.orEmpty().lowercase(),
        )

        val markers = listOf(
            "vbox",
            "virtualbox",
            "ldplayer",
            "bluestacks",
            "nox",
            "memu",
        )

        return props.any { p -> markers.any { m -> p.contains(m) } }
    }

    private fun checkRoot(): Pair<Boolean, Boolean> {
        val binPaths = listOf(
            "/system/bin/su",
            "/system/xbin/su",
            "/sbin/su",
            "/system/su",
            "/system/bin/.ext/su",
            "/system/usr/we-need-root/su"
        )

        val appPaths = listOf(
            "/system/app/Superuser.apk",
            "/system/app/SuperSU",
            "/system/app/Superuser",
            "/system/app/Kinguser"
        )

        var any = false

        if (binPaths.any { File(it).exists() }) any = true
        if (appPaths.any { File(it).exists() }) any = true

        // A failed launch gives null, which isNullOrBlank treats like empty output.
        val whichSu = runCmd("which su")
        val hasWhichSu = !(whichSu.isNullOrBlank())

        val busybox = runCmd("which busybox")
        val hasBusybox = !(busybox.isNullOrBlank())

        // First: su binary or superuser app on disk; second: su or busybox found on PATH
        return any to (hasWhichSu || hasBusybox)
    }

    /**
     * Short-circuits in order: a file hit skips the /proc scan and the getprop launch.
     */
    private fun checkMagisk(): Boolean {
        if (checkMagiskFiles()) return true
        if (checkMagiskProcess()) return true
        if (checkMagiskProps()) return true
        return false
    }

    private fun checkMagiskFiles(): Boolean {
        val magiskFiles = listOf(
            "/sbin/magisk",
            "/sbin/.magisk",
            "/sbin/.magisk/magisk",
            "/data/adb/magisk",
            "/data/adb/magisk.img",
            "/data/adb/modules",
            "/data/adb/modules/magiskhide",
            "/data/adb/modules/zygisk",
            "/cache/magisk.log",
            "/magisk"
        )
        return magiskFiles.any { File(it).exists() }
    }

    /**
     * Reads cmdline for each numeric /proc entry; any read error, such as a process exiting
     * mid-scan, ends the whole scan as false via getOrDefault.
     */
    private fun checkMagiskProcess(): Boolean = runCatching {
        val interesting = listOf("magisk", "zygisk")
        val procDir = File("/proc")
        if (!procDir.exists() || !procDir.isDirectory) return@runCatching false
        procDir.listFiles()?.forEach { pidDir ->
            if (pidDir.name.toIntOrNull() != null) {
                val cmdline = File(pidDir, "cmdline")
                if (cmdline.exists()) {
                    // cmdline holds NUL-separated arguments, and contains still finds a marker
                    // inside any one of them.
                    val text = cmdline.readText().lowercase()
                    if (interesting.any { text.contains(it) }) return@runCatching true
                }
            }
        }
        false
    }.getOrDefault(false)

    private fun checkMagiskProps(): Boolean {
        // With no name, getprop prints every property, so a marker in any name or value counts.
        val result = runCmd("getprop")
        val text = result?.lowercase().orEmpty()
        if (text.isBlank()) return false

        return listOf("magisk", "zygisk").any { text.contains(it) }
    }

    private fun isAdbEnabledInternal(context: Context): Boolean {
        return runCatching {
            // Defaults to 0 when unset; only 1 counts, and a resolver exception yields false.
            val enabled = Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0)
            enabled == 1
        }.getOrDefault(false)
    }

    private fun isSystemDebuggableOrInsecureInternal(): Boolean {
        val ro_debuggable = getProp("ro.debuggable")?.trim()
        val ro_secure = getProp("ro.secure")?.trim()
        // A null from a failed getprop matches neither test, so it reads as not insecure.
        return ro_debuggable == "1" || ro_secure == "0"
    }

    private fun getProp(name: String): String? {
        return runCatching {
            // The array form passes name as one argument; stdout is fully read before waitFor so
            // the child cannot stall on a full pipe.
            val p = Runtime.getRuntime().exec(arrayOf("getprop", name))
            val out = BufferedReader(InputStreamReader(p.inputStream)).use { it.readText() }
            p.waitFor()
            out.trim()
        }.getOrNull()
    }

    private fun runCmd(cmd: String): String? {
        return runCatching {
            // exec(String) splits cmd on whitespace without a shell, so pipes and quoting are not
            // interpreted.
            val p = Runtime.getRuntime().exec(cmd)
            val out = BufferedReader(InputStreamReader(p.inputStream)).use { it.readText() }
            p.waitFor()
            out.trim()
        }.getOrNull()
    }
}
