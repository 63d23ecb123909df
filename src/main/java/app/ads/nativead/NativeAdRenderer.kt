/*
 * Loads native ads from the Yandex Mobile Ads SDK and builds Android views in code to show them
 * inside a NativeAdView. buildAdRequest turns a profile and a placement into an SDK request with
 * gender and age targeting plus extra parameters, and loadAd suspends while an SDK loader fetches
 * ads for that request. Each NativeAd is drawn by bindAdView, either directly or through the
 * ComposeNativeAd wrapper for Compose. bindAdView creates one view for each asset the ad actually
 * has and registers it with a NativeAdViewBinder. It then arranges those views in a layout chosen
 * by the size ordinal and binds the ad only as the last step. A hidden marker view kept as the
 * first child lets a repeat call for the same ad and size return without rebuilding anything.
 */
package app.ads.nativead

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.graphics.drawable.toBitmap
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdTargeting
import com.yandex.mobile.ads.nativeads.MediaView
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import com.yandex.mobile.ads.nativeads.NativeBulkAdLoader
import dimens.dpToPx
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.suspendCancellableCoroutine
import mint.dating.R
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonS
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.enums.Gender

/**
 * Hosts a NativeAdView in Compose. The factory only creates an empty view. The update block runs
 * on first composition and again on recomposition, and it relies on the marker check in bindAdView
 * so that an unchanged ad and size are not laid out again. It always passes skipCountdown false
 * and no completion callback.
 */
@Composable
fun ComposeNativeAd(ad: NativeAd, size: NavItem.Size, modifier: Modifier) {
    AndroidView(
        factory = { context -> NativeAdView(context) },
        modifier = modifier,
        update = { adView ->
            adView.bindAdView(
                ad = ad,
                size = size,
                skipCountdown = false,
                onCountdownFinished = null
            )
        }
    )
}

/**
 * Builds the SDK request for one ad unit. Targeting gets a gender string only for Male or Female;
 * any other gender leaves gender unset. Age is always sent as its decimal string, so age 27
 * becomes "27". The parameter map always holds feedback_image and adds preferable-height for every
 * placement except Sympathy.
 */
fun buildAdRequest(
    adUnitId: String,
    placement: NavItem.Placement,
    profileInfo: ProfileData.ProfileInfo,
): AdRequest {
    val targeting = AdTargeting.Builder().apply {
        val gender = when (profileInfo.gender) {
            Gender.Male -> "male"
            Gender.Female -> "female"
            else -> null
        }
        if (gender != null) {
            setGender(gender)
        }
        // Age is set whether or not a gender was mapped above.
        setAge(profileInfo.age.toString())
    }.build()
    return AdRequest.Builder(adUnitId)
        .setTargeting(targeting)
        .setParameters(
            buildMap {
                put("feedback_image", "feedback_dark_dots")
                // Sympathy requests send no height hint, so their map has a single entry. Every
                // other placement gets one of the two height strings picked below.
                if (placement != NavItem.Placement.Sympathy) {
                    // Only the placement with ordinal 3 asks for the taller ad
                    val adSizeParameter = when (placement.ordinal) {
                        3 -> "88"
                        else -> "48"
                    }
                    put("preferable-height", adSizeParameter)
                }
            }
        )
        .build()
}

/**
 * Lays out a native ad's assets inside this view and binds the ad to them. A view is created only
 * for an asset that exists, and price and warning only when their text is non-blank, so each
 * layout branch checks for null and leaves missing parts out. The order matters: views are
 * registered with the binder first, then the old children are removed and the new tree is built,
 * and bindNativeAd runs last, once the layout is complete. Only size ordinal 4 uses skipCountdown
 * and onCountdownFinished.
 */
fun NativeAdView.bindAdView(
    ad: NativeAd,
    size: NavItem.Size,
    skipCountdown: Boolean,
    onCountdownFinished: (() -> Unit)?
) {
    // The first child holds the hash of the ad and the size already bound to this view
    val boundMarker = getChildAt(0) as? TextView
    // The marker text is the ad hash, a colon and the size ordinal, so a marker "123456:2" matches
    // only a later call with that same hash and size ordinal 2. A null marker or any other text
    // falls through to a full rebuild.
    if (boundMarker?.text == "${ad.hashCode()}:${size.ordinal}") {
        return
    }

    // One binder collects every asset view created below. build() is called only after the whole
    // tree has been assembled.
    val binder = NativeAdViewBinder.Builder(this)
    val adAssets = ad.adAssets

    // A media view is made when the ad has media or, failing that, an image, so an image-only ad
    // still gets a MediaView.
    val mediaView = if ((adAssets.media ?: adAssets.image) != null) {
        MediaView(context).also { binder.setMediaView(it) }
    } else {
        null
    }
    val titleView = if (adAssets.title != null) {
        TextView(context).also { binder.setTitleView(it) }
    } else {
        null
    }
    val bodyView = if (adAssets.body != null) {
        TextView(context).also { binder.setBodyView(it) }
    } else {
        null
    }
    // The feedback view exists only when the SDK reports feedback as available. Its tint is set
    // here, once, for every layout.
    val feedbackView = if (adAssets.isFeedbackAvailable) {
        ImageView(context).also {
            binder.setFeedbackView(it)
            it.imageTintList = ColorStateList.valueOf(it.context.getColor(R.color.text_disabled))
        }
    } else {
        null
    }
    val iconView = if (adAssets.icon != null) {
        ImageView(context).also { binder.setIconView(it) }
    } else {
        null
    }
    val faviconView = if (adAssets.favicon != null) {
        ImageView(context).also { binder.setFaviconView(it) }
    } else {
        null
    }
    val domainView = if (adAssets.domain != null) {
        TextView(context).also { binder.setDomainView(it) }
    } else {
        null
    }
    val sponsoredView = if (adAssets.sponsored != null) {
        TextView(context).also { binder.setSponsoredView(it) }
    } else {
        null
    }
    // A null or blank price both skip the price view, so no layout ever holds an empty price line.
    val priceView = if (adAssets.price?.takeUnless { it.isBlank() } != null) {
        TextView(context).also { binder.setPriceView(it) }
    } else {
        null
    }
    val callToActionButton = if (adAssets.callToAction != null) {
        PrimaryButtonS(context).also { binder.setCallToActionView(it) }
    } else {
        null
    }
    // The warning is read through its value. A missing warning and a blank value both mean no
    // warning view.
    val warningView = if (adAssets.warning?.value?.takeUnless { it.isBlank() } != null) {
        TextView(context).also { binder.setWarningView(it) }
    } else {
        null
    }

    // Clears the previous layout, including the old marker, before anything new is added. The
    // asset views above are new objects, so nothing from an earlier bind is reused.
    removeAllViews()
    // The marker is added first so that it becomes child 0, where the early-return check looks for
    // it. Its 0 by 0 size keeps it from taking any space. Adding any other view before it would
    // make the check fail and force a full rebuild on every call.
    val hashMarker = TextView(context)
    hashMarker.text = "${ad.hashCode()}:${size.ordinal}"
    addView(hashMarker, FrameLayout.LayoutParams(0, 0))

    // Each branch builds its own tree from the same nullable asset views. An ordinal outside 0 to
    // 4 throws NoWhenBranchMatchedException.
    when (size.ordinal) {
        0 -> {
            // Below API 28 the typeface stays null, so title and price keep the TextView default.
            val typeface = if (Build.VERSION.SDK_INT < 28) null else SemiBoldTypefaces.create()
            val root = LinearLayout(context)
            root.orientation = LinearLayout.VERTICAL

            val mediaFrame = FrameLayout(root.context)
            if (mediaView != null) {
                // The media height is 240dp, converted by hand from density; a density of 3.0
                // gives 720 px. When a warning exists, it is added after the media with bottom
                // gravity, so it lies over the media's lower edge inside the same frame.
                val mediaHeight = (mediaFrame.context.resources.displayMetrics.density * 240).roundToInt()
                mediaFrame.addView(mediaView, FrameLayout.LayoutParams(MATCH_PARENT, mediaHeight))
            }
            if (warningView != null) {
                warningView.setTextColor(Color.WHITE)
                warningView.setBackgroundColor(warningView.context.getColor(R.color.ad_bg_label))
                warningView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                warningView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                warningView.setPadding(
                    dpToPx(warningView.context, 16),
                    dpToPx(warningView.context, 4),
                    dpToPx(warningView.context, 16),
                    dpToPx(warningView.context, 6)
                )
                val params = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                params.gravity = Gravity.BOTTOM
                mediaFrame.addView(warningView, params)
            }
            root.addView(mediaFrame)

            // The text column stacks title, body and price. Body and price each sit 10dp below the
            // line before them, which is 25 px at density 2.5.
            val textColumn = LinearLayout(root.context)
            textColumn.orientation = LinearLayout.VERTICAL
            if (titleView != null) {
                titleView.setTextColor(titleView.context.getColor(R.color.ad_text_primary))
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                if (typeface != null) {
                    titleView.typeface = typeface
                }
                textColumn.addView(titleView, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            }
            if (bodyView != null) {
                bodyView.setTextColor(bodyView.context.getColor(R.color.ad_text_primary_light))
                bodyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                val params = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                params.topMargin = (10 * textColumn.context.resources.displayMetrics.density).roundToInt()
                textColumn.addView(bodyView, params)
            }
            if (priceView != null) {
                priceView.setTextColor(priceView.context.getColor(R.color.ad_text_primary_light))
                priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                if (typeface != null) {
                    priceView.typeface = typeface
                }
                val params = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                params.topMargin = (10 * textColumn.context.resources.displayMetrics.density).roundToInt()
                textColumn.addView(priceView, params)
            }
            // The text column is inset 16dp on each side, 12dp above and 14dp below.
            val textParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            textParams.setMargins(
                dpToPx(root.context, 16),
                dpToPx(root.context, 12),
                dpToPx(root.context, 16),
                dpToPx(root.context, 14)
            )
            root.addView(textColumn, textParams)

            // In the footer row the source details get weight 1 and take the leftover width. This
            // pushes the 24dp feedback icon, if there is one, to the right end.
            val footer = LinearLayout(root.context)
            footer.orientation = LinearLayout.HORIZONTAL
            footer.gravity = Gravity.CENTER_VERTICAL
            footer.setPadding(
                dpToPx(footer.context, 16),
                dpToPx(footer.context, 10),
                dpToPx(footer.context, 8),
                dpToPx(footer.context, 10)
            )
            footer.setBackgroundColor(footer.context.getColor(R.color.ad_text_bg))

            val footerColumn = LinearLayout(footer.context)
            footerColumn.orientation = LinearLayout.VERTICAL
            val sourceRow = LinearLayout(footerColumn.context)
            sourceRow.orientation = LinearLayout.HORIZONTAL
            sourceRow.gravity = Gravity.CENTER_VERTICAL
            val iconSize = dpToPx(sourceRow.context, 20)
            val iconParams = LinearLayout.LayoutParams(iconSize, iconSize)
            iconParams.rightMargin = dpToPx(sourceRow.context, 8)
            // The icon wins over the favicon, so at most one of them goes into the source row.
            // Either one is 20 by 20 dp with 8dp of space to its right.
            if (iconView != null) {
                sourceRow.addView(iconView, iconParams)
            } else if (faviconView != null) {
                sourceRow.addView(faviconView, iconParams)
            }
            if (domainView != null) {
                domainView.setTextColor(domainView.context.getColor(R.color.ad_text_colored_alter))
                domainView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                sourceRow.addView(domainView, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            }
            footerColumn.addView(sourceRow, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            if (sponsoredView != null) {
                sponsoredView.setTextColor(sponsoredView.context.getColor(R.color.ad_text_secondary))
                sponsoredView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                val params = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                params.topMargin = dpToPx(footerColumn.context, 2)
                footerColumn.addView(sponsoredView, params)
            }
            // Weight 1 on the footer column is what leaves the feedback icon exactly its own 24dp
            // at the end of the row.
            footer.addView(footerColumn, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, 1f))
            if (feedbackView != null) {
                val feedbackSize = dpToPx(footer.context, 24)
                footer.addView(feedbackView, LinearLayout.LayoutParams(feedbackSize, feedbackSize))
            }
            root.addView(footer, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))

            // The call-to-action spans the full width below the footer, inset 16dp left and right
            // and 14dp above and below.
            if (callToActionButton != null) {
                val params = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                params.setMargins(
                    dpToPx(root.context, 16),
                    dpToPx(root.context, 14),
                    dpToPx(root.context, 16),
                    dpToPx(root.context, 14)
                )
                root.addView(callToActionButton, params)
            }
            addView(root, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }

        // Compact layout: a header with the media in a 92dp rounded card and a text column beside
        // it, then an optional body bubble, the call-to-action and the warning. The feedback icon
        // is laid over the top-right corner.
        1 -> {
            val root = LinearLayout(context)
            root.orientation = LinearLayout.VERTICAL

            val header = LinearLayout(root.context)
            if (mediaView != null) {
                val cardSize = dpToPx(header.context, 92)
                // With elevation 0 the card casts no shadow. Its 16dp radius rounds the corners of
                // the media inside it.
                val card = CardView(header.context, null)
                card.elevation = 0f
                card.radius = dpToPx(card.context, 16).toFloat()
                card.addView(mediaView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                val params = LinearLayout.LayoutParams(cardSize, cardSize)
                params.setMargins(0, dpToPx(header.context, 2), dpToPx(header.context, 12), 0)
                header.addView(card, params)
            }

            val textColumn = LinearLayout(header.context)
            textColumn.orientation = LinearLayout.VERTICAL
            if (titleView != null) {
                titleView.setTextColor(titleView.context.getColor(R.color.ad_text_colored_primary))
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                val params = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                // The title stops 24dp short of the column end, which is 72 px at density 3.
                params.rightMargin = (24 * textColumn.context.resources.displayMetrics.density).roundToInt()
                textColumn.addView(titleView, params)
            }

            val priceRow = LinearLayout(textColumn.context)
            // The price gets weight 1 in this row, so the sponsored label is pushed to the row's
            // end.
            priceRow.gravity = Gravity.FILL_VERTICAL
            if (priceView != null) {
                priceView.setTextColor(priceView.context.getColor(R.color.ad_text_secondary))
                priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                priceRow.addView(priceView, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, 1f))
            }
            if (sponsoredView != null) {
                sponsoredView.setTextColor(sponsoredView.context.getColor(R.color.ad_text_tetra))
                sponsoredView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                priceRow.addView(sponsoredView, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            }
            val priceRowParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            priceRowParams.bottomMargin = dpToPx(textColumn.context, 4)
            textColumn.addView(priceRow, priceRowParams)

            val sourceRow = LinearLayout(textColumn.context)
            sourceRow.orientation = LinearLayout.HORIZONTAL
            sourceRow.gravity = Gravity.CENTER_VERTICAL
            val iconSize = dpToPx(sourceRow.context, 18)
            val iconParams = LinearLayout.LayoutParams(iconSize, iconSize)
            iconParams.rightMargin = dpToPx(sourceRow.context, 8)
            if (iconView != null) {
                sourceRow.addView(iconView, iconParams)
            } else if (faviconView != null) {
                sourceRow.addView(faviconView, iconParams)
            }
            if (domainView != null) {
                domainView.setTextColor(domainView.context.getColor(R.color.ad_text_secondary))
                domainView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                sourceRow.addView(domainView, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            }
            val sourceRowParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            sourceRowParams.topMargin = dpToPx(textColumn.context, 1)
            textColumn.addView(sourceRow, sourceRowParams)
            header.addView(textColumn, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, 1f))

            val headerParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            // The gap under the header is 12dp when a body bubble follows and 14dp when it does
            // not.
            headerParams.bottomMargin = dpToPx(root.context, if (bodyView != null) 12 else 14)
            root.addView(header, headerParams)

            if (bodyView != null) {
                bodyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                bodyView.setTextColor(bodyView.context.getColor(R.color.ad_text_primary))
                bodyView.setBackgroundResource(R.drawable.ad_bubble2)
                bodyView.setPadding(
                    dpToPx(bodyView.context, 10),
                    dpToPx(bodyView.context, 4),
                    dpToPx(bodyView.context, 10),
                    dpToPx(bodyView.context, 6)
                )
                val params = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                params.bottomMargin = dpToPx(root.context, 12)
                root.addView(bodyView, params)
            }
            if (callToActionButton != null) {
                root.addView(callToActionButton, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            }
            if (warningView != null) {
                warningView.setTextColor(warningView.context.getColor(R.color.ad_text_secondary))
                warningView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                warningView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                val params = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                params.topMargin = dpToPx(root.context, 10)
                root.addView(warningView, params)
            }

            // The whole column is inset inside the ad view by 12dp on the sides, 10dp on top and
            // 12dp at the bottom.
            val rootParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            rootParams.setMargins(
                dpToPx(context, 12),
                dpToPx(context, 10),
                dpToPx(context, 12),
                dpToPx(context, 12)
            )
            addView(root, rootParams)

            // This row is added after the root, so it is drawn above it in the FrameLayout. END
            // gravity, together with 8dp top and right margins, places the 24dp icon at the
            // top-right corner.
            if (feedbackView != null) {
                val feedbackRow = LinearLayout(context)
                feedbackRow.orientation = LinearLayout.HORIZONTAL
                feedbackRow.gravity = Gravity.END
                val feedbackSize = dpToPx(feedbackRow.context, 24)
                val params = LinearLayout.LayoutParams(feedbackSize, feedbackSize)
                params.setMargins(0, dpToPx(feedbackRow.context, 8), dpToPx(feedbackRow.context, 8), 0)
                feedbackRow.addView(feedbackView, params)
                addView(feedbackRow, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            }
        }

        // Smaller variant: a 60dp media card next to the title and sponsored label, then the body
        // bubble and a source row with domain and price. The call-to-action, the warning and the
        // same top-right feedback overlay follow.
        2 -> {
            val root = LinearLayout(context)
            root.orientation = LinearLayout.VERTICAL

            val header = LinearLayout(root.context)
            if (mediaView != null) {
                val cardSize = dpToPx(header.context, 60)
                val card = CardView(header.context, null)
                card.elevation = 0f
                card.radius = dpToPx(card.context, 12).toFloat()
                card.addView(mediaView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                val params = LinearLayout.LayoutParams(cardSize, cardSize)
                params.setMargins(0, dpToPx(header.context, 2), dpToPx(header.context, 10), 0)
                header.addView(card, params)
            }

            val textColumn = LinearLayout(header.context)
            textColumn.orientation = LinearLayout.VERTICAL
            if (titleView != null) {
                titleView.setTextColor(titleView.context.getColor(R.color.ad_text_colored_primary))
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                textColumn.addView(titleView, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            }
            if (sponsoredView != null) {
                sponsoredView.setTextColor(sponsoredView.context.getColor(R.color.ad_text_secondary))
                sponsoredView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                val params = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                params.bottomMargin = (4 * textColumn.context.resources.displayMetrics.density).roundToInt()
                textColumn.addView(sponsoredView, params)
            }
            // The text column takes the rest of the header width and keeps 24dp free on its right.
            val textParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, 1f)
            textParams.setMargins(0, 0, dpToPx(header.context, 24), 0)
            header.addView(textColumn, textParams)

            val headerParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            headerParams.bottomMargin = dpToPx(root.context, 10)
            root.addView(header, headerParams)

            if (bodyView != null) {
                bodyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                bodyView.setTextColor(bodyView.context.getColor(R.color.ad_text_primary))
                bodyView.setBackgroundResource(R.drawable.ad_bubble)
                bodyView.setPadding(
                    dpToPx(bodyView.context, 10),
                    dpToPx(bodyView.context, 4),
                    dpToPx(bodyView.context, 10),
                    dpToPx(bodyView.context, 6)
                )
                val params = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                params.bottomMargin = dpToPx(root.context, 10)
                root.addView(bodyView, params)
            }

            val sourceRow = LinearLayout(root.context)
            sourceRow.orientation = LinearLayout.HORIZONTAL
            sourceRow.gravity = Gravity.CENTER_VERTICAL
            val iconSize = dpToPx(sourceRow.context, 18)
            val iconParams = LinearLayout.LayoutParams(iconSize, iconSize)
            iconParams.rightMargin = dpToPx(sourceRow.context, 8)
            if (iconView != null) {
                sourceRow.addView(iconView, iconParams)
            } else if (faviconView != null) {
                sourceRow.addView(faviconView, iconParams)
            }
            if (domainView != null) {
                domainView.setTextColor(domainView.context.getColor(R.color.ad_text_secondary))
                domainView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                // The domain takes the free width with weight 1, so the price, 6dp away, sits at
                // the row's right end.
                sourceRow.addView(domainView, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, 1f))
            }
            if (priceView != null) {
                priceView.setTextColor(priceView.context.getColor(R.color.ad_text_secondary))
                priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                val params = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                params.leftMargin = dpToPx(sourceRow.context, 6)
                sourceRow.addView(priceView, params)
            }
            val sourceRowParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            sourceRowParams.setMargins(
                dpToPx(root.context, 2),
                0,
                dpToPx(root.context, 2),
                dpToPx(root.context, 10)
            )
            root.addView(sourceRow, sourceRowParams)

            if (callToActionButton != null) {
                root.addView(callToActionButton, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            }
            if (warningView != null) {
                warningView.setTextColor(warningView.context.getColor(R.color.ad_text_secondary))
                warningView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                warningView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                val params = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                params.topMargin = dpToPx(root.context, 10)
                root.addView(warningView, params)
            }

            val rootParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            rootParams.setMargins(
                dpToPx(context, 12),
                dpToPx(context, 8),
                dpToPx(context, 12),
                dpToPx(context, 10)
            )
            addView(root, rootParams)

            if (feedbackView != null) {
                val feedbackRow = LinearLayout(context)
                feedbackRow.orientation = LinearLayout.HORIZONTAL
                feedbackRow.gravity = Gravity.END
                val feedbackSize = dpToPx(feedbackRow.context, 24)
                val params = LinearLayout.LayoutParams(feedbackSize, feedbackSize)
                params.setMargins(0, dpToPx(feedbackRow.context, 8), dpToPx(feedbackRow.context, 8), 0)
                feedbackRow.addView(feedbackView, params)
                addView(feedbackRow, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            }
        }

        3 -> {
        }

        // Full-height layout: a top bar, a centred title and body, a media block that fills the
        // remaining height, and a button row that overlaps the bottom of the media. When the ad
        // has media, the close icon starts hidden behind a countdown and the discard icon starts
        // dimmed. Without media, the close icon shows at once and the discard icon is fully
        // opaque.
        4 -> {
            // The image drawable is turned into a bitmap only to paint the backdrop behind the
            // media. It is null when the ad has no image or the image has no drawable.
            val bitmap = adAssets.image?.drawable?.toBitmap()
            // hasMedia checks only the media asset and not the image, so an image-only ad gets no
            // countdown.
            val hasMedia = adAssets.media != null
            val sdkInt = Build.VERSION.SDK_INT
            // From API 28 the title uses MediumTypefaces. Older versions fall back to the platform
            // bold typeface.
            val typeface = if (sdkInt >= 28) MediumTypefaces.create() else Typeface.DEFAULT_BOLD
            // Filled in below once the discard icon exists; the countdown updates it
            val discardIconRef = Ref.ObjectRef<ImageView?>()

            val root = LinearLayout(context)
            root.orientation = LinearLayout.VERTICAL
            // Clipping is turned off on the root and on the action containers. As a result,
            // content drawn outside a child's bounds stays visible, such as elevation shadows and
            // the actions that a negative margin pulls up over the media.
            root.clipChildren = false
            root.clipToPadding = false
            root.setPadding(0, dpToPx(root.context, 8), 0, dpToPx(root.context, 8))

            val topBar = LinearLayout(root.context)
            topBar.orientation = LinearLayout.HORIZONTAL
            topBar.gravity = Gravity.CENTER_VERTICAL
            topBar.setPadding(dpToPx(topBar.context, 12), 0, dpToPx(topBar.context, 12), 0)

            val labelRow = LinearLayout(topBar.context)
            labelRow.orientation = LinearLayout.HORIZONTAL
            labelRow.gravity = Gravity.CENTER_VERTICAL
            if (feedbackView != null) {
                val feedbackWidth = dpToPx(labelRow.context, 18)
                val feedbackHeight = dpToPx(labelRow.context, 18)
                labelRow.addView(feedbackView, LinearLayout.LayoutParams(feedbackWidth, feedbackHeight))
            }
            val ageLabel = TextView(labelRow.context)
            ageLabel.text = ageLabel.context.getString(R.string.ad_age_label)
            ageLabel.setTextColor(ageLabel.context.getColor(R.color.text_disabled))
            ageLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            labelRow.addView(ageLabel, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            if (sponsoredView != null) {
                sponsoredView.setTextColor(sponsoredView.context.getColor(R.color.text_disabled))
                sponsoredView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                labelRow.addView(sponsoredView, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            }
            // The label row has width 0 and weight 1, so it fills everything to the left of the
            // 24dp close frame.
            topBar.addView(labelRow, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))

            val closeFrame = FrameLayout(topBar.context)
            val countdownText = TextView(closeFrame.context)
            // The countdown text shows "5" at bind time, before any timer has run.
            countdownText.text = "5"
            countdownText.setTextColor(countdownText.context.getColor(R.color.text_secondary))
            countdownText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            countdownText.gravity = Gravity.CENTER
            // The countdown and the close icon share one 24dp frame. At bind time exactly one of
            // the two is visible, and hasMedia decides which.
            countdownText.visibility = if (hasMedia) View.VISIBLE else View.GONE

            val closeIcon = ImageView(closeFrame.context)
            // The tag is a fixed string that findViewWithTag can match.
            closeIcon.tag = "swipe_ad_close"
            closeIcon.setImageDrawable(closeIcon.context.getDrawable(R.drawable.icn_24_close))
            closeIcon.setColorFilter(closeIcon.context.getColor(R.color.icon_neutral), PorterDuff.Mode.SRC_IN)
            closeIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
            closeIcon.isClickable = true
            closeIcon.isFocusable = true
            closeIcon.visibility = if (hasMedia) View.GONE else View.VISIBLE

            closeFrame.addView(countdownText, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            closeFrame.addView(closeIcon, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            // The timer starts only when there is media and the caller did not ask to skip it. It
            // receives the countdown text, the close icon, the callback and the holder for the
            // discard icon, which is still empty at this point. The attach-state listener added to
            // closeFrame holds the same timer object.
            if (hasMedia && !skipCountdown) {
                val countdown = AdCountdownTimer(countdownText, closeIcon, discardIconRef, onCountdownFinished)
                closeFrame.addOnAttachStateChangeListener(CancelOnDetachListener(countdown))
                countdown.start()
            }
            val closeWidth = dpToPx(topBar.context, 24)
            val closeHeight = dpToPx(topBar.context, 24)
            topBar.addView(closeFrame, LinearLayout.LayoutParams(closeWidth, closeHeight))
            // The top bar has a fixed height of 24dp, the same as the close frame.
            root.addView(topBar, LinearLayout.LayoutParams(MATCH_PARENT, dpToPx(root.context, 24)))

            val textColumn = LinearLayout(root.context)
            textColumn.orientation = LinearLayout.VERTICAL
            textColumn.setPadding(
                dpToPx(textColumn.context, 12),
                dpToPx(textColumn.context, 8),
                dpToPx(textColumn.context, 12),
                dpToPx(textColumn.context, 8)
            )
            if (titleView != null) {
                titleView.gravity = Gravity.CENTER
                titleView.setTextColor(titleView.context.getColor(R.color.text_primary))
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
                titleView.typeface = typeface
                val params = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                params.bottomMargin = dpToPx(textColumn.context, 8)
                textColumn.addView(titleView, params)
            }
            if (bodyView != null) {
                bodyView.gravity = Gravity.CENTER
                bodyView.setTextColor(bodyView.context.getColor(R.color.text_primary))
                bodyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                textColumn.addView(bodyView, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            }
            root.addView(textColumn, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))

            // The media block gets height 0 with weight 1 further down. It therefore takes
            // whatever height the top bar, the text and the actions leave inside the full-height
            // root.
            val mediaLayout = RoundedCornerOverlayLayout(root.context)
            val cornerRadius = dpToPx(mediaLayout.context, 16).toFloat()
            val mediaBackground = GradientDrawable()
            mediaBackground.setColor(mediaLayout.context.getColor(R.color.background_grey_bg))
            // Radii come in x,y pairs for the top-left, top-right, bottom-right and bottom-left
            // corners. Only the top two corners are rounded, by 16dp.
            mediaBackground.cornerRadii = floatArrayOf(
                cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f
            )
            mediaLayout.background = mediaBackground
            if (bitmap != null) {
                val backdrop = ImageView(mediaLayout.context)
                backdrop.scaleType = ImageView.ScaleType.CENTER_CROP
                // From API 31 the backdrop shows the image itself with a render effect from
                // BlurEffects applied.
                if (sdkInt >= 31) {
                    backdrop.setImageBitmap(bitmap)
                    backdrop.setRenderEffect(BlurEffects.create())
                } else {
                    // Without blur support the backdrop takes the image's average colour
                    backdrop.setImageDrawable(null)
                    // Scaling to 1 by 1 with filtering collapses the whole image into one pixel.
                    // That pixel's colour becomes a flat background.
                    val scaled = Bitmap.createScaledBitmap(bitmap, 1, 1, true)
                    val pixel = scaled.getPixel(0, 0)
                    // createScaledBitmap can return the source itself when the size already
                    // matches, for example a 1 by 1 image. Recycling only a separate copy leaves
                    // the source bitmap usable.
                    if (scaled != bitmap) {
                        scaled.recycle()
                    }
                    backdrop.setBackgroundColor(pixel)
                }
                mediaLayout.addView(backdrop, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            }
            // The media view is added after the backdrop, so it draws on top, vertically centred
            // at its own height.
            if (mediaView != null) {
                mediaLayout.addView(
                    mediaView,
                    FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.CENTER_VERTICAL)
                )
            }
            // The badge is built only when at least one of icon, favicon or domain exists. It lies
            // over the media, centred at the top, 8dp below its top edge.
            if (iconView != null || faviconView != null || domainView != null) {
                val sourceBadge = LinearLayout(mediaLayout.context)
                sourceBadge.orientation = LinearLayout.HORIZONTAL
                sourceBadge.gravity = Gravity.CENTER_VERTICAL
                val badgeBackground = GradientDrawable()
                badgeBackground.setColor(Color.argb(153, 177, 177, 177))
                badgeBackground.cornerRadius = dpToPx(sourceBadge.context, 8).toFloat()
                sourceBadge.background = badgeBackground
                sourceBadge.setPadding(
                    dpToPx(sourceBadge.context, 8),
                    dpToPx(sourceBadge.context, 4),
                    dpToPx(sourceBadge.context, 8),
                    dpToPx(sourceBadge.context, 4)
                )
                // The icon is preferred, and the favicon is used only when there is no icon.
                val badgeIconView = iconView ?: faviconView
                if (badgeIconView != null) {
                    val faviconWidth = dpToPx(sourceBadge.context, 20)
                    val faviconHeight = dpToPx(sourceBadge.context, 20)
                    val params = LinearLayout.LayoutParams(faviconWidth, faviconHeight)
                    params.marginEnd = dpToPx(sourceBadge.context, 8)
                    sourceBadge.addView(badgeIconView, params)
                }
                if (domainView != null) {
                    domainView.setTextColor(Color.WHITE)
                    domainView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    sourceBadge.addView(domainView, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                }
                val params = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                params.topMargin = dpToPx(mediaLayout.context, 8)
                mediaLayout.addView(sourceBadge, params)
            }
            val mediaParams = LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f)
            mediaParams.topMargin = dpToPx(root.context, 8)
            root.addView(mediaLayout, mediaParams)

            // The actions column holds the button row, then the optional price and warning, each
            // 8dp below the item before it.
            val actions = LinearLayout(root.context)
            actions.orientation = LinearLayout.VERTICAL
            actions.clipChildren = false
            actions.clipToPadding = false
            actions.setPadding(dpToPx(actions.context, 12), 0, dpToPx(actions.context, 12), 0)

            val buttonRow = LinearLayout(actions.context)
            buttonRow.orientation = LinearLayout.HORIZONTAL
            buttonRow.gravity = Gravity.CENTER
            buttonRow.clipChildren = false
            buttonRow.clipToPadding = false

            // The discard button is a 48dp oval with 8dp elevation and a 27dp centred icon. Its
            // tag is a fixed string that findViewWithTag can match.
            val discardButton = FrameLayout(buttonRow.context)
            discardButton.tag = "swipe_ad_discard"
            val discardColor = Color.parseColor("#FAFAFA")
            val discardBackground = GradientDrawable()
            discardBackground.shape = GradientDrawable.OVAL
            discardBackground.setColor(discardColor)
            discardButton.background = discardBackground
            discardButton.elevation = dpToPx(discardButton.context, 8).toFloat()
            // Outline shadow colours can only be set from API 28, so older devices keep the
            // default shadow colour.
            if (sdkInt >= 28) {
                discardButton.outlineAmbientShadowColor = Color.argb(31, 172, 172, 172)
                discardButton.outlineSpotShadowColor = Color.argb(31, 172, 172, 172)
            }
            val discardIcon = ImageView(discardButton.context)
            discardIcon.setImageDrawable(discardIcon.context.getDrawable(R.drawable.icn_close))
            discardIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
            // The icon is at half opacity when there is media, the same case in which the close
            // icon starts hidden.
            discardIcon.alpha = if (hasMedia) 0.5f else 1f
            // The holder is filled here, after the timer was created with it, and this is what
            // makes the icon reachable through that holder.
            discardIconRef.element = discardIcon
            val discardIconWidth = dpToPx(discardButton.context, 27)
            val discardIconHeight = dpToPx(discardButton.context, 27)
            discardButton.addView(
                discardIcon,
                FrameLayout.LayoutParams(discardIconWidth, discardIconHeight, Gravity.CENTER)
            )
            discardButton.isClickable = true
            discardButton.isFocusable = true
            val discardWidth = dpToPx(buttonRow.context, 48)
            val discardHeight = dpToPx(buttonRow.context, 48)
            val discardParams = LinearLayout.LayoutParams(discardWidth, discardHeight)
            discardParams.marginEnd = dpToPx(buttonRow.context, 8)
            buttonRow.addView(discardButton, discardParams)

            if (callToActionButton != null) {
                // The call-to-action is restyled for this layout with a brand tint, 8dp elevation,
                // white 18sp text and 24dp of horizontal padding.
                callToActionButton.backgroundTintList = ColorStateList.valueOf(
                    callToActionButton.context.getColor(R.color.background_buttons_brand1)
                )
                callToActionButton.elevation = dpToPx(callToActionButton.context, 8).toFloat()
                if (sdkInt >= 28) {
                    callToActionButton.outlineAmbientShadowColor = Color.argb(31, 172, 172, 172)
                    callToActionButton.outlineSpotShadowColor = Color.argb(31, 172, 172, 172)
                }
                callToActionButton.setTextColor(Color.WHITE)
                callToActionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                callToActionButton.setPadding(
                    dpToPx(callToActionButton.context, 24),
                    0,
                    dpToPx(callToActionButton.context, 24),
                    0
                )
                // Minimum heights and top and bottom insets are set to zero so the button measures
                // to the 48dp height of its layout params, the same as the discard button.
                callToActionButton.minHeight = 0
                callToActionButton.minimumHeight = 0
                callToActionButton.setInsetTop(0)
                callToActionButton.setInsetBottom(0)
                val buttonHeight = dpToPx(buttonRow.context, 48)
                buttonRow.addView(callToActionButton, LinearLayout.LayoutParams(WRAP_CONTENT, buttonHeight))
            }
            actions.addView(buttonRow, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))

            if (priceView != null) {
                priceView.setTextColor(priceView.context.getColor(R.color.ad_text_secondary))
                priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                priceView.gravity = Gravity.CENTER_HORIZONTAL
                val params = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                params.topMargin = dpToPx(actions.context, 8)
                actions.addView(priceView, params)
            }
            if (warningView != null) {
                warningView.setTextColor(warningView.context.getColor(R.color.ad_text_secondary))
                warningView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                warningView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                val params = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                params.topMargin = dpToPx(actions.context, 8)
                actions.addView(warningView, params)
            }
            // The actions overlap the bottom of the media block
            val actionsParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            // The -24dp margin is half of the 48dp button row, so the buttons straddle the media's
            // lower edge.
            actionsParams.topMargin = -dpToPx(root.context, 24)
            root.addView(actions, actionsParams)
            // Unlike the other layouts, this root fills the ad view in both directions. The
            // weighted media block needs that fixed height to have space to share.
            addView(root, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }

        else -> throw NoWhenBranchMatchedException()
    }

    // Binding runs only after the tree is complete. Any exception from the SDK is printed and not
    // rethrown, so the caller sees no failure and the built views stay in place.
    try {
        ad.bindNativeAd(binder.build())
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Loads ads for one placement and returns them as a list. Profile uses the single-ad loader, and
 * every other placement asks the bulk loader for 5 ads. Each path hands the continuation to its
 * listener and stays suspended until that listener resumes it.
 */
suspend fun loadAd(
    context: Context,
    adUnitId: String,
    placement: NavItem.Placement,
    profileInfo: ProfileData.ProfileInfo
): List<NativeAd> {
    if (placement != NavItem.Placement.Profile) {
        return suspendCancellableCoroutine { continuation ->
            val loader = NativeBulkAdLoader(context)
            loader.loadAds(buildAdRequest(adUnitId, placement, profileInfo), 5, BulkAdLoadListener(continuation))
            // Cancelling the coroutine while the request is in flight calls cancelLoading on this
            // loader.
            continuation.invokeOnCancellation { loader.cancelLoading() }
        }
    }
    return suspendCancellableCoroutine { continuation ->
        val loader = NativeAdLoader(context)
        loader.loadAd(buildAdRequest(adUnitId, placement, profileInfo), AdLoadListener(continuation))
        continuation.invokeOnCancellation { loader.cancelLoading() }
    }
}
