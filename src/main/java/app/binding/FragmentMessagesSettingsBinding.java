/*
 * Gives the message settings screen typed access to its progress overlay, two view groups and four
 * switches. inflate creates the layout tree and passes its root to bind. bind looks up each view
 * by id in a fixed order, gives up at the first one it cannot find and throws with its resource
 * name, and otherwise wraps the root and the seven views. The root is kept as a plain View, so
 * bind works with any root type without a cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import ru.dalmenix.search2.widgets.PopProgressWidget;
import ru.dalmenix.search2.widgets.SwitcherWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of fragment_messages_settings that the screens use; every one of them is required.
 */
public final class FragmentMessagesSettingsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PopProgressWidget popProgressView;

  @NonNull
  public final View groupManMessages;

  @NonNull
  public final View groupWithoutPhotoMessages;

  @NonNull
  public final SwitcherWidget swMessagesFromMan;

  @NonNull
  public final SwitcherWidget swMessagesWithoutPhoto;

  @NonNull
  public final SwitcherWidget allowMessagesSwitch;

  @NonNull
  public final SwitcherWidget photoMessagesSwitch;

  /**
   * Private, so instances are built only by bind, after each of the seven views was found.
   */
  private FragmentMessagesSettingsBinding(@NonNull View rootView, @NonNull PopProgressWidget popProgressView, @NonNull View groupManMessages, @NonNull View groupWithoutPhotoMessages, @NonNull SwitcherWidget swMessagesFromMan, @NonNull SwitcherWidget swMessagesWithoutPhoto, @NonNull SwitcherWidget allowMessagesSwitch, @NonNull SwitcherWidget photoMessagesSwitch) {
    this.rootView = rootView;
    this.popProgressView = popProgressView;
    this.groupManMessages = groupManMessages;
    this.groupWithoutPhotoMessages = groupWithoutPhotoMessages;
    this.swMessagesFromMan = swMessagesFromMan;
    this.swMessagesWithoutPhoto = swMessagesWithoutPhoto;
    this.allowMessagesSwitch = allowMessagesSwitch;
    this.photoMessagesSwitch = photoMessagesSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing to attach to, and no parent to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagesSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's root; attaching is done by hand
    // below when asked, so bind works on the root and not on the parent.
    View root = inflater.inflate(R.layout.fragment_messages_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagesSettingsBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Each step writes id first, so breaking out of this block leaves id set to the view that was
    // missing.
    missingId: {
      id = R.id.popProgressView;
      PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      // Typed as View, so any view under this id passes; the SwitcherWidget lookups below instead
      // throw ClassCastException if the view under the id is of another type.
      id = R.id.groupManMessages;
      View groupManMessages = ViewBindings.findChildViewById(rootView, id);
      if (groupManMessages == null) {
        break missingId;
      }

      id = R.id.groupWithoutPhotoMessages;
      View groupWithoutPhotoMessages = ViewBindings.findChildViewById(rootView, id);
      if (groupWithoutPhotoMessages == null) {
        break missingId;
      }

      id = R.id.swMessagesFromMan;
      SwitcherWidget swMessagesFromMan = ViewBindings.findChildViewById(rootView, id);
      if (swMessagesFromMan == null) {
        break missingId;
      }

      id = R.id.swMessagesWithoutPhoto;
      SwitcherWidget swMessagesWithoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (swMessagesWithoutPhoto == null) {
        break missingId;
      }

      id = R.id.allowMessagesSwitch;
      SwitcherWidget allowMessagesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allowMessagesSwitch == null) {
        break missingId;
      }

      id = R.id.photoMessagesSwitch;
      SwitcherWidget photoMessagesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (photoMessagesSwitch == null) {
        break missingId;
      }

      // rootView is stored as given with no cast, so any view type can be the root.
      return new FragmentMessagesSettingsBinding(rootView, popProgressView, groupManMessages, groupWithoutPhotoMessages, swMessagesFromMan, swMessagesWithoutPhoto, allowMessagesSwitch, photoMessagesSwitch);
    }
    // getResourceName turns the failed id into its package-qualified name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
