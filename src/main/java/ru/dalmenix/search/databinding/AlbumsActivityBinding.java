/*
 * Holds the three views of the albums_activity layout under a LinearLayout root. inflate creates
 * the tree and calls bind. bind finds add_album_button, albums_frame_layout and counter_view by
 * id, in that order, and fails on the first one that is absent.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.widgets.ButtonWidget;
import ru.dalmenix.search2.widgets.TaborCounterView;

public final class AlbumsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonWidget addAlbumButton;

  @NonNull
  public final FrameLayout albumsFrameLayout;

  @NonNull
  public final TaborCounterView counterView;

  private AlbumsActivityBinding(@NonNull LinearLayout rootView, @NonNull ButtonWidget addAlbumButton,
      @NonNull FrameLayout albumsFrameLayout, @NonNull TaborCounterView counterView) {
    this.rootView = rootView;
    this.addAlbumButton = addAlbumButton;
    this.albumsFrameLayout = albumsFrameLayout;
    this.counterView = counterView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for LayoutParams. Attaching happens below when
    // asked.
    View root = inflater.inflate(R.layout.albums_activity, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumsActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The ids are snake_case while the fields are camelCase, and only the id has to match the
      // layout.
      id = R.id.add_album_button;
      ButtonWidget addAlbumButton = ViewBindings.findChildViewById(rootView, id);
      if (addAlbumButton == null) {
        break missingId;
      }

      id = R.id.albums_frame_layout;
      FrameLayout albumsFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumsFrameLayout == null) {
        break missingId;
      }

      id = R.id.counter_view;
      TaborCounterView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so another root type throws ClassCastException here.
      return new AlbumsActivityBinding((LinearLayout) rootView, addAlbumButton, albumsFrameLayout,
          counterView);
    }
    // If counter_view is missing, id still holds R.id.counter_view from the last assignment, and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
