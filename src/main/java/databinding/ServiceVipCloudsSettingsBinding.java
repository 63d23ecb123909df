package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of service_vip_clouds_settings that the screens use; every one of them is required.
 */
public final class ServiceVipCloudsSettingsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View autoUpdateView;

  private ServiceVipCloudsSettingsBinding(@NonNull View rootView, @NonNull View autoUpdateView) {
    this.rootView = rootView;
    this.autoUpdateView = autoUpdateView;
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
    missingId: {
      id = R.id.autoUpdateView;
      View autoUpdateView = ViewBindings.findChildViewById(rootView, id);
      if (autoUpdateView == null) {
        break missingId;
      }

      return new ServiceVipCloudsSettingsBinding(rootView, autoUpdateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
