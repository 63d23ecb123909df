/*
 * Renders one dropdown menu row from a MenuItemVO, with an optional icon placed before the title.
 * A click runs the item's own action and then the optional actionAfterClick. Two previews render
 * the same sample column inside MainTheme, once in light and once in night UI mode, so a row
 * without an icon and a row with one can be compared.
 */
package ru.dalmenix.search2.core_ui.components

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.data.MenuItemVO
import ru.dalmenix.search2.core_ui.theme.MainTheme

@Composable
fun MenuItem(
    data: MenuItemVO,
    actionAfterClick: (() -> Unit)? = null,
) {
    // The item's action runs before actionAfterClick, so a caller's follow-up, such as hiding the
    // menu, always sees the action already invoked.
    DropdownMenuItem(
        onClick = {
            data.action.invoke()
            actionAfterClick?.invoke()
        },
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 4.dp)
    ) {
        // With no icon, both the Icon and its 12 dp Spacer are skipped, so the title starts at the
        // 20 dp padding rather than at 20 + 24 + 12 = 56 dp.
        data.icon?.let {
            Icon(
                modifier = Modifier.width(24.dp),
                painter = it,
                contentDescription = data.title,
            )
            Spacer(modifier = Modifier.width(12.dp))
        }
        Text(
            text = data.title,
            style = MainTheme.typography.menuItemLabel,
        )
    }
}

@Composable
@Preview(showBackground = true, name = "Кнопки (light)", uiMode = UI_MODE_NIGHT_NO)
private fun PreviewLight() {
    PreviewMenu()
}

@Composable
@Preview(showBackground = true, name = "Кнопки (dark)", uiMode = UI_MODE_NIGHT_YES)
private fun PreviewDark() {
    PreviewMenu()
}

@Composable
private fun PreviewMenu() {
    MainTheme {
        Column {
            MenuItem(
                MenuItemVO(
                    "Перейти в анкету",
                    action = {}
                )
            )
            // This second sample passes the icon painter by position as the second argument, after
            // the title.
            MenuItem(
                MenuItemVO(
                    "Пожаловаться",
                    painterResource(R.drawable.icn_sm_danger_red),
                    {}
                )
            )
        }
    }
}
