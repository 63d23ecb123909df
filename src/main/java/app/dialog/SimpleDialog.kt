/*
 * Renders DialogContent inside DialogSurface, wrapped in AppTheme, with no arguments or state of
 * its own.
 */
package app.dialog

import androidx.compose.runtime.Composable
import app.theme.AppTheme

class SimpleDialog :
    ComposeDialog()
{
    @Composable
    override fun drawContent() {
        AppTheme {
            DialogSurface()
            {
                DialogContent()
            }
        }
    }
}
