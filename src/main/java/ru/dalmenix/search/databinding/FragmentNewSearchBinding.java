/*
 * Wraps an inflated fragment_new_search view tree with typed fields for its two frame containers,
 * a button, a rating view and three children kept as plain View. The inflate overloads create the
 * tree and route it through bind. bind resolves all seven children in a fixed order and throws on
 * the first absent one, so it never returns a partly filled binding. bind can also wrap a tree
 * inflated elsewhere.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import ru.dalmenix.search.widgets.ProfileRateView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of fragment_new_search that the screens use; every one of them is required.
 */
public final class FragmentNewSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout advancedSearchLayout;

  @NonNull
  public final FrameLayout searchLayout;

  /**
   * Typed as View, so bind accepts any widget class under this id; code that needs a more specific
   * API must cast it itself.
   */
  @NonNull
  public final View scrollView;

  @NonNull
  public final Button searchProfilesButton;

  /**
   * Like scrollView, advancedSearch and searchProfileByIdView are plain View fields, checked only
   * for presence.
   */
  @NonNull
  public final View advancedSearch;

  @NonNull
  public final View searchProfileByIdView;

  @NonNull
  public final ProfileRateView profileRateView;

  private FragmentNewSearchBinding(@NonNull View rootView, @NonNull FrameLayout advancedSearchLayout, @NonNull FrameLayout searchLayout, @NonNull View scrollView, @NonNull Button searchProfilesButton, @NonNull View advancedSearch, @NonNull View searchProfileByIdView, @NonNull ProfileRateView profileRateView) {
    this.rootView = rootView;
    this.advancedSearchLayout = advancedSearchLayout;
    this.searchLayout = searchLayout;
    this.scrollView = scrollView;
    this.searchProfilesButton = searchProfilesButton;
    this.advancedSearch = advancedSearch;
    this.searchProfileByIdView = searchProfileByIdView;
    this.profileRateView = profileRateView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is not attached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does when asked, so bind always gets the
    // layout root. A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_new_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewSearchBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Seven lookups run in the same order as the constructor arguments, and each one assigns id
    // first. Example: if advancedSearchLayout and searchLayout are present but scrollView is
    // absent, the third check breaks with id = R.id.scrollView.
    missingId: {
      id = R.id.advancedSearchLayout;
      FrameLayout advancedSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (advancedSearchLayout == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      FrameLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      View scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchProfilesButton;
      // If a view with this id exists but is not a Button, the assignment throws
      // ClassCastException instead of producing null.
      Button searchProfilesButton = ViewBindings.findChildViewById(rootView, id);
      if (searchProfilesButton == null) {
        break missingId;
      }

      id = R.id.advancedSearch;
      View advancedSearch = ViewBindings.findChildViewById(rootView, id);
      if (advancedSearch == null) {
        break missingId;
      }

      id = R.id.searchProfileByIdView;
      View searchProfileByIdView = ViewBindings.findChildViewById(rootView, id);
      if (searchProfileByIdView == null) {
        break missingId;
      }

      id = R.id.profileRateView;
      ProfileRateView profileRateView = ViewBindings.findChildViewById(rootView, id);
      if (profileRateView == null) {
        break missingId;
      }

      return new FragmentNewSearchBinding(rootView, advancedSearchLayout, searchLayout, scrollView, searchProfilesButton, advancedSearch, searchProfileByIdView, profileRateView);
    }
    // Only reachable by break, because the block returns when all seven views are found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
