/*
 * Binds the compact native-ad layout view_yandex_ad_small. It resolves twelve required children,
 * with no ad label view and no secondary background view, and exposes them as final fields beside
 * the NativeAdView root. The inflate overloads build the tree and defer to bind, which finds each
 * child by id in a fixed order. bind either returns a binding or throws, naming the first id it
 * could not find. Code that handles both ad sizes can rely only on the fields the two bindings
 * share.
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
 * Only references views; it sets no ad content, so the caller populates each field after binding.
 */
public final class ViewYandexAdSmallBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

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
  public final TextView adSponsoredView;

  @NonNull
  public final TextView adTitleView;

  @NonNull
  public final TextView adWarningView;

  /**
   * Private, reachable only from bind, whose null checks guarantee every argument is present.
   */
  private ViewYandexAdSmallBinding(@NonNull NativeAdView rootView, @NonNull TextView adAgeView,
      @NonNull TextView adBodyView, @NonNull Button adCallToActionView,
      @NonNull View adDelimiter, @NonNull TextView adDomainView, @NonNull ImageView adFaviconView,
      @NonNull ImageView adFeedbackView, @NonNull ImageView adIconView,
      @NonNull MediaView adMediaView, @NonNull TextView adSponsoredView,
      @NonNull TextView adTitleView, @NonNull TextView adWarningView) {
    this.rootView = rootView;
    this.adAgeView = adAgeView;
    this.adBodyView = adBodyView;
    this.adCallToActionView = adCallToActionView;
    this.adDelimiter = adDelimiter;
    this.adDomainView = adDomainView;
    this.adFaviconView = adFaviconView;
    this.adFeedbackView = adFeedbackView;
    this.adIconView = adIconView;
    this.adMediaView = adMediaView;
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
   * Uses no parent, so the root's layout_ attributes are not applied and nothing is attached; the
   * caller places getRoot() into its container.
   */
  @NonNull
  public static ViewYandexAdSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to shape layout params; addView runs solely when
   * attachToParent is true, and the method still returns a binding over the inflated root.
   */
  @NonNull
  public static ViewYandexAdSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_yandex_ad_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewYandexAdSmallBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can name whichever view was absent when the
    // block was left.
    int id;
    // Breaking out of this labeled block skips the constructor call, so a binding is created only
    // when all twelve lookups succeed.
    missingId: {
      id = R.id.ad_age_view;
      // The order of these lookups decides which id the exception reports when more than one child
      // is absent.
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

      // Casting here means a root that is not a NativeAdView fails with ClassCastException rather
      // than the missing-view error.
      return new ViewYandexAdSmallBinding((NativeAdView) rootView, adAgeView, adBodyView,
          adCallToActionView, adDelimiter, adDomainView, adFaviconView, adFeedbackView, adIconView,
          adMediaView, adSponsoredView, adTitleView, adWarningView);
    }
    // Converts the numeric id back to its resource name so the message reads like
    // id/ad_warning_view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
