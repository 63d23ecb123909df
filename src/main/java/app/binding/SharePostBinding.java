/*
 * Binds a FrameLayout-rooted share screen holding an empty-state layout, a friends RecyclerView, a
 * send button and a progress widget. bind resolves the four ids in order and stores each under a
 * field of the same name. It throws a NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;
import ru.dalmenix.search2.widgets.PopProgressWidget;

import androidx.viewbinding.ViewBinding;

public final class SharePostBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout emptyPageLayout;

  public final RecyclerView friendsRecyclerView;

  /**
   * A PrimaryButtonL from the shared button components; the cast fails if the view under
   * sendButton is another type.
   */
  public final PrimaryButtonL sendButton;

  public final PopProgressWidget sharePostProgressView;

  public SharePostBinding(FrameLayout rootView, FrameLayout emptyPageLayout,
      RecyclerView friendsRecyclerView, PrimaryButtonL sendButton,
      PopProgressWidget sharePostProgressView) {
    this.rootView = rootView;
    this.emptyPageLayout = emptyPageLayout;
    this.friendsRecyclerView = friendsRecyclerView;
    this.sendButton = sendButton;
    this.sharePostProgressView = sharePostProgressView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SharePostBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.emptyPageLayout;
      FrameLayout emptyPageLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyPageLayout == null) {
        break missingId;
      }

      id = R.id.friendsRecyclerView;
      RecyclerView friendsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (friendsRecyclerView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      PrimaryButtonL sendButton = (PrimaryButtonL) ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // This progress widget uses its own id, sharePostProgressView, rather than popProgressView.
      id = R.id.sharePostProgressView;
      PopProgressWidget sharePostProgressView = (PopProgressWidget) ViewBindings.findChildViewById(rootView, id);
      if (sharePostProgressView == null) {
        break missingId;
      }

      // Argument order matches both the lookup order and the field declarations.
      return new SharePostBinding((FrameLayout) rootView, emptyPageLayout, friendsRecyclerView,
          sendButton, sharePostProgressView);
    }
    // On failure nothing is constructed; callers get the exception, never a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
