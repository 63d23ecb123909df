package app.about

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import flavor.AppFlavor

/** The app's pages in the store that the registered flavor is published in. */
object AppVersions {

    /** True when some installed app opens the flavor's store page of this app. */
    @JvmStatic
    fun checkMarketAvailable(context: Context): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Market.getAppProfileInMarket(context).toUri())
        return intent.resolveActivity(context.packageManager) != null
    }

    object Market {

        /** The store app's link to this app's page: Google Play, AppGallery or RuStore by flavor. */
        @JvmStatic
        fun getAppProfileInMarket(context: Context?): String {
            val packageName = checkNotNull(context) { "No context for the store page" }.packageName
            return when (AppFlavor.store) {
                AppFlavor.Store.GOOGLE_PLAY -> "market://details?id=$packageName"
                AppFlavor.Store.HUAWEI_APP_GALLERY -> "appmarket://details?id=$packageName"
                AppFlavor.Store.RU_STORE -> "rustore://apps.rustore.ru/app/$packageName"
            }
        }

        /** The same page on the store's web site, for devices without the store app. */
        @JvmStatic
        fun getAppProfileInWeb(context: Context?): String {
            val packageName = checkNotNull(context) { "No context for the store page" }.packageName
            return when (AppFlavor.store) {
                AppFlavor.Store.GOOGLE_PLAY -> "https://play.google.com/store/apps/details?id=$packageName"
                AppFlavor.Store.HUAWEI_APP_GALLERY -> "https://appgallery.huawei.com/app/$packageName"
                AppFlavor.Store.RU_STORE -> "https://www.rustore.ru/catalog/app/$packageName"
            }
        }

        /**
         * Opens [uri] (by default this app's page in the store app); without an app for it the
         * store's web page opens. A detached screen (null context) opens nothing.
         */
        @JvmStatic
        @JvmOverloads
        fun openAppProfileInMarket(context: Context?, uri: Uri? = null) {
            if (context == null) return
            val target = uri ?: getAppProfileInMarket(context).toUri()
            try {
                context.startActivity(viewIntent(context, target))
            } catch (e: ActivityNotFoundException) {
                context.startActivity(viewIntent(context, getAppProfileInWeb(context).toUri()))
            }
        }

        /** A chooser that shares the message [messageRes] with the store's web link in it. */
        @JvmStatic
        fun sendSharingLink(context: Context?, messageRes: Int): Intent {
            val ctx = checkNotNull(context) { "No context for the sharing link" }
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, ctx.getString(messageRes, getAppProfileInWeb(ctx)))
            return Intent.createChooser(send, null)
        }

        private fun viewIntent(context: Context, uri: Uri): Intent {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }
}
