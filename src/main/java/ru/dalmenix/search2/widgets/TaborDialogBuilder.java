/*
 * Assembles a card dialog from a title view and a content view. The constructor inflates the
 * tabor_dialog shell once and keeps its two slots, and the setters store or create the views.
 * build wraps the title view in a title layout, fills both slots and creates an AlertDialog whose
 * close icon dismisses it. A title setter and a content setter must run before build, which reads
 * both views, and since the shell is reused, build detaches it and the title view from earlier
 * parents first.
 */
package ru.dalmenix.search2.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import resources.ColorResources;
import resources.DimenResources;
import mint.dating.R;
import resources.StyleResources;

public class TaborDialogBuilder {
    private final Context context;
    private FrameLayout titleContainer;
    private FrameLayout contentContainer;
    private View dialogView;
    private View titleView;
    private View contentView;
    /**
     * Read in build: TaborTitle selects tabor_dialog_title_tabor, and any other value selects the
     * transparent title layout.
     */
    private Style style = Style.TaborTitle;

    public TaborDialogBuilder(Context context) {
        this.context = context;
        dialogView = (View) LayoutInflater.from(context).inflate(R.layout.tabor_dialog, (ViewGroup) null);
        titleContainer = dialogView.findViewById(R.id.title_view);
        contentContainer = dialogView.findViewById(R.id.content_dialog_view);
    }

    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public Dialog build() {
        View layout;
        if (this.style.equals(Style.TaborTitle)) {
            layout = LayoutInflater.from(this.context).inflate(R.layout.tabor_dialog_title_tabor, (ViewGroup) null);
        } else {
            layout = LayoutInflater.from(this.context).inflate(R.layout.tabor_dialog_title_transparent, (ViewGroup) null);
        }

        FrameLayout dialogTitle = layout.findViewById(R.id.dialog_title);
        // The fresh title layout is cleared before the title view goes in. The title view is first
        // pulled from any earlier parent, because a view can have only one parent and addView
        // would throw otherwise.
        dialogTitle.removeAllViews();
        if (this.titleView.getParent() != null) {
            ((ViewGroup) this.titleView.getParent()).removeView(this.titleView);
        }
        dialogTitle.addView(this.titleView);
        this.titleContainer.removeAllViews();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the title layout spans the slot's width and
        // takes its own height.
        this.titleContainer.addView(layout, -1, -2);

        // content_dialog_view is a ScrollView, which accepts at most one child, so the slot is
        // cleared before the new content is added.
        this.contentContainer.removeAllViews();
        this.contentContainer.addView(this.contentView);

        if (this.dialogView.getParent() != null) {
            ((ViewGroup) this.dialogView.getParent()).removeView(this.dialogView);
        }

        final AlertDialog dialog = (new AlertDialog.Builder(this.context, StyleResources.TaborDialogWrapContent)).i(this.dialogView).a();
        // A click on the close icon dismisses this dialog instance. dismissDialog does not use the
        // clicked view.
        View closeView = layout.findViewById(R.id.close_view);
        closeView.setOnClickListener(view -> TaborDialogBuilder
                .dismissDialog(dialog, view));

        return dialog;
    }

    public TaborDialogBuilder setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public TaborDialogBuilder setContentTextResource(int contentTextResource) {
        return this.setContentText(this.context.getResources().getString(contentTextResource));
    }

    public TaborDialogBuilder setContentText(String contentText) {
        TextView contentTextView = new TextView(this.context);
        contentTextView.setText(contentText);
        // Unit 0 is pixels, which matches getDimension, since it already converts the dimen to
        // pixels.
        contentTextView.setTextSize(0, this.context.getResources().getDimension(DimenResources.font_size_16));
        contentTextView.setTextColor(this.context.getResources().getColor(ColorResources.dimgrey));
        int topPadding = (int)this.context.getResources().getDimension(DimenResources.margin_8);
        int sidePadding = (int)this.context.getResources().getDimension(DimenResources.margin_8);
        int bottomPadding = (int)this.context.getResources().getDimension(DimenResources.margin_10);
        // setPadding takes left, top, right, bottom: margin_8 on the top and both sides, margin_10
        // at the bottom.
        contentTextView.setPadding(sidePadding, topPadding, sidePadding, bottomPadding);
        // Replaces any earlier content view, so the last content setter called wins.
        return this.setContentView(contentTextView);
    }

    public TaborDialogBuilder setTitleTextResource(int titleTextResource) {
        return this.setTitleText(this.context.getResources().getString(titleTextResource));
    }

    public TaborDialogBuilder setTitleText(String titleText) {
        TextView titleView = new TextView(this.context);
        titleView.setText(titleText);
        titleView.setTextSize(0, this.context.getResources().getDimension(DimenResources.font_size_18));
        titleView.setTextColor(Color.WHITE);
        titleView.setTypeface(titleView.getTypeface(), 1);
        // Unit 1 is dp, so 9 dp on a density 2.0 display gives 18 px. The int cast drops
        // fractional pixels.
        int padding = (int)TypedValue.applyDimension(1, 9.0F, this.contentContainer.getResources().getDisplayMetrics());
        titleView.setPadding(0, padding, 0, padding);

        return this.setTitleView(titleView);
    }

    public TaborDialogBuilder setTitleView(View titleView) {
        this.titleView = titleView;
        return this;
    }

    public enum Style {
        TaborTitle,
        TransparentTitle
    }
}
