/*
 * Binds the message settings screen, a coordinator layout, to two switchers, the groups and
 * dividers around them, and a progress widget. bind looks each child up under the root in a fixed
 * order, records the ID being tried, and at the first absent one throws a NullPointerException
 * naming it. The constructor only stores references, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.widgets.PopProgressWidget;
import ru.dalmenix.search2.widgets.SwitcherWidget;

public final class MessageSettingsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Changing a Group's visibility applies to every view it references, so each group can show or
   * hide a section in one call.
   */
  @NonNull
  public final Group manMessagesGroup;

  @NonNull
  public final Group withoutPhotoMessagesGroup;

  @NonNull
  public final PopProgressWidget popProgressView;

  /**
   * Two independent SwitcherWidget instances; this class keeps no link between them or their
   * dividers.
   */
  @NonNull
  public final SwitcherWidget messagesFromManSwitcher;

  @NonNull
  public final SwitcherWidget messagesWithoutPhotoSwitcher;

  @NonNull
  public final View fromManDivider;

  @NonNull
  public final View withoutPhotoDivider;

  public MessageSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Group manMessagesGroup, @NonNull Group withoutPhotoMessagesGroup,
      @NonNull PopProgressWidget popProgressView, @NonNull SwitcherWidget messagesFromManSwitcher,
      @NonNull SwitcherWidget messagesWithoutPhotoSwitcher, @NonNull View fromManDivider,
      @NonNull View withoutPhotoDivider) {
    this.rootView = rootView;
    this.manMessagesGroup = manMessagesGroup;
    this.withoutPhotoMessagesGroup = withoutPhotoMessagesGroup;
    this.popProgressView = popProgressView;
    this.messagesFromManSwitcher = messagesFromManSwitcher;
    this.messagesWithoutPhotoSwitcher = messagesWithoutPhotoSwitcher;
    this.fromManDivider = fromManDivider;
    this.withoutPhotoDivider = withoutPhotoDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSettingsBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so it always holds the ID that was being searched when the
    // block was left.
    int id;
    missingId: {
      id = R.id.groupManMessages;
      Group groupManMessages = (Group) ViewBindings.findChildViewById(rootView, R.id.groupManMessages);
      if (groupManMessages == null) {
        break missingId;
      }

      id = R.id.groupWithoutPhotoMessages;
      Group groupWithoutPhotoMessages = (Group) ViewBindings.findChildViewById(rootView, R.id.groupWithoutPhotoMessages);
      if (groupWithoutPhotoMessages == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = (PopProgressWidget) ViewBindings.findChildViewById(rootView, R.id.popProgressView);
      if (popProgressView == null) {
        break missingId;
      }

      // Switchers are found like any other child; if either is absent the block is left before
      // later IDs are tried, so only the first missing one is reported.
      id = R.id.swMessagesFromMan;
      SwitcherWidget swMessagesFromMan = (SwitcherWidget) ViewBindings.findChildViewById(rootView, R.id.swMessagesFromMan);
      if (swMessagesFromMan == null) {
        break missingId;
      }

      id = R.id.swMessagesWithoutPhoto;
      SwitcherWidget swMessagesWithoutPhoto = (SwitcherWidget) ViewBindings.findChildViewById(rootView, R.id.swMessagesWithoutPhoto);
      if (swMessagesWithoutPhoto == null) {
        break missingId;
      }

      // tvSubTitle is required but not stored: a missing subtitle aborts the bind even though no
      // field exposes it.
      id = R.id.tvSubTitle;
      TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSubTitle);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.vFromManDivider;
      View vFromManDivider = ViewBindings.findChildViewById(rootView, R.id.vFromManDivider);
      if (vFromManDivider == null) {
        break missingId;
      }

      id = R.id.vWithoutPhotoDivider;
      View vWithoutPhotoDivider = ViewBindings.findChildViewById(rootView, R.id.vWithoutPhotoDivider);
      if (vWithoutPhotoDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, if the root is not a
      // CoordinatorLayout; it runs only after every child was found.
      return new MessageSettingsBinding((CoordinatorLayout) rootView, groupManMessages,
          groupWithoutPhotoMessages, popProgressView, swMessagesFromMan, swMessagesWithoutPhoto,
          vFromManDivider, vWithoutPhotoDivider);
    }
    // Example: with everything present except vWithoutPhotoDivider, the message names that ID in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
