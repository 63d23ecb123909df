/*
 * Loads native ads from the Yandex Mobile Ads SDK as coroutine results and builds the Android
 * views that show them inside Compose. Loading goes through loadAds, which picks a single or bulk
 * loader by unit type, builds a request from the user's profile, and suspends until the SDK
 * listener answers. Display goes through the YandexAd composable, whose update step calls
 * bindNativeAd on a NativeAdView. bindNativeAd creates one view per asset the ad carries and
 * registers each with a NativeAdViewBinder, then hands them to one of three layout functions
 * chosen by size. Only after the views are placed does it bind the ad to the built binder.
 */
package ru.dalmenix.search2.presentation.ui.components

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.MediaView
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import com.yandex.mobile.ads.nativeads.NativeBulkAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeBulkAdLoader
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import resources.ColorResources
import resources.DrawableResources
import ru.dalmenix.search2.data.ProfileData.ProfileInfo
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.presentation.ads.AdsException
import ru.dalmenix.search2.features.ads.NativeAdsRepository
import dimens.dpToPx

/**
 * Shows one loaded ad at the given size by hosting a classic NativeAdView inside Compose.
 */
@Composable
fun YandexAd(
    ad: NativeAd,
    size: NativeAdsRepository.SizeType,
    modifier: Modifier = Modifier,
) {
    // The factory only creates an empty NativeAdView; all content comes from update, which runs
    // after creation and again when recomposition brings a new ad or size. Because update can
    // repeat with the same arguments, bindNativeAd compares them with what it bound last and
    // returns early when nothing changed.
    AndroidView(
        factory = {
            NativeAdView(it)
        },
        modifier = modifier,
        update = {
            it.bindNativeAd(ad, size)
        },
    )
}

/**
 * Rebuilds this view's whole child tree for the ad and binds the ad to it. Asset views are created
 * first and registered on the builder, then placed by the layout function for the size. Each
 * layout function only adds children, so this function has to clear the old tree first.
 */
fun NativeAdView.bindNativeAd(ad: NativeAd, size: NativeAdsRepository.SizeType) {
    // The first child keeps the hash of the ad and the size that are already bound
    val currentAd = (getChildAt(0) as? TextView)?.text
    // Same ad and size as last bind: skip so recomposition does not rebuild the views.
    if (currentAd == "${ad.hashCode()}:${size.ordinal}") return

    // The builder collects every asset view as it is created; build() further down turns it into
    // the binder that is passed to the ad.
    val builder = NativeAdViewBinder.Builder(this)

    // Each asset view below exists only when the matching asset is non-null, so the layout
    // functions receive null for absent assets and leave those parts out.
    val assets = ad.adAssets

    // A media asset or an image asset is enough to create the MediaView; both cases share this one
    // view.
    val mediaView =
        if (assets.media != null || assets.image != null) MediaView(context).also { builder.setMediaView(it) } else null

    val titleView =
        if (assets.title != null) TextView(context).also { builder.setTitleView(it) } else null

    val bodyView =
        if (assets.body != null) TextView(context).also { builder.setBodyView(it) } else null

    // Only an explicit false leaves out the feedback icon: true and null both create it.
    val feedbackView =
        if (assets.isFeedbackAvailable != false) ImageView(context).also { builder.setFeedbackView(it) } else null

    val iconView =
        if (assets.icon != null) ImageView(context).also { builder.setIconView(it) } else null

    val faviconView =
        if (assets.favicon != null) ImageView(context).also { builder.setFaviconView(it) } else null

    val domainView =
        if (assets.domain != null) TextView(context).also { builder.setDomainView(it) } else null

    val sponsoredView =
        if (assets.sponsored != null) TextView(context).also { builder.setSponsoredView(it) } else null

    val priceView =
        if (assets.price != null) TextView(context).also { builder.setPriceView(it) } else null

    // The call-to-action is a PrimaryButtonS, which the layout functions take as a Button.
    val callToActionView =
        if (assets.callToAction != null) PrimaryButtonS(context).also {
            builder.setCallToActionView(it)
        } else null

    val warningView =
        if (assets.warning != null) TextView(context).also { builder.setWarningView(it) } else null

    // Clearing must come before the marker is added, so that the marker is child 0, the index the
    // check at the top reads.
    removeAllViews()
    // The marker has 0x0 size, so it takes no space but keeps the ad's hash and size as its text.
    addView(TextView(context).apply {
        // For example, an ad whose hashCode is 7 shown at a size whose ordinal is 1 gives the text
        // "7:1"; a later call with that ad and size finds the same text and returns early.
        text = "${ad.hashCode()}:${size.ordinal}"
    }, FrameLayout.LayoutParams(0, 0))

    // A size outside these three leaves only the marker in the view, but the builder is still
    // built and bound below.
    when (size) {
        NativeAdsRepository.SizeType.Small -> {
            layoutSmall(
                mediaView = mediaView,
                titleView = titleView,
                bodyView = bodyView,
                iconView = iconView,
                faviconView = faviconView,
                domainView = domainView,
                sponsoredView = sponsoredView,
                priceView = priceView,
                callToActionView = callToActionView,
                warningView = warningView,
                feedbackView = feedbackView,
            )
        }

        NativeAdsRepository.SizeType.Medium -> {
            layoutMedium(
                mediaView = mediaView,
                titleView = titleView,
                bodyView = bodyView,
                iconView = iconView,
                faviconView = faviconView,
                domainView = domainView,
                sponsoredView = sponsoredView,
                priceView = priceView,
                callToActionView = callToActionView,
                warningView = warningView,
                feedbackView = feedbackView,
            )
        }

        NativeAdsRepository.SizeType.Large -> {
            layoutLarge(
                mediaView = mediaView,
                titleView = titleView,
                bodyView = bodyView,
                iconView = iconView,
                faviconView = faviconView,
                domainView = domainView,
                sponsoredView = sponsoredView,
                priceView = priceView,
                callToActionView = callToActionView,
                warningView = warningView,
                feedbackView = feedbackView,
            )
        }

        else -> {}
    }

    // Binding comes last, once every registered view is in the tree. Any exception here is printed
    // and not rethrown, so the views stay in place and the ad remains unbound.
    try {
        ad.bindNativeAd(builder.build())
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Turns the unit id and profile into the request that both loaders send.
 */
private fun build(
    adUnitId: String,
    unitType: NativeAdsRepository.UnitType,
    profileInfo: ProfileInfo,
): NativeAdRequestConfiguration {
    return with(NativeAdRequestConfiguration.Builder(adUnitId)) {
        // Only Female and Male are sent as gender; any other value leaves gender unset on the
        // request.
        val gender = when (profileInfo.gender) {
            Gender.Female -> "female"
            Gender.Male -> "male"
            else -> null
        }
        if (gender != null) {
            setGender(gender)
        }
        // Age is always sent, as the string form of profileInfo.age.
        setAge(profileInfo.age.toString())
        // Search units send "88" as preferable-height; every other unit type sends "48".
        val height = when (unitType) {
            NativeAdsRepository.UnitType.Search -> "88"
            else -> "48"
        }
        // Both keys are sent with every request, and only the height value varies.
        setParameters(
            mapOf(
                "preferable-height" to height,
                "feedback_image" to "feedback_dark_dots",
            )
        )
        // Inside with, this build() resolves to the builder's own member, not to this top-level
        // function, so there is no recursion.
        build()
    }
}

/**
 * Compact layout: a column with a header row (48-unit rounded media beside title and sponsored
 * text), then the body, an icon/domain/price row, the call-to-action and the warning. The feedback
 * icon sits on top of the column as a separate FrameLayout child at the top end.
 */
fun NativeAdView.layoutSmall(
    mediaView: MediaView?,
    titleView: TextView?,
    bodyView: TextView?,
    iconView: ImageView?,
    faviconView: ImageView?,
    domainView: TextView?,
    sponsoredView: TextView?,
    priceView: TextView?,
    callToActionView: Button?,
    warningView: TextView?,
    feedbackView: ImageView?,
) {
    // The column is the first child after the marker and gets 16/10/16/12 margins inside the
    // NativeAdView.
    addView(LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL

        // LinearLayout defaults to horizontal, so the media card and the text column sit side by
        // side.
        addView(LinearLayout(context).apply {

            if (mediaView != null) {
                addView(CardView(context).apply {
                    elevation = 0F
                    // The CardView clips the media to rounded corners. Zero elevation keeps the
                    // card flat.
                    radius = dpToPx(context, 12).toFloat()
                    addView(mediaView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                }, LinearLayout.LayoutParams(
                    dpToPx(context, 48),
                    dpToPx(context, 48)
                ).apply {
                    topMargin = dpToPx(context, 2)
                    rightMargin = dpToPx(context, 10)
                })
            }

            // Weight 1 lets the text column take the space the media leaves. Its 24 right margin
            // keeps title text away from the top end, where the feedback icon is overlaid.
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL

                if (titleView != null) {
                    addView(
                        titleView.apply {
                            setTextColor(ContextCompat.getColor(context, ColorResources.title_text))
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                        }, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                    )
                }

                if (sponsoredView != null) {
                    addView(sponsoredView.apply {
                        setTextColor(ContextCompat.getColor(context, ColorResources.gray_08))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    }, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        bottomMargin = dpToPx(context, 4)
                    })
                }
            }, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, 1f).apply {
                setMargins(0, 0, dpToPx(context, 24), 0)
            })

        }, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            bottomMargin = dpToPx(context, 10)
        })

        // The body is drawn as a padded pill on the circle_medium_gray background and sized to its
        // text, not the full width.
        if (bodyView != null) {
            addView(bodyView.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setTextColor(ContextCompat.getColor(context, ColorResources.gray_07))
                setBackgroundResource(DrawableResources.circle_medium_gray)
                setPadding(
                    dpToPx(context, 10),
                    dpToPx(context, 4),
                    dpToPx(context, 10),
                    dpToPx(context, 6)
                )
            }, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                bottomMargin = dpToPx(context, 10)
            })
        }

        // Icon row: icon or favicon, then the domain and the price.
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL

            val iconSize = dpToPx(context, 18)
            val iconParams = LinearLayout.LayoutParams(iconSize, iconSize).apply {
                rightMargin = dpToPx(context, 8)
            }

            when {
                // The icon takes precedence: the favicon is only added when there is no icon. A
                // favicon view that was created and registered while an icon exists stays out of
                // the tree.
                iconView != null -> addView(iconView, iconParams)

                faviconView != null -> addView(faviconView, iconParams)

                else -> {}
            }

            // Weight 1 lets the domain fill the row, which pushes the price to the end.
            if (domainView != null) {
                addView(domainView.apply {
                    setTextColor(ContextCompat.getColor(context, ColorResources.gray_08))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                }, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, 1f))
            }

            if (priceView != null) {
                addView(priceView.apply {
                    setTextColor(ContextCompat.getColor(context, ColorResources.gray_08))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                }, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    leftMargin = dpToPx(context, 6)
                })
            }
        }, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            setMargins(
                dpToPx(context, 2),
                0,
                dpToPx(context, 2),
                dpToPx(context, 10)
            )
        })

        // The call-to-action spans the full column width.
        if (callToActionView != null) {
            addView(
                callToActionView, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            )
        }

        // The warning is centred under everything else, 10 below the button or the row above.
        if (warningView != null) {
            addView(warningView.apply {
                setTextColor(ContextCompat.getColor(context, ColorResources.gray_08))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                textAlignment = View.TEXT_ALIGNMENT_CENTER
            }, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { topMargin = dpToPx(context, 10) })
        }

    }, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
        // The same margins appear on the column in layoutMedium.
        setMargins(
            dpToPx(context, 16),
            dpToPx(context, 10),
            dpToPx(context, 16),
            dpToPx(context, 12)
        )
    })

    // Added after the column, so in the FrameLayout it is drawn over the column's top area. The
    // END gravity puts it at the right edge, 8 in from the top and from the end.
    if (feedbackView != null) {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.END

            addView(
                feedbackView, LinearLayout.LayoutParams(
                    dpToPx(context, 24),
                    dpToPx(context, 24)
                ).apply {
                    setMargins(0, dpToPx(context, 8), dpToPx(context, 8), 0)
                })
        }, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }
}

/**
 * Medium layout: like layoutSmall, but with an 88-unit media card. Price and sponsored text sit on
 * one line under the title, and the icon/domain row moves into the header's text column.
 */
fun NativeAdView.layoutMedium(
    mediaView: MediaView?,
    titleView: TextView?,
    bodyView: TextView?,
    iconView: ImageView?,
    faviconView: ImageView?,
    domainView: TextView?,
    sponsoredView: TextView?,
    priceView: TextView?,
    callToActionView: Button?,
    warningView: TextView?,
    feedbackView: ImageView?,
) {
    addView(LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL

        // Horizontal header row: the media card, then a weighted text column.
        addView(LinearLayout(context).apply {

            if (mediaView != null) {
                addView(CardView(context).apply {
                    elevation = 0F
                    // A larger corner radius (16) goes with the larger 88-unit card.
                    radius = dpToPx(context, 16).toFloat()
                    addView(mediaView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                }, LinearLayout.LayoutParams(
                    dpToPx(context, 88),
                    dpToPx(context, 88)
                ).apply {
                    topMargin = dpToPx(context, 2)
                    rightMargin = dpToPx(context, 14)
                })
            }

            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL

                if (titleView != null) {
                    addView(
                        titleView.apply {
                            setTextColor(ContextCompat.getColor(context, ColorResources.title_text))
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                        }, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                            // Here the right margin sits on the title alone, so only the title
                            // keeps clear of the overlaid feedback icon.
                            rightMargin = dpToPx(context, 24)
                        })
                }

                // Default horizontal row. Price has weight 1, so sponsored text is pushed to the
                // row's end; with no price, sponsored text stays at the start.
                addView(LinearLayout(context).apply {
                    gravity = Gravity.FILL_VERTICAL

                    if (priceView != null) {
                        addView(priceView.apply {
                            setTextColor(ContextCompat.getColor(context, ColorResources.gray_08))
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        }, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, 1f))
                    }

                    if (sponsoredView != null) {
                        addView(sponsoredView.apply {
                            setTextColor(ContextCompat.getColor(context, ColorResources.gray_08))
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        }, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                    }
                }, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    bottomMargin = dpToPx(context, 4)
                })

                // Icon/domain row under price and sponsored; the icon takes precedence over the
                // favicon, as in layoutSmall.
                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL

                    val iconSize = dpToPx(context, 18)
                    val iconParams = LinearLayout.LayoutParams(iconSize, iconSize).apply {
                        rightMargin = dpToPx(context, 8)
                    }

                    when {
                        iconView != null -> addView(iconView, iconParams)

                        faviconView != null -> addView(faviconView, iconParams)

                        else -> {}
                    }

                    if (domainView != null) {
                        addView(domainView.apply {
                            setTextColor(ContextCompat.getColor(context, ColorResources.gray_08))
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        }, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                    }

                }, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    topMargin = dpToPx(context, 1)
                })

            }, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, 1f))

        }, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            // The gap under the header depends on what follows: 12 when a body follows, 14 when
            // the button or warning comes next.
            bottomMargin = dpToPx(context, if (bodyView != null) 12 else 14)
        })

        // Same pill styling as in layoutSmall, with a 12 gap below instead of 10.
        if (bodyView != null) {
            addView(bodyView.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setTextColor(ContextCompat.getColor(context, ColorResources.gray_07))
                setBackgroundResource(DrawableResources.circle_medium_gray)
                setPadding(
                    dpToPx(context, 10),
                    dpToPx(context, 4),
                    dpToPx(context, 10),
                    dpToPx(context, 6)
                )
            }, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                bottomMargin = dpToPx(context, 12)
            })
        }

        if (callToActionView != null) {
            addView(
                callToActionView, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            )
        }

        if (warningView != null) {
            addView(warningView.apply {
                setTextColor(ContextCompat.getColor(context, ColorResources.gray_08))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                textAlignment = View.TEXT_ALIGNMENT_CENTER
            }, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { topMargin = dpToPx(context, 10) })
        }

    }, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
        setMargins(
            dpToPx(context, 16),
            dpToPx(context, 10),
            dpToPx(context, 16),
            dpToPx(context, 12)
        )
    })

    // Same top-end overlay as in layoutSmall.
    if (feedbackView != null) {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.END

            addView(
                feedbackView, LinearLayout.LayoutParams(
                    dpToPx(context, 24),
                    dpToPx(context, 24)
                ).apply {
                    setMargins(0, dpToPx(context, 8), dpToPx(context, 8), 0)
                })
        }, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }
}

/**
 * Large layout: full-width media with the warning laid over its bottom edge, then title, body and
 * price, then a white footer row with icon, domain, sponsored text and an inline feedback icon,
 * and last the call-to-action. Unlike the smaller layouts, the outer column has no margins and the
 * feedback icon is part of the flow, not an overlay.
 */
fun NativeAdView.layoutLarge(
    mediaView: MediaView?,
    titleView: TextView?,
    bodyView: TextView?,
    iconView: ImageView?,
    faviconView: ImageView?,
    domainView: TextView?,
    sponsoredView: TextView?,
    priceView: TextView?,
    callToActionView: Button?,
    warningView: TextView?,
    feedbackView: ImageView?,
) {
    addView(LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL

        // Added without explicit params, so the vertical LinearLayout gives this frame full width
        // and wrap-content height; its height comes from the 240-high media, or from the warning
        // alone when there is no media.
        addView(FrameLayout(context).apply {

            if (mediaView != null) {
                addView(
                    mediaView, FrameLayout.LayoutParams(
                        MATCH_PARENT, dpToPx(context, 240)
                    )
                )
            }

            // As a later FrameLayout child with BOTTOM gravity, the warning is drawn over the
            // lower edge of the media, white text on warning_background.
            if (warningView != null) {
                addView(warningView.apply {
                    setTextColor(Color.WHITE)
                    setBackgroundColor(ContextCompat.getColor(context, ColorResources.warning_background))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    setPadding(
                        dpToPx(context, 16),
                        dpToPx(context, 4),
                        dpToPx(context, 16),
                        dpToPx(context, 6)
                    )
                }, FrameLayout.LayoutParams(
                    MATCH_PARENT, WRAP_CONTENT
                ).apply {
                    gravity = Gravity.BOTTOM
                })
            }

        })

        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL

            if (titleView != null) {
                addView(titleView.apply {
                    setTextColor(ContextCompat.getColor(context, ColorResources.gray_07))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    // Typeface.create with a numeric weight exists only from API 28, so older
                    // devices keep the default typeface here and on the price.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        typeface = Typeface.create(null, 500, false)
                    }
                }, LinearLayout.LayoutParams(
                    WRAP_CONTENT, WRAP_CONTENT
                ))
            }

            if (bodyView != null) {
                addView(bodyView.apply {
                    setTextColor(ContextCompat.getColor(context, ColorResources.body_text))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                }, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { topMargin = dpToPx(context, 10) })
            }

            if (priceView != null) {
                addView(priceView.apply {
                    setTextColor(ContextCompat.getColor(context, ColorResources.body_text))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        typeface = Typeface.create(null, 500, false)
                    }
                }, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { topMargin = dpToPx(context, 10) })
            }

        }, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            setMargins(
                dpToPx(context, 16),
                dpToPx(context, 12),
                dpToPx(context, 16),
                dpToPx(context, 14)
            )
        })

        // Footer row with its own padding and white background. The weighted text column pushes
        // the feedback icon to the end.
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL

            setPadding(
                dpToPx(context, 16),
                dpToPx(context, 10),
                dpToPx(context, 8),
                dpToPx(context, 10)
            )
            setBackgroundColor(ContextCompat.getColor(context, ColorResources.white))


            // Stacks the icon/domain row above the sponsored text and takes all width the feedback
            // icon does not use.
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL

                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL

                    // Icons are 20 here, against 18 in the smaller layouts.
                    val iconSize = dpToPx(context, 20)
                    val iconParams = LinearLayout.LayoutParams(iconSize, iconSize).apply {
                        rightMargin = dpToPx(context, 8)
                    }

                    when {
                        iconView != null -> addView(iconView, iconParams)

                        faviconView != null -> addView(faviconView, iconParams)

                        else -> {}
                    }

                    if (domainView != null) {
                        addView(domainView.apply {
                            setTextColor(ContextCompat.getColor(context, ColorResources.gray_06))
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                        }, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                    }

                }, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))

                if (sponsoredView != null) {
                    addView(sponsoredView.apply {
                        setTextColor(ContextCompat.getColor(context, ColorResources.gray_08))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    }, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        topMargin = dpToPx(context, 2)
                    })
                }
            }, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, 1f))

            // The feedback icon is placed inline at the row's end, not overlaid as in the other
            // layouts.
            if (feedbackView != null) {
                addView(
                    feedbackView, LinearLayout.LayoutParams(
                        dpToPx(context, 24),
                        dpToPx(context, 24)
                    )
                )
            }
        }, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        // The call-to-action is the last child and the only one with side margins of its own (16),
        // since the outer column has none.
        if (callToActionView != null) {
            addView(
                callToActionView, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    setMargins(
                        dpToPx(context, 16),
                        dpToPx(context, 14),
                        dpToPx(context, 16),
                        dpToPx(context, 14)
                    )
                })
        }
    }, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
}

/**
 * Returns a list of ads in both branches, so callers handle single and bulk units the same way.
 */
suspend fun loadAds(
    context: Context,
    unitId: String,
    type: NativeAdsRepository.UnitType,
    profile: ProfileInfo,
) = when (type) {
    // Profile units load one ad, wrapped in a one-element list; every other unit type uses the
    // bulk loader.
    NativeAdsRepository.UnitType.Profile -> loadSingleAd(
        context,
        unitId,
        type,
        profile
    )

    else -> loadBulkAds(context, unitId, type, profile)
}

/**
 * Suspends until the bulk loader reports success or failure through its listener, which resumes or
 * cancels this continuation.
 */
private suspend fun loadBulkAds(
    context: Context,
    adUnitId: String,
    unitType: NativeAdsRepository.UnitType,
    profileInfo: ProfileInfo,
): List<NativeAd> = suspendCancellableCoroutine<List<NativeAd>> {
    val nativeBulkAdLoader = NativeBulkAdLoader(context)
    nativeBulkAdLoader.setNativeBulkAdLoadListener(object : NativeBulkAdLoadListener {
        // The SDK's mutable list is passed on as the result.
        override fun onAdsLoaded(ads: MutableList<NativeAd>) {
            it.resume(ads)
        }

        // Failure cancels the continuation with an AdsException that carries the SDK error's code,
        // description and string form.
        override fun onAdsFailedToLoad(adRequestError: AdRequestError) {
            it.cancel(
                AdsException(
                    adRequestError.code, adRequestError.description, adRequestError.toString()
                )
            )
        }
    })

    // One request asks for 5 ads; fewer may come back in onAdsLoaded.
    nativeBulkAdLoader.loadAds(
        build(
            adUnitId = adUnitId, unitType = unitType, profileInfo = profileInfo
        ), 5
    )
}

/**
 * Single-ad form of loadBulkAds: the same request, listener and error handling, but with
 * NativeAdLoader.
 */
private suspend fun loadSingleAd(
    context: Context,
    adUnitId: String,
    unitType: NativeAdsRepository.UnitType,
    profileInfo: ProfileInfo,
): List<NativeAd> = suspendCancellableCoroutine<List<NativeAd>> {
    val nativeAdLoader = NativeAdLoader(context)
    nativeAdLoader.setNativeAdLoadListener(object : NativeAdLoadListener {
        override fun onAdLoaded(nativeAd: NativeAd) {
            // The one ad is wrapped in a list to match the bulk result type.
            it.resume(listOf(nativeAd))
        }

        override fun onAdFailedToLoad(adRequestError: AdRequestError) {
            it.cancel(
                AdsException(
                    adRequestError.code, adRequestError.description, adRequestError.toString()
                )
            )
        }
    })

    // This request carries no count, unlike the bulk call, which asks for 5.
    nativeAdLoader.loadAd(
        build(
            adUnitId = adUnitId, unitType = unitType, profileInfo = profileInfo
        )
    )
}
