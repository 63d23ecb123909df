package process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import report.ProcessDetailsImpl
import report.ReportData

internal object ProcessUtils {

    /**
     * Returns a list of all processes (for same UID) running on device.
     */
    fun getSameUidProcesses(context: Context): ArrayList<ReportData.Session.Event.App.ProcessDetails> {
        val uid = context.applicationInfo.uid
        val myProcessName = context.applicationInfo.processName
        // If there is no ActivityManager or the list is null, the result is empty. Null entries
        // and processes of other UIDs are dropped.
        val sameUidProcesses: List<ActivityManager.RunningAppProcessInfo> =
            (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
                ?.runningAppProcesses
                .orEmpty()
                .filterNotNull()
                .filter { it.uid == uid }

        return sameUidProcesses.mapTo(ArrayList(sameUidProcesses.size)) {
            val builder = ProcessDetailsImpl.Builder()
            // A single unnamed process aborts the whole list with NullPointerException.
            val processName = it.processName ?: throw NullPointerException("Null processName")
            builder.processName = processName
            builder.pid = it.pid
            builder.importance = it.importance
            // Bits mark pid and importance as set
            builder.setBits = (builder.setBits.toInt() or 1 or 2).toByte()
            // A process counts as default when its name matches the app's process name from
            // applicationInfo.
            builder.defaultProcess = processName == myProcessName
            // Bit 4 marks defaultProcess as set.
            builder.setBits = (builder.setBits.toInt() or 4).toByte()
            builder.build()
        }
    }

    /**
     * Returns details for the current process: its process ID (PID), process name, flag indicating its
     * importance to the user, and flag indicating whether it's a default process.
     */
    fun getCurrentProcess(context: Context): ReportData.Session.Event.App.ProcessDetails {
        val pid = Process.myPid()
        // Used when the current pid is not in the same-UID list.
        return getSameUidProcesses(context).firstOrNull { it.getPid() == pid }
            ?: run {
                val builder = ProcessDetailsImpl.Builder()
                builder.processName = when {
                    Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
                    // Below P the name is left empty.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
                    else -> ""
                }
                builder.pid = pid
                // The importance is unknown here, so it is reported as 0 and defaultProcess as
                // false.
                builder.importance = 0
                builder.defaultProcess = false
                // Bits mark pid, importance and defaultProcess as set
                builder.setBits = (builder.setBits.toInt() or 1 or 2 or 4).toByte()
                builder.build()
            }
    }
}
