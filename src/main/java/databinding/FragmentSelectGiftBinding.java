/*
 * Gives typed access to the gift selection layout's two lists and its progress widget. The holder
 * comes from inflating fragment_select_gift or from binding a root that is already inflated. Both
 * inflate overloads pass the new root to bind, which checks the three ids in order and stops at
 * the first missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import ru.dalmenix.search2.widgets.PopProgressWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of fragment_select_gift that the screens use; every one of them is required.
 */
public final class FragmentSelectGiftBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvSelectGift;

  @NonNull
  public final PopProgressWidget popProgressView;

  /**
   * Private, so bind is the only way to get an instance, and every field it sets has been found.
   */
  private FragmentSelectGiftBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvSelectGift, @NonNull PopProgressWidget popProgressView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rvSelectGift = rvSelectGift;
    this.popProgressView = popProgressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so it returns the layout root and not the parent;
    // addView below attaches it instead.
    View root = inflater.inflate(R.layout.fragment_select_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectGiftBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // The lookup order is recyclerView, rvSelectGift, popProgressView. If only popProgressView is
    // absent, the first two pass and id ends as R.id.popProgressView.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rvSelectGift;
      RecyclerView rvSelectGift = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectGift == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      // The root stays a plain View, so bind accepts a root of any type.
      return new FragmentSelectGiftBinding(rootView, recyclerView, rvSelectGift, popProgressView);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
