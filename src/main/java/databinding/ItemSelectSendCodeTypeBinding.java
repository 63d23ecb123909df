/*
 * Gives typed access to one send-code-type list item: its help icon and its radio widget under a
 * CardView root. The holder comes from inflating item_select_send_code_type or from binding an
 * existing root. bind checks the two ids in order and throws naming the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.cardview.widget.CardView;
import ru.dalmenix.search2.widgets.RadioWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of item_select_send_code_type; the root is a CardView. The constructor is public: some screens look the
 * views up themselves and build the binding from them.
 */
public final class ItemSelectSendCodeTypeBinding implements ViewBinding {
  /**
   * The root is typed as a CardView, so getRoot returns it without a cast at the call site.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView helpView;

  @NonNull
  public final RadioWidget radioView;

  /**
   * Stores the views as given, with no lookup or check.
   */
  public ItemSelectSendCodeTypeBinding(@NonNull CardView rootView, @NonNull ImageView helpView, @NonNull RadioWidget radioView) {
    this.rootView = rootView;
    this.helpView = helpView;
    this.radioView = radioView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSendCodeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSendCodeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root rather than the parent because attach is false; the
    // optional addView attaches it afterwards.
    View root = inflater.inflate(R.layout.item_select_send_code_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSendCodeTypeBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // If helpView is missing, the block exits at once with id equal to R.id.helpView, and
    // radioView is not looked up.
    missingId: {
      id = R.id.helpView;
      ImageView helpView = ViewBindings.findChildViewById(rootView, id);
      if (helpView == null) {
        break missingId;
      }

      id = R.id.radioView;
      RadioWidget radioView = ViewBindings.findChildViewById(rootView, id);
      if (radioView == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type throws ClassCastException at this cast.
      return new ItemSelectSendCodeTypeBinding((CardView) rootView, helpView, radioView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
