/*
 * Inflates a native-ad template view for the requested size and fills it with one native ad
 * requested through the Google Mobile Ads AdLoader, reporting progress through optional callbacks.
 * Register callbacks with doOnSuccess, doOnError and doOnLoad before calling load(), because load
 * reads them when the request starts and again when the result arrives. The loading callback
 * receives true when the request starts and false when an ad arrives or fails, and it always runs
 * before the success or error callback.
 */
package ru.dalmenix.search

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import ru.dalmenix.search2.activities.ads.AdsView

class GoogleAdLoaderCompat(
    private val context: Context,
    private val id: String,
    size: AdsView.Size
) {

    /**
     * Large has no template of its own and inflates the medium one. Each layout is inflated
     * without a parent, so the caller must attach view itself.
     */
    val view: View = when (size) {
        AdsView.Size.Small -> LayoutInflater.from(context).inflate(R.layout.template_view_small, null)
        AdsView.Size.Medium -> LayoutInflater.from(context).inflate(R.layout.template_view_medium, null)
        AdsView.Size.Large -> LayoutInflater.from(context).inflate(R.layout.template_view_medium, null)
    }

    private var onSuccessBlock: (() -> Unit)? = null
    private var onErrorBlock: (() -> Unit)? = null
    private var onLoadBlock: ((load: Boolean) -> Unit)? = null

    fun doOnSuccess(block: () -> Unit) {
        onSuccessBlock = block
    }

    fun doOnError(block: () -> Unit) {
        onErrorBlock = block
    }

    fun doOnLoad(block: (load: Boolean) -> Unit) {
        onLoadBlock = block
    }

    fun load() {
        onLoadBlock?.invoke(true)

        // The builder is created on every call, so each load() sends a new request into the same
        // view.
        val builder = AdLoader.Builder(context, id)

        val adLoader = builder.forNativeAd { ad: NativeAd ->
            onLoadBlock?.invoke(false)
            val styles = NativeTemplateStyle.Builder()
                .withMainBackgroundColor(ColorDrawable(Color.WHITE))
                .build()
            // The cast requires the inflated layout's root to be a TemplateView. The view is made
            // visible here, once the ad has been bound.
            view.let { it as TemplateView }.apply {
                setStyles(styles)
                setNativeAd(ad)
                visibility = View.VISIBLE
            }

            onSuccessBlock?.invoke()
        }.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                onLoadBlock?.invoke(false)
                onErrorBlock?.invoke()
            }
        }).build()

        adLoader.loadAd(AdRequest.Builder().build())
    }

}
