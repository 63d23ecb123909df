/*
 * Modifier node contract that receives native key events in a preview pass and in a regular pass.
 */
package app.keyinput

import android.view.KeyEvent

import androidx.compose.ui.node.DelegatableNode

interface KeyEventHandler : DelegatableNode {
    fun onPreviewKeyEvent(event: KeyEvent): Boolean
    fun onKeyEvent(event: KeyEvent): Boolean
}
