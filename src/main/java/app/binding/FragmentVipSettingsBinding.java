/*
 * Gives the VIP settings screen typed access to its views: the search filters (age range, country,
 * gender, photo), the feature switches, the extend button, the auto-update text and a nested
 * status block. inflate builds the layout and hands its root to bind, or a screen builds the
 * holder through the public constructor from views it found itself. bind looks up fourteen ids in
 * order and throws naming the first one absent. The status block's root is found here, and the
 * views inside it are left to VipStatusBinding.bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;
import ru.dalmenix.search2.widgets.SelectWidget;
import ru.dalmenix.search2.widgets.SwitcherWidget;
import ru.dalmenix.search2.widgets.TaborDoubleSeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of fragment_vip_settings; the root is a LinearLayout. The constructor is public: some screens look the
 * views up themselves and build the binding from them.
 */
public final class FragmentVipSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TaborDoubleSeekBar ageSeekBar;

  @NonNull
  public final SelectWidget countrySelect;

  @NonNull
  public final PrimaryButtonL extendServiceButton;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final SwitcherWidget filterView;

  @NonNull
  public final SelectWidget genderSelect;

  @NonNull
  public final SwitcherWidget hideView;

  @NonNull
  public final SwitcherWidget invisibleView;

  @NonNull
  public final SwitcherWidget otherFeaturesView;

  @NonNull
  public final SelectWidget photoSelect;

  @NonNull
  public final SwitcherWidget profileUpView;

  @NonNull
  public final SwitcherWidget fenbefenView;

  @NonNull
  public final TextView vipAutoUpdateSettingsTextView;

  /**
   * A nested binding, not a view: it wraps the vipStateSettings subtree and reaches that subtree's
   * views through its own fields.
   */
  @NonNull
  public final VipStatusBinding vipStatusBinding;

  /**
   * Arguments are matched to fields only by position; with six SwitcherWidget and three
   * SelectWidget parameters, a swapped pair compiles and binds the wrong view.
   */
  public FragmentVipSettingsBinding(@NonNull LinearLayout rootView, @NonNull TaborDoubleSeekBar ageSeekBar, @NonNull SelectWidget countrySelect, @NonNull PrimaryButtonL extendServiceButton, @NonNull LinearLayout filterLayout, @NonNull SwitcherWidget filterView, @NonNull SelectWidget genderSelect, @NonNull SwitcherWidget hideView, @NonNull SwitcherWidget invisibleView, @NonNull SwitcherWidget otherFeaturesView, @NonNull SelectWidget photoSelect, @NonNull SwitcherWidget profileUpView, @NonNull SwitcherWidget fenbefenView, @NonNull TextView vipAutoUpdateSettingsTextView, @NonNull VipStatusBinding vipStatusBinding) {
    this.rootView = rootView;
    this.ageSeekBar = ageSeekBar;
    this.countrySelect = countrySelect;
    this.extendServiceButton = extendServiceButton;
    this.filterLayout = filterLayout;
    this.filterView = filterView;
    this.genderSelect = genderSelect;
    this.hideView = hideView;
    this.invisibleView = invisibleView;
    this.otherFeaturesView = otherFeaturesView;
    this.photoSelect = photoSelect;
    this.profileUpView = profileUpView;
    this.fenbefenView = fenbefenView;
    this.vipAutoUpdateSettingsTextView = vipAutoUpdateSettingsTextView;
    this.vipStatusBinding = vipStatusBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout attributes have no parent
    // to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root and not the parent; the
    // manual addView below handles attaching, and bind still receives the root.
    View root = inflater.inflate(R.layout.fragment_vip_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipSettingsBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Every lookup writes its id first, so a break out of this block leaves id pointing to the
    // first view not found.
    missingId: {
      // The ids mix snake_case and camelCase while the fields are all camelCase, so a field's name
      // alone does not give its id.
      id = R.id.age_seek_bar;
      TaborDoubleSeekBar ageSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (ageSeekBar == null) {
        break missingId;
      }

      id = R.id.country_select;
      SelectWidget countrySelect = ViewBindings.findChildViewById(rootView, id);
      if (countrySelect == null) {
        break missingId;
      }

      id = R.id.extend_service_button;
      PrimaryButtonL extendServiceButton = ViewBindings.findChildViewById(rootView, id);
      if (extendServiceButton == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filterView;
      SwitcherWidget filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.gender_select;
      SelectWidget genderSelect = ViewBindings.findChildViewById(rootView, id);
      if (genderSelect == null) {
        break missingId;
      }

      id = R.id.hideView;
      SwitcherWidget hideView = ViewBindings.findChildViewById(rootView, id);
      if (hideView == null) {
        break missingId;
      }

      id = R.id.invisibleView;
      SwitcherWidget invisibleView = ViewBindings.findChildViewById(rootView, id);
      if (invisibleView == null) {
        break missingId;
      }

      id = R.id.otherFeaturesView;
      SwitcherWidget otherFeaturesView = ViewBindings.findChildViewById(rootView, id);
      if (otherFeaturesView == null) {
        break missingId;
      }

      id = R.id.photo_select;
      SelectWidget photoSelect = ViewBindings.findChildViewById(rootView, id);
      if (photoSelect == null) {
        break missingId;
      }

      id = R.id.profileUpView;
      SwitcherWidget profileUpView = ViewBindings.findChildViewById(rootView, id);
      if (profileUpView == null) {
        break missingId;
      }

      id = R.id.fenbefenView;
      SwitcherWidget fenbefenView = ViewBindings.findChildViewById(rootView, id);
      if (fenbefenView == null) {
        break missingId;
      }

      id = R.id.vipAutoUpdateSettingsTextView;
      TextView vipAutoUpdateSettingsTextView = ViewBindings.findChildViewById(rootView, id);
      if (vipAutoUpdateSettingsTextView == null) {
        break missingId;
      }

      // The status block's root sits under the id vipStateSettings, which differs from the field
      // name vipStatusBinding.
      id = R.id.vipStateSettings;
      View vipStatusBindingView = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusBindingView == null) {
        break missingId;
      }
      // Only this subtree's root is checked here; the views inside it are bound by
      // VipStatusBinding.bind, which runs last, once every lookup above has succeeded.
      VipStatusBinding vipStatusBinding = VipStatusBinding.bind(vipStatusBindingView);

      // The root is cast to LinearLayout; a layout with a root of another type fails here with
      // ClassCastException.
      return new FragmentVipSettingsBinding((LinearLayout) rootView, ageSeekBar, countrySelect, extendServiceButton, filterLayout, filterView, genderSelect, hideView, invisibleView, otherFeaturesView, photoSelect, profileUpView, fenbefenView, vipAutoUpdateSettingsTextView, vipStatusBinding);
    }
    // getResourceName turns the id left by the failed step into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
