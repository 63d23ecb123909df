package ru.dalmenix.search2.presentation.ui.screens

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

// Copies the text collected so far into the dialog label state.
internal class DialogsScreenSetLabelAction(private val str: Ref.ObjectRef<String>, private val label: MutableState<String>): () -> Unit {

    /**
     * Reads str.element at call time, so the label gets the latest text.
     */
    override fun invoke() { setDialogLabel(label, str.element) }
}
