/*
 * Binds the debug slider layout to typed fields: three custom checkboxes, three plain EditText
 * views and one custom slider. inflate creates the view tree and always routes its root through
 * bind. bind resolves the ids in a fixed order and returns a complete binding only if all seven
 * views exist, otherwise it throws naming the first absent one.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.quanotro.taborcomponents.TaborComponentCheckbox;
import ru.quanotro.taborcomponents.TaborComponentSlider;
import ru.dalmenix.search.R;

/**
 * A LinearLayout root plus seven final view references; headlineEditText, maxEditText and
 * minEditText are plain EditText, the rest come from the custom component classes.
 */
public final class ActivityDebugComponentsSliderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TaborComponentCheckbox darkCheckBox;

    @NonNull
    public final TaborComponentCheckbox enabledCheckBox;

    @NonNull
    public final EditText headlineEditText;

    @NonNull
    public final TaborComponentCheckbox isRangedCheckBox;

    @NonNull
    public final EditText maxEditText;

    @NonNull
    public final EditText minEditText;

    @NonNull
    public final TaborComponentSlider sliderView;

    /**
     * Private, so a binding is created only by bind, after every lookup has produced a non-null
     * view.
     */
    private ActivityDebugComponentsSliderBinding(@NonNull LinearLayout rootView,
            @NonNull TaborComponentCheckbox darkCheckBox,
            @NonNull TaborComponentCheckbox enabledCheckBox, @NonNull EditText headlineEditText,
            @NonNull TaborComponentCheckbox isRangedCheckBox, @NonNull EditText maxEditText,
            @NonNull EditText minEditText, @NonNull TaborComponentSlider sliderView) {
        this.rootView = rootView;
        this.darkCheckBox = darkCheckBox;
        this.enabledCheckBox = enabledCheckBox;
        this.headlineEditText = headlineEditText;
        this.isRangedCheckBox = isRangedCheckBox;
        this.maxEditText = maxEditText;
        this.minEditText = minEditText;
        this.sliderView = sliderView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root that bind cast to LinearLayout.
        return rootView;
    }

    @NonNull
    public static ActivityDebugComponentsSliderBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with a null parent and no attach; the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDebugComponentsSliderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's root rather than parent, which
        // bind needs; parent, if non-null, still shapes the layout params.
        View root = inflater.inflate(R.layout.activity_debug_components_slider, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null; attachment
            // precedes bind, so a failing bind leaves the root attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDebugComponentsSliderBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one ends the block with its id.
        int id;
        missingId: {
            // Order matters only for the error: if minEditText and sliderView are both absent,
            // minEditText is reached first and named.
            id = mint.dating.R.id.darkCheckBox;
            TaborComponentCheckbox darkCheckBox = rootView.findViewById(id);
            if (darkCheckBox == null) {
                break missingId;
            }

            id = mint.dating.R.id.enabledCheckBox;
            TaborComponentCheckbox enabledCheckBox = rootView.findViewById(id);
            if (enabledCheckBox == null) {
                break missingId;
            }

            id = mint.dating.R.id.headlineEditText;
            // findViewById matches rootView itself or any descendant with this id.
            EditText headlineEditText = rootView.findViewById(id);
            if (headlineEditText == null) {
                break missingId;
            }

            id = mint.dating.R.id.isRangedCheckBox;
            TaborComponentCheckbox isRangedCheckBox = rootView.findViewById(id);
            if (isRangedCheckBox == null) {
                break missingId;
            }

            id = mint.dating.R.id.maxEditText;
            EditText maxEditText = rootView.findViewById(id);
            if (maxEditText == null) {
                break missingId;
            }

            id = mint.dating.R.id.minEditText;
            EditText minEditText = rootView.findViewById(id);
            if (minEditText == null) {
                break missingId;
            }

            id = mint.dating.R.id.sliderView;
            TaborComponentSlider sliderView = rootView.findViewById(id);
            if (sliderView == null) {
                break missingId;
            }

            // All seven views exist at this point; the cast to LinearLayout throws
            // ClassCastException if the layout's root is some other type.
            return new ActivityDebugComponentsSliderBinding((LinearLayout) rootView, darkCheckBox,
                    enabledCheckBox, headlineEditText, isRangedCheckBox, maxEditText, minEditText,
                    sliderView);
        }
        // Reached only by a break; id holds the failing constant, and getResourceName throws
        // Resources.NotFoundException if the id is not in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
