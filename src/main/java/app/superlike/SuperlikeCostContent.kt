/*
 * Lays out two cost rows in a column: the price from the sheet data, then its balance. Both rows
 * use the theme's text14 style and the same scale factor.
 */
package app.superlike

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.components.CostRow
import app.theme.AppThemes
import mint.dating.R

internal class SuperlikeCostContent(
    private val data: SuperlikeSheetData,
    private val scale: Float
) {

    @Composable
    operator fun invoke(receiver: ColumnScope) {
        val str = stringResource(R.string.fenbefen_superlike_cost)
        CostRow(
            str,
            data.price,
            AppThemes.appTheme.current.text14,
            scale,
            null
        )
        val str2 = stringResource(R.string.fenbefen_superlike_balance)
        // The balance row mirrors the price row's arguments so that both rows line up in style and
        // size.
        CostRow(
            str2,
            data.balance,
            AppThemes.appTheme.current.text14,
            scale,
            null
        )
    }
}
