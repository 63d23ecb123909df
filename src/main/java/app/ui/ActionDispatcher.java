/*
 * Runs one of three actions chosen by kind, each expecting a different payload type: 0 a
 * CombinedClickNode, 1 an InputNode, and any other value a NotFriendDialog. A payload of the wrong
 * type fails with a ClassCastException. Kind 0 reports the long click as handled, kind 1 keeps the
 * node's focus job in step with its focus, and the default returns the dialog's details string.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import app.actions.InputFocusTask;
import app.actions.InputNode;

import coroutines.BuildersKt;
import coroutines.ProfileCompletionHandler;

import app.dialog.NotFriendDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nodes.NodeLocals;

import platform.ContextLocals;
import platform.WindowState;

/**
 * Zero-argument action: runs an optional long-click callback, syncs an input
 * node's focus job, or reads the details argument of a dialog.
 */
public final class ActionDispatcher implements Function0 {
    /**
     * Selects the branch in invoke; every value other than 0 and 1 falls to the dialog branch.
     */
    public final int kind;
    public final Object payload;

    public ActionDispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Function0 function0 = ((CombinedClickNode) payload).onLongClick;
                if (function0 != null) {
                    function0.invoke();
                }
                // Returns true even when no long-click callback is set.
                return Boolean.TRUE;
            }
            case 1: {
                InputNode inputNode = (InputNode) payload;
                // Refreshes the window state from the composition local before the focus checks
                // below read the node.
                inputNode.windowState = (WindowState) NodeLocals.currentValueOf(inputNode, ContextLocals.localWindowInfo);
                inputNode.focusState.enabled = inputNode.isFocused();
                // Launches the focus task only when focused and no job is held, so repeated calls
                // while focused do not start a second job.
                if (inputNode.isFocused() && inputNode.job == null) {
                    inputNode.job = BuildersKt.launch(inputNode.getCoroutineScope(), null, null, new InputFocusTask(inputNode, null), 3);
                } else if (!inputNode.isFocused()) {
                    // When focus is lost, any held job is cancelled and the reference cleared, so
                    // the next focus gain launches a fresh one.
                    ProfileCompletionHandler profileCompletionHandler = inputNode.job;
                    if (profileCompletionHandler != null) {
                        profileCompletionHandler.cancel(null);
                    }
                    inputNode.job = null;
                }
                return Unit.INSTANCE;
            }
            default: {
                Fragment fragment = (NotFriendDialog) payload;
                NotFriendDialog.Companion companion = NotFriendDialog.Companion;
                // requireArguments throws when the fragment has no arguments; getString returns
                // null when the key is absent.
                return fragment.requireArguments().getString("DETAILS_ARG");
            }
        }
    }
}
