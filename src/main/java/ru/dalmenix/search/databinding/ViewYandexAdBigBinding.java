/*
 * Binds the big native-ad layout: it either inflates view_yandex_ad_big or takes an already
 * inflated root, looks up fourteen required children by id, and exposes them as final fields
 * beside the NativeAdView root. Both inflate overloads only build the view tree and then hand it
 * to bind, so every instance comes out of bind's lookups. A missing child stops binding with an
 * exception that names the absent id resource. No state is cached or shared between instances.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdView;

import ru.dalmenix.search.R;

/**
 * Holds view references only and sets no content, visibility or listeners, so callers fill in the
 * ad assets through the public fields.
 */
public final class ViewYandexAdBigBinding implements ViewBinding {
  /**
   * Typed as NativeAdView rather than plain View so getRoot returns the ad container directly;
   * bind produces it by casting the supplied root.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adAdView;

  @NonNull
  public final TextView adAgeView;

  @NonNull
  public final TextView adBodyView;

  @NonNull
  public final Button adCallToActionView;

  @NonNull
  public final View adDelimiter;

  @NonNull
  public final TextView adDomainView;

  @NonNull
  public final ImageView adFaviconView;

  @NonNull
  public final ImageView adFeedbackView;

  @NonNull
  public final ImageView adIconView;

  @NonNull
  public final MediaView adMediaView;

  @NonNull
  public final View adSecondaryBackgroundView;

  @NonNull
  public final TextView adSponsoredView;

  @NonNull
  public final TextView adTitleView;

  @NonNull
  public final TextView adWarningView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ViewYandexAdBigBinding(@NonNull NativeAdView rootView, @NonNull TextView adAdView,
      @NonNull TextView adAgeView, @NonNull TextView adBodyView, @NonNull Button adCallToActionView,
      @NonNull View adDelimiter, @NonNull TextView adDomainView, @NonNull ImageView adFaviconView,
      @NonNull ImageView adFeedbackView, @NonNull ImageView adIconView,
      @NonNull MediaView adMediaView, @NonNull View adSecondaryBackgroundView,
      @NonNull TextView adSponsoredView, @NonNull TextView adTitleView,
      @NonNull TextView adWarningView) {
    this.rootView = rootView;
    this.adAdView = adAdView;
    this.adAgeView = adAgeView;
    this.adBodyView = adBodyView;
    this.adCallToActionView = adCallToActionView;
    this.adDelimiter = adDelimiter;
    this.adDomainView = adDomainView;
    this.adFaviconView = adFaviconView;
    this.adFeedbackView = adFeedbackView;
    this.adIconView = adIconView;
    this.adMediaView = adMediaView;
    this.adSecondaryBackgroundView = adSecondaryBackgroundView;
    this.adSponsoredView = adSponsoredView;
    this.adTitleView = adTitleView;
    this.adWarningView = adWarningView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root element have nothing to
   * resolve against, and the caller must add the returned root to a container itself.
   */
  @NonNull
  public static ViewYandexAdBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater lets the root's layout params be built for that parent type,
   * while false defers attaching; the view is added here only when asked, and the binding's root
   * is always the inflated view, never the parent.
   */
  @NonNull
  public static ViewYandexAdBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_yandex_ad_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewYandexAdBigBinding bind(@NonNull View rootView) {
    // Set before each lookup is tried, so after a break it still holds the id of the view that was
    // not found.
    int id;
    // A labeled block used as an early exit: any failed lookup breaks past the return to the error
    // path below, and only a full set of fourteen children reaches the constructor.
    missingId: {
      id = R.id.ad_ad_view;
      // Lookups run in this fixed order, so when several ids are absent only the first in this
      // sequence is reported.
      TextView adAdView = ViewBindings.findChildViewById(rootView, id);
      if (adAdView == null) {
        break missingId;
      }

      id = R.id.ad_age_view;
      TextView adAgeView = ViewBindings.findChildViewById(rootView, id);
      if (adAgeView == null) {
        break missingId;
      }

      id = R.id.ad_body_view;
      TextView adBodyView = ViewBindings.findChildViewById(rootView, id);
      if (adBodyView == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action_view;
      Button adCallToActionView = ViewBindings.findChildViewById(rootView, id);
      if (adCallToActionView == null) {
        break missingId;
      }

      id = R.id.ad_delimiter;
      View adDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (adDelimiter == null) {
        break missingId;
      }

      id = R.id.ad_domain_view;
      TextView adDomainView = ViewBindings.findChildViewById(rootView, id);
      if (adDomainView == null) {
        break missingId;
      }

      id = R.id.ad_favicon_view;
      ImageView adFaviconView = ViewBindings.findChildViewById(rootView, id);
      if (adFaviconView == null) {
        break missingId;
      }

      id = R.id.ad_feedback_view;
      ImageView adFeedbackView = ViewBindings.findChildViewById(rootView, id);
      if (adFeedbackView == null) {
        break missingId;
      }

      id = R.id.ad_icon_view;
      ImageView adIconView = ViewBindings.findChildViewById(rootView, id);
      if (adIconView == null) {
        break missingId;
      }

      id = R.id.ad_media_view;
      MediaView adMediaView = ViewBindings.findChildViewById(rootView, id);
      if (adMediaView == null) {
        break missingId;
      }

      id = R.id.ad_secondary_background_view;
      View adSecondaryBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (adSecondaryBackgroundView == null) {
        break missingId;
      }

      id = R.id.ad_sponsored_view;
      TextView adSponsoredView = ViewBindings.findChildViewById(rootView, id);
      if (adSponsoredView == null) {
        break missingId;
      }

      id = R.id.ad_title_view;
      TextView adTitleView = ViewBindings.findChildViewById(rootView, id);
      if (adTitleView == null) {
        break missingId;
      }

      id = R.id.ad_warning_view;
      TextView adWarningView = ViewBindings.findChildViewById(rootView, id);
      if (adWarningView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a NativeAdView, even if every
      // child was found.
      return new ViewYandexAdBigBinding((NativeAdView) rootView, adAdView, adAgeView, adBodyView,
          adCallToActionView, adDelimiter, adDomainView, adFaviconView, adFeedbackView, adIconView,
          adMediaView, adSecondaryBackgroundView, adSponsoredView, adTitleView, adWarningView);
    }
    // getResourceName turns the numeric id into its package:type/name form; for example, a missing
    // title reports a name ending in id/ad_title_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
