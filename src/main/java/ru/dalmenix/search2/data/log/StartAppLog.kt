package ru.dalmenix.search2.data.log

import android.content.Context
import flavor.AppFlavor
import ru.dalmenix.search2.dao.LogRepository

/**
 * One start of the program's main process, as the log table keeps it: the time of the start and
 * the version that started. The list of logs shows both.
 */
class StartAppLog(context: Context) : LogRepository.LogDisplayable {

    val startTime: Long = System.currentTimeMillis()

    val packageName: String = context.packageName

    val versionName: String? = AppFlavor.instance?.getVersionName()

    override val shortData: String
        get() = "start $versionName"
}
