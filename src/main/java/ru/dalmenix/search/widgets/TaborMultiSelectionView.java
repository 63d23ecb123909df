/*
 * Shows a list of IdNameData items as removable chips followed by an editor view, inside the
 * wrapping layout of its parent class. Every change edits dataList, rebuilds all children through
 * updateView, then notifies onChangedListener. A chip's delete button only reports its index to
 * onDeleteListener, so nothing is removed unless that listener does it, as REMOVE_ITSELF_LISTENER
 * does. setEditorView has to be called before any data change, because updateView adds editorView
 * without checking it.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.dalmenix.search.R;
import ru.dalmenix.structures.IdNameData;

public class TaborMultiSelectionView extends TaborMultiLayout {

    private final List<IdNameData> dataList = new ArrayList<>();
    private View editorView;
    /**
     * Ready-made delete listener that removes the clicked chip from this same view; pass it to
     * setOnDeleteListener to get self-removal.
     */
    public OnDeleteListener REMOVE_ITSELF_LISTENER = new OnDeleteListener() {
        @Override
        public void onDelete(TaborMultiSelectionView view, int localPos) {
            removeData(localPos);
        }
    };
    private OnDeleteListener onDeleteListener;
    /**
     * A click on the field background moves focus to the editor.
     */
    private View.OnClickListener focusOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (editorView != null) {
                editorView.requestFocus();
            }
        }
    };
    private OnChangedListener onChangedListener;

    public TaborMultiSelectionView(Context context) {
        super(context);
        init(context);
    }

    public TaborMultiSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundResource(R.drawable.t_field);
        setOnClickListener(focusOnClickListener);
        int margin = getResources().getDimensionPixelSize(R.dimen.multi_selection_spinner_margin);
        // Padding only on the right and bottom; the editor's top padding in updateView uses the
        // same dimension.
        setPadding(0, 0, margin, margin);
    }

    public void setData(IdNameData[] datas) {
        dataList.clear();
        // dataList keeps its own list of the element references, so later changes to the caller's
        // array do not affect it.
        dataList.addAll(Arrays.asList(datas));
        updateView();
        if (onChangedListener != null) {
            onChangedListener.onChanged(this);
        }
    }

    public IdNameData[] items() {
        // Returns a new array on each call.
        return dataList.toArray(new IdNameData[dataList.size()]);
    }

    public void addData(IdNameData data) {
        addData(data, true);
    }

    public void addData(IdNameData data, boolean allowDoubles) {
        // Duplicates are checked by id alone; the one-argument overload always allows them.
        if (!allowDoubles && hasId(data.id)) {
            return;
        }
        dataList.add(data);
        updateView();
        if (onChangedListener != null) {
            onChangedListener.onChanged(this);
        }
    }

    private boolean hasId(int id) {
        for (IdNameData idnl : dataList) {
            if (idnl.id == id) return true;
        }
        return false;
    }

    public void removeData(int pos) {
        // pos must be a valid index, or List.remove throws IndexOutOfBoundsException. Later items
        // shift down by one, and the rebuild below gives their chips matching indices.
        dataList.remove(pos);
        updateView();
        if (onChangedListener != null) {
            onChangedListener.onChanged(this);
        }

    }

    public void setEditorView(View view) {
        this.editorView = view;
        updateView();
        if (onChangedListener != null) {
            onChangedListener.onChanged(this);
        }
    }

    public void clear() {
        dataList.clear();
        updateView();
        if (onChangedListener != null) {
            onChangedListener.onChanged(this);
        }
    }

    public int countDatas() {
        return dataList.size();
    }

    private void updateView() {
        // Removes every child, the editor included, and recreates the chips so that each delete
        // listener's index matches its position in dataList.
        removeAllViews();
        int pos = 0;
        for (IdNameData data : dataList) {
            // Inflated without a parent, so the layout root's layout_ attributes are dropped;
            // addView then gives it default params, which carry no margins.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_tabor_selection, null);
            TextView textView = v.findViewById(R.id.textView);
            textView.setText(data.name);
            addView(v);

            // pos++ binds each chip to its index, then moves on to the next one.
            v.findViewById(R.id.deleteView).setOnClickListener(new ClickOnDeleteListener(pos++));
        }

        final int margin = getResources().getDimensionPixelSize(R.dimen.multi_selection_spinner_margin);
        // 12dp and 36dp converted to pixels for the current display.
        int leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        int editorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        // A fixed 36dp height and wrapping width. As a MarginLayoutParams, its zero margins are
        // what the parent layout reads.
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                editorHeight);
        lp.gravity = Gravity.CENTER_VERTICAL;
        editorView.setPadding(leftMargin, margin, 0, 0);
        // The editor is always the last child, after every chip.
        addView(editorView, lp);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setOnChangedListener(OnChangedListener onChangedListener) {
        this.onChangedListener = onChangedListener;

    }

    public interface OnDeleteListener {
        void onDelete(TaborMultiSelectionView view, int localPos);
    }

    public interface OnChangedListener {
        void onChanged(TaborMultiSelectionView view);
    }

    /**
     * Carries the chip index captured in updateView and forwards it to onDeleteListener when one
     * is set.
     */
    private class ClickOnDeleteListener implements OnClickListener {

        private final int localPos;

        public ClickOnDeleteListener(int localPos) {
            this.localPos = localPos;
        }

        @Override
        public void onClick(View v) {
            if (onDeleteListener != null) {
                onDeleteListener.onDelete(TaborMultiSelectionView.this, localPos);
            }
        }
    }
}
