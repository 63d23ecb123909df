/*
 * Inflates an empty-page layout once, in the constructor, and takes an illustration, a title and
 * body lines through chained setters that only store resource ids until view() copies them onto
 * the illustration widget. The progress frame and the recycler are looked up at construction and
 * handed out to callers, and showProgress switches the frame between visible and gone.
 */
package ru.dalmenix.search.widgets;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.widgets.IllImageWithCaptionsView;

public class TaborEmptyPageController {
    private final Activity activity;
    private View view;
    private FrameLayout progress;
    private RecyclerView recyclerView;

    private int imageRes;
    private int titleRes;
    /**
     * Body lines pile up in call order, duplicates included, and are never cleared, so each
     * setBodyLine call adds one more line to what view() shows.
     */
    private List<Integer> bodyTexts = new ArrayList<>();
    private int illType;

    public TaborEmptyPageController(Activity activity) {
        this.activity = activity;
        // Inflating with a null parent means the root element's layout params are not applied
        // here; whoever adds the returned view supplies them.
        view = activity.getLayoutInflater().inflate(R.layout.empty_page_layout, null);
        progress = (FrameLayout) view.findViewById(R.id.empty_page_progress);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
    }

    public TaborEmptyPageController setImage(int drawableRes) {
        imageRes = drawableRes;
        return this;
    }

    public TaborEmptyPageController setTitle(int stringRes) {
        titleRes = stringRes;
        return this;
    }

    public TaborEmptyPageController setBodyLine(int textRes) {
        bodyTexts.add(textRes);
        return this;
    }

    public TaborEmptyPageController setIllType(int illType) {
        this.illType = illType;
        return this;
    }

    /**
     * Values are applied only inside this call, so setter calls made afterwards show up only when
     * view() is called again. titleRes stays 0 until setTitle runs, and getString on id 0 throws
     * Resources.NotFoundException, so setTitle has to come first.
     */
    public View view() {
        IllImageWithCaptionsView illView = (IllImageWithCaptionsView) view.findViewById(mint.dating.R.id.illImageWithCaptionsView);
        illView.setIllImageRes(imageRes);
        illView.setIllImageType(illType);
        illView.setCaption1(getTitleText());
        illView.setCaption2(getBodyText());
        return view;
    }

    public Activity getActivity() {
        return activity;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void showProgress(boolean show) {
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private String getTitleText() {
        return activity.getString(titleRes);
    }

    private String getBodyText() {
        StringBuilder builder = new StringBuilder();
        // Strings are joined with no separator; lines "A." and "B." give "A.B.", and with no lines
        // the caption is an empty string.
        for (int res : bodyTexts) {
            builder.append(activity.getString(res));
        }
        return builder.toString();
    }
}
