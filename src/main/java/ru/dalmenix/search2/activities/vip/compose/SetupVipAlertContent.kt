/*
 * Composable wrapper that draws VipAlertDialog from the held dialog state, passing onClick as the
 * confirm listener and onDismissClick as the dismiss listener.
 */
package ru.dalmenix.search2.activities.vip.compose

import app.vip2.DialogScreenState
import androidx.compose.runtime.Composable

class SetupVipAlertContent(
    private val state: DialogScreenState,
    private val onClick: () -> Unit,
    private val onDismissClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        VipAlertDialog(
            state,
            confirmListener = onClick,
            dismissListener = onDismissClick
        )
    }
}
