/*
 * Wraps FlatDialogContent in FlatDialogSurface; dismissable defaults to true unless the message is
 * an AnnotatedString, which left-aligns the text.
 */
package app.dialog3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import dialog.DialogVariant.InfoDialog

@Composable fun FlatDialog(data: InfoDialog, dismissable: Boolean = data.dialogData.message !is AnnotatedString, content: (@Composable ColumnScope.() -> Unit)? = null) { FlatDialogSurface(data) { FlatDialogContent(data, content, dismissable) } }
