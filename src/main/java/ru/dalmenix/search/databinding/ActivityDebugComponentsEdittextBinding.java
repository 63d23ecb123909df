/*
 * Binds the debug text-field layout, whose root is a ScrollView, to nine typed fields: two custom
 * checkboxes and seven custom edit texts. inflate creates the tree and always hands its root to
 * bind. bind resolves each id in a fixed order and either returns a fully populated binding or
 * throws on the first absent view. No state is shared beyond the final fields set once at
 * construction.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.quanotro.taborcomponents.TaborComponentCheckbox;
import ru.quanotro.taborcomponents.TaborComponentEditText;
import ru.dalmenix.search.R;

/**
 * Unlike the other debug bindings here, this root type is ScrollView, so getRoot returns a
 * ScrollView.
 */
public final class ActivityDebugComponentsEdittextBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TaborComponentCheckbox darkCheckBox;

    @NonNull
    public final TaborComponentEditText editTextError;

    @NonNull
    public final TaborComponentEditText editTextSuccess;

    @NonNull
    public final TaborComponentEditText editTextWithHeader;

    @NonNull
    public final TaborComponentEditText editTextWithLeft;

    @NonNull
    public final TaborComponentEditText editTextWithPassword;

    @NonNull
    public final TaborComponentEditText editTextWithRight;

    @NonNull
    public final TaborComponentEditText editTextWithoutHeader;

    @NonNull
    public final TaborComponentCheckbox enabledCheckBox;

    /**
     * Private; reachable only through bind, which guarantees all ten references are non-null.
     */
    private ActivityDebugComponentsEdittextBinding(@NonNull ScrollView rootView,
            @NonNull TaborComponentCheckbox darkCheckBox,
            @NonNull TaborComponentEditText editTextError,
            @NonNull TaborComponentEditText editTextSuccess,
            @NonNull TaborComponentEditText editTextWithHeader,
            @NonNull TaborComponentEditText editTextWithLeft,
            @NonNull TaborComponentEditText editTextWithPassword,
            @NonNull TaborComponentEditText editTextWithRight,
            @NonNull TaborComponentEditText editTextWithoutHeader,
            @NonNull TaborComponentCheckbox enabledCheckBox) {
        this.rootView = rootView;
        this.darkCheckBox = darkCheckBox;
        this.editTextError = editTextError;
        this.editTextSuccess = editTextSuccess;
        this.editTextWithHeader = editTextWithHeader;
        this.editTextWithLeft = editTextWithLeft;
        this.editTextWithPassword = editTextWithPassword;
        this.editTextWithRight = editTextWithRight;
        this.editTextWithoutHeader = editTextWithoutHeader;
        this.enabledCheckBox = enabledCheckBox;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the ScrollView that bind cast; it wraps the checkboxes and edit texts below it
        // in the layout.
        return rootView;
    }

    @NonNull
    public static ActivityDebugComponentsEdittextBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, leaving the root without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDebugComponentsEdittextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument makes inflate return the inflated ScrollView itself, which bind needs
        // as the search root; a given parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_debug_components_edittext, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; the view is attached before
            // bind checks its children.
            parent.addView(root);
        }
        // If bind throws, the root has already been added to parent when attachToParent was true.
        return bind(root);
    }

    @NonNull
    public static ActivityDebugComponentsEdittextBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one ends the block with its id.
        int id;
        missingId: {
            // The lookups mix mint.dating.R and ru.dalmenix.search.R constants. Each must equal the
            // id the inflated layout assigns, or bind fails there.
            id = mint.dating.R.id.darkCheckBox;
            // The order here is alphabetical by field name and decides which id is reported: with
            // editTextError and enabledCheckBox both absent, the loop breaks at editTextError and
            // enabledCheckBox is never looked up.
            TaborComponentCheckbox darkCheckBox = rootView.findViewById(id);
            if (darkCheckBox == null) {
                break missingId;
            }

            id = R.id.editTextError;
            TaborComponentEditText editTextError = rootView.findViewById(id);
            if (editTextError == null) {
                break missingId;
            }

            id = R.id.editTextSuccess;
            TaborComponentEditText editTextSuccess = rootView.findViewById(id);
            if (editTextSuccess == null) {
                break missingId;
            }

            id = mint.dating.R.id.editTextWithHeader;
            TaborComponentEditText editTextWithHeader = rootView.findViewById(id);
            if (editTextWithHeader == null) {
                break missingId;
            }

            id = R.id.editTextWithLeft;
            TaborComponentEditText editTextWithLeft = rootView.findViewById(id);
            if (editTextWithLeft == null) {
                break missingId;
            }

            id = R.id.editTextWithPassword;
            TaborComponentEditText editTextWithPassword = rootView.findViewById(id);
            if (editTextWithPassword == null) {
                break missingId;
            }

            id = R.id.editTextWithRight;
            TaborComponentEditText editTextWithRight = rootView.findViewById(id);
            if (editTextWithRight == null) {
                break missingId;
            }

            id = R.id.editTextWithoutHeader;
            TaborComponentEditText editTextWithoutHeader = rootView.findViewById(id);
            if (editTextWithoutHeader == null) {
                break missingId;
            }

            id = mint.dating.R.id.enabledCheckBox;
            TaborComponentCheckbox enabledCheckBox = rootView.findViewById(id);
            if (enabledCheckBox == null) {
                break missingId;
            }

            // Only after all nine lookups succeed is the root cast to ScrollView; a different root
            // type throws ClassCastException here instead of the missing-view message.
            return new ActivityDebugComponentsEdittextBinding((ScrollView) rootView, darkCheckBox,
                    editTextError, editTextSuccess, editTextWithHeader, editTextWithLeft,
                    editTextWithPassword, editTextWithRight, editTextWithoutHeader, enabledCheckBox
            );
        }
        // Reached only by a break; getResourceName converts the failing id to its full resource
        // name and throws Resources.NotFoundException itself if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
