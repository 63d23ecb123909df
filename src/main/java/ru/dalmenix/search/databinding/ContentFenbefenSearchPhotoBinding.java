/*
 * Binds the content_fenbefen_search_photo layout, a CardView root that holds a RecyclerView.
 * inflate creates the tree and calls bind. bind finds the RecyclerView by id, then takes vgPhoto
 * straight from the root, so vgPhoto and getRoot return the same card.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalmenix.search.R;

public final class ContentFenbefenSearchPhotoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView vgPhoto;

  private ContentFenbefenSearchPhotoBinding(@NonNull CardView rootView,
      @NonNull RecyclerView recyclerView, @NonNull CardView vgPhoto) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.vgPhoto = vgPhoto;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFenbefenSearchPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFenbefenSearchPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for LayoutParams, and attached below only when
    // asked.
    View root = inflater.inflate(R.layout.content_fenbefen_search_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFenbefenSearchPhotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // This is the only lookup, so a miss always reports recyclerView.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a layout without recyclerView reports that before a
      // wrong root type can throw ClassCastException.
      CardView vgPhoto = (CardView) rootView;

      return new ContentFenbefenSearchPhotoBinding((CardView) rootView, recyclerView, vgPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
