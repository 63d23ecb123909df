package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ru.dalmenix.search2.widgets.PopProgressWidget;

/**
 * Binds fragment_privacy_policy: the page's web view and its progress. The screen looks the views
 * up itself and builds the binding through the constructor.
 */
public final class FragmentPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PopProgressWidget popProgressView;

  @NonNull
  public final WebView webView;

  public FragmentPrivacyPolicyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PopProgressWidget popProgressView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.popProgressView = popProgressView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
