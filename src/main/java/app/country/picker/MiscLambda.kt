/*
 * Groups six unrelated callbacks chosen by switchField: 0 returns a Country's enum name, which
 * CountryListContent uses as a row key. 1 sets values on a k2.v_2, and 2 sets a flag on a p3.l0_2.
 * 3 lists text-processing activities, 4 forwards to r22.a, and any other value packs a point into
 * a Long.
 */
package app.country.picker

import ru.dalmenix.search2.data.enums.Country
import android.content.Context
import android.content.Intent
import app.graphics.layer.l1_2
import yads.r22

class MiscLambda(val switchField: Int) : Function1<Any?, Any?> {
    override fun invoke(p1 : Any?
) : Any? {
        when (switchField) {
            0 -> {
                val c = p1 as Country
                return c.name
            }
            1 -> {
                val shadow = p1 as k2.v_2
                // 0.0f has raw bits 0 and 2.0f has 0x40000000, so q1 receives 0x40000000.
                val x = 0.0f.toRawBits().toLong()
                shadow.q1((2.0f.toRawBits().toLong() and 0xffffffffL) or (x shl 32))
                shadow.J0(10.0f)
                shadow.C0(l1_2.b(791621419))
                return Unit
            }
            2 -> {
                val properties = p1 as p3.l0_2
                val key = p3.e0_2.m_3
                properties.a(key, true)
                return Unit
            }
            3 -> {
                val context = p1 as Context
                // Queries only activities that answer ACTION_PROCESS_TEXT for text/plain. The
                // result keeps this app's own activities, plus foreign ones that pass the checks
                // below.
                val resolveInfoList = context.packageManager.queryIntentActivities(Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), 0)
                val activityResolveInfos = ArrayList<Any?>(resolveInfoList.size)
                val size = resolveInfoList.size
                for (i in 0 until size) {
                    val resolveInfo = resolveInfoList[i]
                    // Foreign activities must be exported and their permission granted
                    if (context.packageName != resolveInfo.activityInfo.packageName) {
                        val activityInfo = resolveInfo.activityInfo
                        if (!activityInfo.exported) {
                            continue
                        }
                        val permission = activityInfo.permission
                        // 0 is PackageManager.PERMISSION_GRANTED, so any other result skips the
                        // activity.
                        if (permission != null && context.checkSelfPermission(permission) != 0) {
                            continue
                        }
                    }
                    activityResolveInfos.add(resolveInfo)
                }
                return activityResolveInfos
            }
            4 -> {
                return r22.a(p1)
            }
            else -> {
                val point = p1 as y.q_2
                val x = point.a
                val y = point.b
                val high = x.toRawBits().toLong()
                // The mask stops a negative y, whose Int bits sign-extend, from filling the high
                // half. For a = 1f and b = 2f the result is 0x3F80000040000000.
                val packed = (y.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
                return m2.d_2(packed)
            }
        }
    }
}
