/*
 * Gives typed access to the send-code-type screen's back button, method list and request button.
 * The holder comes either from inflating the layout or from an already inflated root. Both inflate
 * overloads end in bind, which looks up each required id among the root's descendants in a fixed
 * order and throws on the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of activity_select_send_code_type; the root is a LinearLayout. The constructor is public: some screens look the
 * views up themselves and build the binding from them.
 */
public final class ActivitySelectSendCodeTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButtonView;

  @NonNull
  public final RecyclerView methodsRecyclerView;

  @NonNull
  public final PrimaryButtonL requestButtonView;

  /**
   * Stores the views as given, with no lookup or check of its own.
   */
  public ActivitySelectSendCodeTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButtonView, @NonNull RecyclerView methodsRecyclerView, @NonNull PrimaryButtonL requestButtonView) {
    this.rootView = rootView;
    this.backButtonView = backButtonView;
    this.methodsRecyclerView = methodsRecyclerView;
    this.requestButtonView = requestButtonView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSendCodeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSendCodeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching. The parent still supplies layout params, but
    // the call returns the layout's own root rather than the parent, and that root is what bind
    // needs; the view is then added by hand.
    View root = inflater.inflate(R.layout.activity_select_send_code_type, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSendCodeTypeBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still naming the view it sought. For
    // example, if backButtonView is found but methodsRecyclerView is not, id holds
    // R.id.methodsRecyclerView when the message is built.
    missingId: {
      id = R.id.backButtonView;
      ImageView backButtonView = ViewBindings.findChildViewById(rootView, id);
      if (backButtonView == null) {
        break missingId;
      }

      id = R.id.methodsRecyclerView;
      RecyclerView methodsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (methodsRecyclerView == null) {
        break missingId;
      }

      id = R.id.requestButtonView;
      PrimaryButtonL requestButtonView = ViewBindings.findChildViewById(rootView, id);
      if (requestButtonView == null) {
        break missingId;
      }

      // titleTextView must be present for bind to succeed, though no field keeps it.
      id = R.id.titleTextView;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySelectSendCodeTypeBinding((LinearLayout) rootView, backButtonView, methodsRecyclerView, requestButtonView);
    }
    // getResourceName gives the id's full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
