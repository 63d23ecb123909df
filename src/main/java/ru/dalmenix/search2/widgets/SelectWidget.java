package ru.dalmenix.search2.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.binding.SpinnerBinding;
import app.listeners2.SelectTouchListener;
import app.listeners2.SelectWidgetInitAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import mint.dating.R;

import ru.dalmenix.structures.IdNameData;

/**
 * A framed drop-down list of id/name items. Position 0 of the list is a placeholder that shows the
 * hint and stands for "nothing selected" (id -1); the items follow it.
 */
public class SelectWidget extends FrameWidget {
    /**
     * Runs when a touch on the list is released, before the drop-down opens.
     */
    @SuppressWarnings("unchecked")
    public Function0<Unit> callback = (Function0<Unit>) new SelectWidgetInitAction();

    private final SpinnerBinding binding;
    private ItemsAdapter adapter;
    private String hint = "";
    private OnSelectListener selectListener = new NoopSelectWidgetListener();
    // The position that code selected last, or that was reported last: a selection event for it is
    // no choice of the user's (the spinner may report one selection more than once).
    private int knownPosition = -1;
    // The id to select; kept while the items do not hold it yet, so the order of setSelectedId and
    // setItems does not matter.
    private int pendingSelectedId = -1;

    public SelectWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_select, this);
        binding = SpinnerBinding.bind(this);
        // Several widgets on one screen share the spinner id, so the spinner keeps no saved state
        // of its own; the screens set items and selection again.
        binding.spinner.setSaveEnabled(false);
        binding.spinner.setOnItemSelectedListener(new SelectItemListener(this));
        binding.spinner.setOnTouchListener(new SelectTouchListener(this));
        setAdapter(new ArrayList<>());
    }

    public interface OnSelectListener {
        void onSelect(int id);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener != null ? listener : new NoopSelectWidgetListener();
    }

    public OnSelectListener getSelectListener() {
        return selectListener;
    }

    /**
     * True while the selection is the one code made or the one reported last, not a new choice of
     * the user's.
     */
    public boolean isSilentSelection() {
        return binding.spinner.getSelectedItemPosition() == knownPosition;
    }

    public void resetSilentSelection() {
        knownPosition = binding.spinner.getSelectedItemPosition();
    }

    public List<IdNameData> getItems() {
        return Collections.unmodifiableList(adapter.items);
    }

    /**
     * Replaces the items. The selected id stays selected when the new items hold it, otherwise
     * nothing is selected. The listener is not told.
     */
    public void setItems(List<? extends IdNameData> items) {
        if (!adapter.items.isEmpty()) {
            pendingSelectedId = getSelectedId();
        }
        setAdapter(new ArrayList<IdNameData>(items));
    }

    /**
     * The id of the selected item, or -1 when nothing is selected.
     */
    public int getSelectedId() {
        int position = binding.spinner.getSelectedItemPosition();
        if (position <= 0 || position > adapter.items.size()) {
            return -1;
        }
        return adapter.items.get(position - 1).id;
    }

    /**
     * Selects the item with this id without telling the listener; -1 or an id the items lack
     * selects nothing.
     */
    public void setSelectedId(int id) {
        pendingSelectedId = id;
        updateSelection();
    }

    public void updateSelection() {
        int position = adapter.positionOf(pendingSelectedId);
        knownPosition = position;
        if (position != binding.spinner.getSelectedItemPosition()) {
            binding.spinner.setSelection(position);
        }
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint != null ? hint : "";
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        binding.spinner.setEnabled(enabled);
    }

    private void setAdapter(List<IdNameData> items) {
        adapter = new ItemsAdapter(items);
        // A new adapter makes the spinner report its selection again.
        knownPosition = adapter.positionOf(pendingSelectedId);
        binding.spinner.setAdapter(adapter);
        binding.spinner.setSelection(knownPosition);
    }

    private final class ItemsAdapter extends BaseAdapter {
        final List<IdNameData> items;

        ItemsAdapter(List<IdNameData> items) {
            this.items = items;
        }

        int positionOf(int id) {
            if (id == -1) {
                return 0;
            }
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).id == id) {
                    return i + 1;
                }
            }
            return 0;
        }

        @Override
        public int getCount() {
            return items.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? null : items.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position == 0 ? -1 : items.get(position - 1).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return textView(android.R.layout.simple_spinner_item, position, convertView, parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Without a hint the placeholder is not offered in the drop-down.
            if (position == 0 && hint.isEmpty()) {
                View empty = new View(parent.getContext());
                empty.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                return empty;
            }
            return textView(android.R.layout.simple_spinner_dropdown_item, position,
                    convertView instanceof TextView ? convertView : null, parent);
        }

        private View textView(int layout, int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
            view.setText(position == 0 ? hint : items.get(position - 1).name);
            return view;
        }
    }
}
