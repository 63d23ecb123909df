/*
 * Gives typed access to the theme settings screen: a pager, two tab views, three radio widgets and
 * a back button. The holder comes from inflating settings_theme or from binding an existing root.
 * bind looks up the seven ids in a fixed order and throws on the first one missing. Instances come
 * only from bind, so every field is set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewpager2.widget.ViewPager2;
import ru.dalmenix.search2.widgets.RadioWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of settings_theme that the screens use; every one of them is required.
 */
public final class SettingsThemeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Both tabs are kept as plain View, so their exact widget type is not fixed here.
   */
  @NonNull
  public final View messagesTab;

  @NonNull
  public final View profilesTab;

  /**
   * systemRadio, lightThemeWidget and darkThemeWidget are three separate RadioWidgets, each with
   * its own id. Nothing here links them or keeps only one of them checked.
   */
  @NonNull
  public final RadioWidget systemRadio;

  @NonNull
  public final RadioWidget lightThemeWidget;

  @NonNull
  public final RadioWidget darkThemeWidget;

  @NonNull
  public final Button backButton;

  /**
   * Private, so it runs only after all seven lookups have succeeded.
   */
  private SettingsThemeBinding(@NonNull View rootView, @NonNull ViewPager2 viewPager, @NonNull View messagesTab, @NonNull View profilesTab, @NonNull RadioWidget systemRadio, @NonNull RadioWidget lightThemeWidget, @NonNull RadioWidget darkThemeWidget, @NonNull Button backButton) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.messagesTab = messagesTab;
    this.profilesTab = profilesTab;
    this.systemRadio = systemRadio;
    this.lightThemeWidget = lightThemeWidget;
    this.darkThemeWidget = darkThemeWidget;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the layout root for bind. Attaching is done
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsThemeBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // The lookups run viewPager, messagesTab, profilesTab, systemRadio, lightThemeWidget,
    // darkThemeWidget, backButton. If the first five are present and darkThemeWidget is absent, id
    // is R.id.darkThemeWidget and backButton is never looked up.
    missingId: {
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.messagesTab;
      View messagesTab = ViewBindings.findChildViewById(rootView, id);
      if (messagesTab == null) {
        break missingId;
      }

      id = R.id.profilesTab;
      View profilesTab = ViewBindings.findChildViewById(rootView, id);
      if (profilesTab == null) {
        break missingId;
      }

      id = R.id.systemRadio;
      RadioWidget systemRadio = ViewBindings.findChildViewById(rootView, id);
      if (systemRadio == null) {
        break missingId;
      }

      id = R.id.lightThemeWidget;
      RadioWidget lightThemeWidget = ViewBindings.findChildViewById(rootView, id);
      if (lightThemeWidget == null) {
        break missingId;
      }

      id = R.id.darkThemeWidget;
      RadioWidget darkThemeWidget = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeWidget == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root stays a plain View, so any root type is accepted.
      return new SettingsThemeBinding(rootView, viewPager, messagesTab, profilesTab, systemRadio, lightThemeWidget, darkThemeWidget, backButton);
    }
    // The full resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
