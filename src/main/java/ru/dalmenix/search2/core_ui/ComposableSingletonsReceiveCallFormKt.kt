/*
 * Holds fixed composable lambdas as properties of one object, so each is built once and can be
 * reused wherever the property is read. Two call ReceiveCallForm with the same string resource,
 * and one draws the icn_sm_copy_grey drawable.
 */
package ru.dalmenix.search2.core_ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.dalmenix.search.R

object ComposableSingletonsReceiveCallFormKt {
    /**
     * Empty body, so invoking it emits no UI.
     */
    internal val lambda703510090: @Composable () -> Unit = {}
    internal val lambda1063256423: @Composable () -> Unit =
        {
            ReceiveCallForm(
                stringResource(id = R.string.restore_passowrd_confirm_phone)
            )
        }
    /**
     * Same text as lambda1063256423, but the remaining three arguments are given by position as
     * null, null and true.
     */
    internal val lambdaMinus893429187: @Composable () -> Unit =
        {
            ReceiveCallForm(
                stringResource(id = R.string.restore_passowrd_confirm_phone),
                null,
                null,
                true
            )
        }
    /**
     * A null contentDescription leaves the icon without an accessibility label, and the size
     * modifier fixes it at 24 dp square whatever the painter's own size is.
     */
    internal val lambdaMinus1014374418: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.icn_sm_copy_grey),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(id = R.color.tabor_base_secondary_text_color)
        )
    }
}
