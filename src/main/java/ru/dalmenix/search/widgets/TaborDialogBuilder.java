/*
 * Builds an AlertDialog from one tabor_dialog layout that is inflated in the constructor and kept
 * for the builder's lifetime. The setters only store views. The text variants create styled
 * TextViews and pass them on to setTitleView or setContent. build then inflates a header chosen by
 * style, nests the stored title view in it, fills the two frames of the kept layout and wires the
 * header's close_view to dismiss. Because the layout and its frames are reused, build clears and
 * re-parents views on every call.
 */
package ru.dalmenix.search.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import ru.dalmenix.search.R;

/**
 * Fills the title_view and content_dialog_view frames of the tabor_dialog layout and wraps it in an
 * AlertDialog. A title and a content view must both be set before build, because addView rejects a
 * null child.
 */
public class TaborDialogBuilder {
  private final Context context;
  private View dialogView;
  private Style style = Style.TaborTitle;
  private FrameLayout title;

  public TaborDialogBuilder(Context context) {
    this.context = context;

    // Inflated with a null root, so the layout's own root layout params are not applied here.
    dialogView = LayoutInflater.from(context).inflate(R.layout.tabor_dialog, null);
    title = (FrameLayout) dialogView.findViewById(R.id.title_view);
    content = (FrameLayout) dialogView.findViewById(R.id.content_dialog_view);
  }

  public TaborDialogBuilder setStyle(Style style) {
    this.style = style;
    return this;
  }

  public TaborDialogBuilder setTitleView(View titleView) {
    this.titleView = titleView;
    return this;
  }

  public TaborDialogBuilder setContent(View contentView) {
    this.contentView = contentView;
    return this;
  }

  public TaborDialogBuilder setTitle(String titleString) {
    TextView view = new TextView(context);
    view.setText(titleString);
    // getDimension already returns pixels, so the size is passed as COMPLEX_UNIT_PX to avoid
    // scaling it a second time.
    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.taborTitleTextSize));
    view.setTextColor(Color.WHITE);
    view.setTypeface(view.getTypeface(), Typeface.BOLD);
    // 9 dp is converted with the frame's display metrics; at density 2 this gives 18 px of top and
    // bottom padding.
    int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, content.getResources().getDisplayMetrics());
    view.setPadding(0, padding, 0, padding);
    return setTitleView(view);
  }

  public TaborDialogBuilder setTitle(@StringRes int resId) {
    return setTitle(context.getResources().getString(resId));
  }

  public TaborDialogBuilder setText(String text) {
    TextView view = new TextView(context);
    view.setText(text);
    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.taborTextSize));
    view.setTextColor(context.getResources().getColor(R.color.tabor_dialog_text_color));
    // The top padding also uses dialog_horizontal_margin, read a second time as margin on the next
    // line; only the bottom padding uses taborWidgetAlertContentBottomPadding.
    int horizontalPadding = (int) context.getResources().getDimension(R.dimen.dialog_horizontal_margin);
    int verticalPadding = (int) context.getResources().getDimension(R.dimen.taborWidgetAlertContentBottomPadding);
    int margin = (int) context.getResources().getDimension(R.dimen.dialog_horizontal_margin);
    view.setPadding(horizontalPadding, margin, horizontalPadding, verticalPadding);
    return setContent(view);
  }

  public TaborDialogBuilder setText(@StringRes int stringId) {
    return setText(context.getResources().getString(stringId));
  }

  public Dialog build() {
    View titleView;

    // Both header layouts must hold the dialog_title and close_view ids, which are looked up below.
    if (style.equals(Style.TaborTitle)) {
      titleView = LayoutInflater.from(context).inflate(R.layout.tabor_dialog_title_tabor, null);
    } else {
      titleView = LayoutInflater.from(context).inflate(R.layout.tabor_dialog_title_transparent, null);
    }

    FrameLayout titleContainer = (FrameLayout) titleView.findViewById(R.id.dialog_title);
    // Clears whatever the header layout holds in dialog_title so that only the stored title view
    // remains.
    titleContainer.removeAllViews();
    // A view can have only one parent and addView throws if it already has one, so the title view
    // is detached from the header of an earlier build first.
    if (this.titleView.getParent() != null) {
      ((ViewGroup) this.titleView.getParent()).removeView(this.titleView);
    }
    titleContainer.addView(this.titleView);

    title.removeAllViews();
    // The header fills the frame's width and wraps its own height.
    title.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    content.removeAllViews();
    content.addView(this.contentView);

    // After an earlier build, the kept layout is still attached to that dialog's view tree and
    // must be detached before a new dialog can take it.
    if (dialogView.getParent() != null) {
      ((ViewGroup) dialogView.getParent()).removeView(dialogView);
    }

    final AlertDialog dialog = new AlertDialog.Builder(context).setView(dialogView).create();
    // The listener is set after create so the lambda can capture the dialog it dismisses.
    titleView.findViewById(R.id.close_view).setOnClickListener(v -> dialog.dismiss());
    return dialog;
  }

  /**
   * TaborTitle, the default, selects tabor_dialog_title_tabor; any other value selects
   * tabor_dialog_title_transparent.
   */
  public enum Style {
    TaborTitle,
    TransparentTitle
  }

  private View contentView;
  private View titleView;
  private FrameLayout content;
}
