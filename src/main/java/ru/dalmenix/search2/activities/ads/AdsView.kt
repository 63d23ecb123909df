package ru.dalmenix.search2.activities.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import ru.dalmenix.search.databinding.ViewYandexAdBigBinding
import ru.dalmenix.search.databinding.ViewYandexAdSmallBinding

/**
 * A slot for one native ad. It stays hidden until an ad has loaded, and hides again when a load
 * fails. Small ads use the small layout, Medium and Large the big one.
 */
class AdsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class Size { Small, Medium, Large }

    enum class Appearance {
        // A line is drawn under the ad, to part it from list rows
        Delimiter
    }

    private val loader = NativeAdLoader(context)

    init {
        visibility = View.GONE
    }

    /**
     * Loads an ad of the Yandex block into this view. The Google block is the other network's id;
     * its SDK is not in the app, so only the Yandex block is asked.
     */
    fun loadAd(yandexBlockId: String, googleBlockId: String, size: Size, appearance: Set<Appearance>) {
        loader.loadAd(AdRequest.Builder(yandexBlockId).build(), object : NativeAdLoadListener {
            override fun onAdLoaded(nativeAd: NativeAd) {
                showAd(nativeAd, size, appearance)
            }

            override fun onAdFailedToLoad(error: AdRequestError) {
                removeAllViews()
                visibility = View.GONE
            }
        })
    }

    private fun showAd(nativeAd: NativeAd, size: Size, appearance: Set<Appearance>) {
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        val withDelimiter = Appearance.Delimiter in appearance
        val binder = if (size == Size.Small) {
            val binding = ViewYandexAdSmallBinding.inflate(inflater, this, true)
            binding.adDelimiter.visibility = if (withDelimiter) View.VISIBLE else View.GONE
            NativeAdViewBinder.Builder(binding.root)
                .setBodyView(binding.adBodyView)
                .setCallToActionView(binding.adCallToActionView)
                .setDomainView(binding.adDomainView)
                .setFaviconView(binding.adFaviconView)
                .setFeedbackView(binding.adFeedbackView)
                .setIconView(binding.adIconView)
                .setMediaView(binding.adMediaView)
                .setSponsoredView(binding.adSponsoredView)
                .setTitleView(binding.adTitleView)
                .build()
        } else {
            val binding = ViewYandexAdBigBinding.inflate(inflater, this, true)
            binding.adDelimiter.visibility = if (withDelimiter) View.VISIBLE else View.GONE
            NativeAdViewBinder.Builder(binding.root)
                .setBodyView(binding.adBodyView)
                .setCallToActionView(binding.adCallToActionView)
                .setDomainView(binding.adDomainView)
                .setFaviconView(binding.adFaviconView)
                .setFeedbackView(binding.adFeedbackView)
                .setIconView(binding.adIconView)
                .setMediaView(binding.adMediaView)
                .setSponsoredView(binding.adSponsoredView)
                .setTitleView(binding.adTitleView)
                .setWarningView(binding.adWarningView)
                .build()
        }
        nativeAd.bindNativeAd(binder)
        visibility = View.VISIBLE
    }
}
