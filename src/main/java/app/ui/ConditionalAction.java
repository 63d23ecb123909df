/*
 * Runs one of three actions on a payload whose type depends on kind: 0 a ScrollState, 1 a
 * RulesDialogBody, and any other value an et1 handed to et1.a. Only kind 0 leaves the switch
 * through break and returns the computed Boolean; the other branches return directly.
 */
package app.ui;

import androidx.fragment.app.DialogFragment;

import bundles.BundleFactory;

import app.links.UiExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.dialogs2.RulesDialogBody;

import tuples.Pair;

import yads.et1;

/**
 * Zero-argument action: checks whether scrolling can continue, or delivers
 * the create-post result and dismisses the rules dialog.
 */
public final class ConditionalAction implements Function0 {
    // State variables
    public final int kind;
    /**
     * Its real type is fixed only by the branch that casts it.
     */
    public final Object payload;

    public ConditionalAction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Boolean bool;
        switch (kind) {
            case 0: {
                ScrollState scrollState = (ScrollState) payload;
                // True only while the position is strictly below the maximum. Example: position 10
                // with maximum 10 gives false, and position 9 gives true.
                bool = Boolean.valueOf(scrollState.position.getIntValue() < scrollState.maxPosition.getIntValue());
                break;
            }
            case 1: {
                DialogFragment rulesDialogBody = (RulesDialogBody) payload;
                int stableMarker = RulesDialogBody.stableMarker;
                // Delivers the bundle, with extra.OPEN_CREATE_POST set to true, to the parent
                // before the dialog is dismissed.
                UiExtensionsKt.deliverResultToParent(rulesDialogBody, BundleFactory.bundleOf(new Pair("extra.OPEN_CREATE_POST", Boolean.TRUE)));
                rulesDialogBody.dismiss();
                return Unit.INSTANCE;
            }
            default:
                return et1.a((et1) payload);
        }
        return bool;
    }
}
