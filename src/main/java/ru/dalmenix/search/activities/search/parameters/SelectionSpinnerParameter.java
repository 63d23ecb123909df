/*
 * Shows a labelled dropdown filled from a string-array resource and copies its selection to and
 * from a public int field of SearchData, found by name through reflection. onCreateView must run
 * before prepareSearchData or onAttachSearchData, because both read the spinner it creates. The
 * field value 0 and the spinner's -1 (nothing selected) stand for each other in both directions.
 */
package ru.dalmenix.search.activities.search.parameters;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.annimon.stream.Stream;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.widgets.SelectWidget;
import ru.dalmenix.structures.IdNameData;
import ru.dalmenix.search2.data.SearchData;

public class SelectionSpinnerParameter extends SearchParameter {

    /**
     * String resource id, used both for the base class and as the headline text.
     */
    private final int hint;
    /**
     * Resource id of a string array whose entries become the dropdown items.
     */
    private final int variants;
    private final String fieldName;
    protected SelectWidget spinner;

    public SelectionSpinnerParameter(int hint, int variants, String fieldName) {
        super(hint);
        this.hint = hint;
        this.variants = variants;
        this.fieldName = fieldName;
    }

    @Override
    public View onCreateView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        String[] array = context.getResources().getStringArray(variants);
        // mapIndexed gives each item its array index as id; the ArrayList wrapper makes the list
        // mutable for the removal below.
        List<IdNameData> items = new ArrayList<>(Stream.of(array).mapIndexed(IdNameData::new).toList());
        // The first entry is dropped but the others keep their indexes, so for {a, b, c} the items
        // are (1, b) and (2, c). The array must have at least one entry, or remove throws.
        items.remove(0);

        spinner = new SelectWidget(context, null);
        spinner.setHint("Не важно");
        spinner.setItems(items);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.margin_12);
        layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.margin_4);
        layout.addView(createHeadLine(context, context.getString(hint), null), layoutParams);
        layout.addView(spinner);
        return layout;
    }

    @Override
    public void prepareSearchData(SearchData data) {
        try {
            // getField finds only public fields. Any failure, such as a missing or non-int field,
            // is printed and leaves data unchanged.
            Field field = data.getClass().getField(fieldName);
            if (spinner.getSelectedId() == -1) {
                field.set(data, 0);
            } else {
                field.set(data, spinner.getSelectedId());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onAttachSearchData(final SearchData searchData) {
        final Class<?> target = searchData.getClass();
        try {
            final Field targetField = target.getField(fieldName);
            // The cast expects an int field; any other type throws and is caught below.
            int value = (int) targetField.get(searchData);
            if (value == 0) {
                spinner.setSelectedId(-1);
            } else {
                spinner.setSelectedId(value);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
