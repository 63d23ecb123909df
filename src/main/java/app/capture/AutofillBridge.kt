/*
 * Declares the calls used to report virtual view structures for capture: creating child structures
 * under a parent id, setting their text, flushing, and reporting views that disappear.
 */
package app.capture

import android.view.ViewStructure
import android.view.autofill.AutofillId
import app.structure.StructureCompat

/**
 * Session used to report virtual view structures for capture.
 */
internal interface AutofillBridge {
    fun flush()
    fun setText(autofillId: AutofillId, text: String)
    fun createChild(parentId: AutofillId, virtualId: Long): StructureCompat?
    fun onProvideStructure(structure: ViewStructure?)
    fun notifyViewDisappeared(autofillId: AutofillId)
    fun findAutofillId(virtualId: Long): AutofillId?
}
