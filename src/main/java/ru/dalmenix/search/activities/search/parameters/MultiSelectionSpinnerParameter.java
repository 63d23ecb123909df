/*
 * Lets the user pick several values from a string-array resource and stores their ids in a
 * SearchData field found by name through reflection. The array's first entry is dropped, and each
 * remaining entry becomes an IdNameData whose id is its array index, so ids start at 1. Tapping
 * the editor view opens a dialog of the values not yet chosen. The editor is hidden once all
 * values are chosen and shown again when one is removed. onGenderChanged can switch to a separate
 * female array, keeping only the chosen ids that the new array still has.
 */
package ru.dalmenix.search.activities.search.parameters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.widgets.MultiValueWidget;
import ru.dalmenix.structures.IdNameData;
import ru.dalmenix.search2.data.SearchData;
import ru.dalmenix.structures.enums.Gender;

public class MultiSelectionSpinnerParameter extends SearchParameter {
    private final int hint;
    /**
     * String-array resource ids. variantsFemale is 0 when the three-argument constructor is used,
     * meaning one array serves every gender.
     */
    private final int variants;
    private final int variantsFemale;
    /**
     * Name of a public SearchData field holding a collection of integer ids; Class.getField finds
     * only public fields.
     */
    private final String fieldName;

    private List<IdNameData> idNameList;

    private MultiValueWidget spinner;
    private View valueEditor;

    public MultiSelectionSpinnerParameter(int label, int variants, String fieldName) {
        super(label);

        this.hint = label;
        this.variants = variants;
        this.variantsFemale = 0;
        this.fieldName = fieldName;
    }

    public MultiSelectionSpinnerParameter(int label, int variants, int variantsFemale, String fieldName) {
        super(label);

        this.hint = label;
        this.variants = variants;
        this.variantsFemale = variantsFemale;
        this.fieldName = fieldName;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        valueEditor = LayoutInflater.from(context).inflate(R.layout.multi_selection_value_editor, null);

        spinner = new MultiValueWidget(context);
        spinner.setEditorView(valueEditor);

        // первый элемент массива вариантов не является выбираемым значением
        String[] variationNames = context.getResources().getStringArray(variants);
        // mapIndexed pairs each name with its index, e.g. entries [h, x, y] give (0,h), (1,x) and
        // (2,y); removing the head leaves ids 1 and 2.
        idNameList = new ArrayList<>(Stream.of(Arrays.asList(variationNames)).mapIndexed(IdNameData::new).toList());
        idNameList.remove(0);

        valueEditor.setOnClickListener(v -> {
            // The choices are rebuilt on each click from what is not yet in the widget, so the
            // dialog never offers a value already chosen.
            final List<IdNameData> availableIdNames = new ArrayList<>(idNameList);
            availableIdNames.removeAll(spinner.getItems());
            List<String> availableNames = Stream.of(availableIdNames).map(idName -> idName.name).toList();
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, availableNames);

            AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);

            builderSingle.setAdapter(arrayAdapter, (dialog, which) -> {
                // which indexes availableNames, which is in the same order as availableIdNames.
                spinner.addItem(availableIdNames.get(which));
                if (spinner.getItems().size() == idNameList.size()) {
                    valueEditor.setVisibility(View.GONE);
                }
            });
            builderSingle.show();
        });

        // Any removal frees at least one value, so the editor is made visible again.
        spinner.setOnRemoveItemListener((widget, position) -> {
            valueEditor.setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
        });

        LinearLayout.LayoutParams headlineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headlineParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.margin_12);
        headlineParams.leftMargin = (int) context.getResources().getDimension(R.dimen.margin_4);

        layout.addView(createHeadLine(context, context.getString(hint), null), headlineParams);
        layout.addView(spinner);

        return layout;
    }

    @Override
    public void prepareSearchData(@NonNull SearchData searchData) {
        try {
            // Failures such as an unknown field name or a field of another type are printed and
            // leave SearchData unchanged.
            Field field = searchData.getClass().getField(fieldName);
            field.set(searchData, Stream.of(spinner.getItems()).map(idName -> idName.id).toList());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachSearchData(@NonNull SearchData searchData) {
        try {
            Field field = searchData.getClass().getField(fieldName);
            Collection<Integer> ids = (Collection<Integer>) field.get(searchData);
            // The widget is cleared before the ids are read, and ids with no matching variant are
            // skipped.
            spinner.clear();

            for (Integer id : ids) {
                final Optional<IdNameData> head = Stream.of(idNameList).filter((item) -> item.id == id).findFirst();
                if (head.isPresent()) {
                    spinner.addItem(head.get());
                    if (spinner.getItems().size() == idNameList.size()) {
                        valueEditor.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGenderChanged(@NonNull Gender newGender) {
        // Male keeps the main array; Female or any other gender uses the female array when one was
        // given.
        int actualVariants = variants;
        if (newGender != Gender.Male && variantsFemale != 0) {
            actualVariants = variantsFemale;
        }

        // Chosen ids are saved before the list is rebuilt, then re-added where the new array still
        // has that index.
        List<Integer> items = Stream.of(spinner.getItems()).map(i -> i.id).toList();

        String[] variationNames = spinner.getContext().getResources().getStringArray(actualVariants);
        idNameList = new ArrayList<>(Stream.of(Arrays.asList(variationNames)).mapIndexed(IdNameData::new).toList());
        idNameList.remove(0);

        spinner.clear();
        for (Integer item : items) {
            final Optional<IdNameData> head = Stream.of(idNameList).filter((i) -> i.id == item).findFirst();
            if (head.isPresent()) {
                spinner.addItem(head.get());
                if (spinner.getItems().size() == idNameList.size()) {
                    valueEditor.setVisibility(View.GONE);
                }
            }
        }
    }
}
