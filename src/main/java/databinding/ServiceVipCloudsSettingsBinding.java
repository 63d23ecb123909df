/*
 * Gives typed access to the VIP settings layout: the auto-update switch, the progress overlay and
 * widget, and a nested VIP status holder. The holder comes from inflating
 * service_vip_clouds_settings or from binding an existing root. bind looks up four ids in order
 * and throws on the first missing one. The last view found is passed on to VipStatusBinding.bind
 * to build the nested holder.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.VipStatusBinding;
import mint.dating.R;
import ru.dalmenix.search2.widgets.PopProgressWidget;

/**
 * Holds the views of service_vip_clouds_settings that the screens use; every one of them is required.
 */
public final class ServiceVipCloudsSettingsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchCompat autoUpdateView;

  /**
   * progressOverlay is a plain View, while progressWidget is the progress widget itself; the two
   * are separate ids.
   */
  @NonNull
  public final View progressOverlay;

  @NonNull
  public final PopProgressWidget progressWidget;

  /**
   * Holds a nested binding built from the view with id vipStateSettings, not the view itself.
   */
  @NonNull
  public final VipStatusBinding vipStateSettings;

  private ServiceVipCloudsSettingsBinding(@NonNull View rootView, @NonNull SwitchCompat autoUpdateView,
      @NonNull View progressOverlay, @NonNull PopProgressWidget progressWidget,
      @NonNull VipStatusBinding vipStateSettings) {
    this.rootView = rootView;
    this.autoUpdateView = autoUpdateView;
    this.progressOverlay = progressOverlay;
    this.progressWidget = progressWidget;
    this.vipStateSettings = vipStateSettings;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceVipCloudsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceVipCloudsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout root; a true attachToParent then adds
    // it to the parent, which must not be null.
    View root = inflater.inflate(R.layout.service_vip_clouds_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceVipCloudsSettingsBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // The order is autoUpdateView, progressOverlay, progressWidget, vipStateSettings. A layout
    // lacking only progressWidget ends the block with id equal to R.id.progressWidget.
    missingId: {
      id = R.id.autoUpdateView;
      SwitchCompat autoUpdateView = ViewBindings.findChildViewById(rootView, id);
      if (autoUpdateView == null) {
        break missingId;
      }

      id = R.id.progressOverlay;
      View progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }

      id = R.id.progressWidget;
      PopProgressWidget progressWidget = ViewBindings.findChildViewById(rootView, id);
      if (progressWidget == null) {
        break missingId;
      }

      id = R.id.vipStateSettings;
      // Read as a plain View; the nested holder's own lookups happen in the next call.
      View vipStateSettingsView = ViewBindings.findChildViewById(rootView, id);
      if (vipStateSettingsView == null) {
        break missingId;
      }
      // Reached only after the other three lookups have succeeded. Which views inside must exist
      // is decided by VipStatusBinding.bind.
      VipStatusBinding vipStateSettings = VipStatusBinding.bind(vipStateSettingsView);

      return new ServiceVipCloudsSettingsBinding(rootView, autoUpdateView, progressOverlay,
          progressWidget, vipStateSettings);
    }
    // Runs only after a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
