/*
 * Overrides two transitions: the about screen opens its own fragment, and the store link opens an
 * app gallery page through an ACTION_VIEW intent.
 */
package ru.dalmenix.search2.services

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.fragments.AboutMintAppFragment

class MintTransitionManager : TransitionManager() {
    override fun openAboutApp(activity: Activity) {
        startFragment(activity, AboutMintAppFragment())
    }

    override fun openAppGallery(activity: Activity) {
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://appgallery.huawei.com/#/app/C000000000")
            )
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
