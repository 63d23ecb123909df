package ru.dalmenix.search2.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.listeners2.ItemRemoveListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import mint.dating.R;

import ru.dalmenix.structures.IdNameData;

/**
 * A list of chosen id/name values, one row each with a remove button, followed by an optional
 * editor view that adds values. The listeners get the widget and the number of values after the
 * change.
 */
public class MultiValueWidget extends LinearLayout {
    private final List<IdNameData> items = new ArrayList<>();
    private View editorView;
    private Function2<? super MultiValueWidget, ? super Integer, Unit> onAddItemListener;
    private Function2<? super MultiValueWidget, ? super Integer, Unit> onRemoveItemListener;

    public MultiValueWidget(Context context) {
        this(context, null);
    }

    public MultiValueWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public List<IdNameData> getItems() {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }

    /**
     * The editor stays below the values.
     */
    public void setEditorView(View view) {
        if (editorView != null) {
            removeView(editorView);
        }
        editorView = view;
        if (view != null) {
            if (view.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
    }

    public void setOnAddItemListener(Function2<? super MultiValueWidget, ? super Integer, Unit> listener) {
        onAddItemListener = listener;
    }

    public void setOnRemoveItemListener(Function2<? super MultiValueWidget, ? super Integer, Unit> listener) {
        onRemoveItemListener = listener;
    }

    public void addItem(IdNameData item) {
        items.add(item);
        View row = LayoutInflater.from(getContext()).inflate(R.layout.widget_multi_value_item, this, false);
        ((TextView) row.findViewById(R.id.multiValueItemText)).setText(item.name);
        row.findViewById(R.id.multiValueItemRemove).setOnClickListener(new ItemRemoveListener(this, row, item));
        addView(row, editorView != null ? indexOfChild(editorView) : getChildCount());
        if (onAddItemListener != null) {
            onAddItemListener.invoke(this, items.size());
        }
    }

    public void addItems(List<? extends IdNameData> values) {
        for (IdNameData value : values) {
            addItem(value);
        }
    }

    /**
     * Removes every value and keeps the editor; the remove listener is not told.
     */
    public void clear() {
        items.clear();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) != editorView) {
                removeViewAt(i);
            }
        }
    }

    /**
     * Removes the value shown by wrapView after a tap on its remove button.
     */
    public static void onItemRemoveClick(MultiValueWidget widget, View wrapView, IdNameData value) {
        widget.removeView(wrapView);
        widget.items.remove(value);
        if (widget.onRemoveItemListener != null) {
            widget.onRemoveItemListener.invoke(widget, widget.items.size());
        }
    }
}
