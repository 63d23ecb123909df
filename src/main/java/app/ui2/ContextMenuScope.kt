/*
 * Supplies the layout, offset and key handler that a shown context menu uses.
 */
package app.ui2

import f3.z_2
import m2.f_2
import app.text4.d_2

interface ContextMenuScope {
    fun getLayoutFor(value: z_2): f_2
    fun getOffsetFor(value: z_2): Long
    fun getKeyHandler(): d_2
}
