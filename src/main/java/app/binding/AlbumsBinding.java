/*
 * Gives the albums screen typed access to its views: the add-album button and its frame, the
 * pull-to-refresh layout, the counter, the empty state, the photo list and the progress widget.
 * inflate builds the view tree and hands it to bind. bind finds each child by id, stops at the
 * first one absent and throws naming it, and otherwise builds the holder around a ConstraintLayout
 * root. Callers that already hold the views may call the public constructor instead, which looks
 * nothing up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;
import ru.dalmenix.search2.widgets.PopProgressWidget;
import ru.dalmenix.search2.widgets.TaborCounterView;
import ru.dalmenix.search2.widgets.empty_state.EmptyStateView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of fragment_albums; the root is a ConstraintLayout. The constructor is public: some screens look the
 * views up themselves and build the binding from them.
 */
public final class AlbumsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout addAlbumLayout;

  @NonNull
  public final PrimaryButtonL addAlbumView;

  @NonNull
  public final SwipeRefreshLayout albumsRefreshLayout;

  @NonNull
  public final TaborCounterView counterView;

  @NonNull
  public final EmptyStateView emptyView;

  @NonNull
  public final RecyclerView photosRecyclerView;

  @NonNull
  public final PopProgressWidget progressWidget;

  public AlbumsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout addAlbumLayout, @NonNull PrimaryButtonL addAlbumView, @NonNull SwipeRefreshLayout albumsRefreshLayout, @NonNull TaborCounterView counterView, @NonNull EmptyStateView emptyView, @NonNull RecyclerView photosRecyclerView, @NonNull PopProgressWidget progressWidget) {
    this.rootView = rootView;
    this.addAlbumLayout = addAlbumLayout;
    this.addAlbumView = addAlbumView;
    this.albumsRefreshLayout = albumsRefreshLayout;
    this.counterView = counterView;
    this.emptyView = emptyView;
    this.photosRecyclerView = photosRecyclerView;
    this.progressWidget = progressWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout attributes have no
    // parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root rather than the parent;
    // the root is added by hand only when asked, and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumsBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that
    // failed.
    missingId: {
      id = R.id.addAlbumLayout;
      FrameLayout addAlbumLayout = ViewBindings.findChildViewById(rootView, id);
      if (addAlbumLayout == null) {
        break missingId;
      }

      id = R.id.addAlbumView;
      PrimaryButtonL addAlbumView = ViewBindings.findChildViewById(rootView, id);
      if (addAlbumView == null) {
        break missingId;
      }

      id = R.id.albumsRefreshLayout;
      SwipeRefreshLayout albumsRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumsRefreshLayout == null) {
        break missingId;
      }

      id = R.id.counterView;
      TaborCounterView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyStateView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.photosRecyclerView;
      RecyclerView photosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photosRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressWidget;
      PopProgressWidget progressWidget = ViewBindings.findChildViewById(rootView, id);
      if (progressWidget == null) {
        break missingId;
      }

      // albumsCountLayout must be present but gets no field: if it is absent binding still fails,
      // yet no member here gives access to it.
      id = R.id.albumsCountLayout;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeeded; the root is cast to ConstraintLayout, and a
      // root of another type fails with ClassCastException.
      return new AlbumsBinding((ConstraintLayout) rootView, addAlbumLayout, addAlbumView, albumsRefreshLayout, counterView, emptyView, photosRecyclerView, progressWidget);
    }
    // getResourceName turns the failed id into its package-qualified name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
