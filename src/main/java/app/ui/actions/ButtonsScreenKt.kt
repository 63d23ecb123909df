/*
 * Builds a scrolling catalogue of the app's button components, grouped under centred headings for
 * filled, outlined, tonal and other buttons. Each group steps through sizes and variants and pairs
 * some configurations with a disabled copy, so each look can be compared side by side. Gaps
 * between entries are made with Spacer or the app's Divider. All click handlers and menu actions
 * are empty lambdas, so the screen only displays the components.
 */
package app.ui.actions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.ButtonVariant
import app.location.ui.StyledButton
import app.location.ui.StyledButton2
import app.location.ui.ActionButton2
import app.location.ui.TextButton
import app.location.ui.OverflowMenu
import app.util.Divider
import app.buttons.ButtonsViewModel
import app.vo.MenuItemVO

/**
 * The viewModel() default resolves a ButtonsViewModel from the nearest ViewModelStoreOwner, so
 * callers such as ButtonStatesContent can call Buttons() without arguments.
 */
@Composable
fun Buttons(
    viewModel: ButtonsViewModel = viewModel()
) {
    // verticalScroll lets the stacked buttons extend past the screen height, and
    // rememberScrollState keeps the scroll offset across recompositions. Padding comes before the
    // scroll modifier, so the 16 dp inset stays fixed around the scrolling content.
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(16.dp)
        .verticalScroll(rememberScrollState())) {

        // Modifier.align comes from the Column's scope and centres only this heading, while the
        // buttons keep the Column's default start alignment.
        Text(
            text = "Filled",
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 8.dp)
        )

        // Filled section: StyledButton at XL, L, the default size, S and XS, in primary, brand and
        // danger variants.
        StyledButton(
            text = "Primary XL",
            size = ButtonSize.XL,
            onClick = {}
        )

        Spacer(modifier = Modifier.height(8.dp))

        // isEnabled = false renders the same size and variant as the entry above in its disabled
        // state, so the two can be compared directly.
        StyledButton(
            text = "Disabled",
            size = ButtonSize.XL,
            isEnabled = false,
            onClick = {}
        )

        // The gap element alternates between Spacer and the Divider from app.util, and both get a
        // height of 8 dp.
        Divider(modifier = Modifier.height(8.dp))

        StyledButton(
            text = "Primary L",
            size = ButtonSize.L,
            onClick = {}
        )

        Divider(modifier = Modifier.height(8.dp))

        StyledButton(
            text = "Brand L",
            size = ButtonSize.L,
            variant = ButtonVariant.BRAND,
            onClick = {}
        )

        Spacer(modifier = Modifier.height(8.dp))

        StyledButton(
            text = "Disabled",
            size = ButtonSize.L,
            variant = ButtonVariant.BRAND,
            isEnabled = false,
            onClick = {}
        )

        Spacer(modifier = Modifier.height(8.dp))

        // No size argument is passed, so StyledButton's default size applies, and the label marks
        // this entry as M.
        StyledButton(
            text = "Primary M",
            onClick = {}
        )

        Divider(modifier = Modifier.height(8.dp))

        // DANGER appears only at the default size, with its disabled pair just below.
        StyledButton(
            text = "Danger M",
            variant = ButtonVariant.DANGER,
            onClick = {}
        )

        Spacer(modifier = Modifier.height(8.dp))

        StyledButton(
            text = "Disabled",
            variant = ButtonVariant.DANGER,
            isEnabled = false,
            onClick = {}
        )

        Divider(modifier = Modifier.height(8.dp))

        StyledButton(
            text = "Primary S",
            size = ButtonSize.S,
            onClick = {}
        )

        Divider(modifier = Modifier.height(8.dp))

        StyledButton(
            text = "Primary XS",
            size = ButtonSize.XS,
            onClick = {}
        )

        Divider(modifier = Modifier.height(8.dp))

        // This heading and the Tonal one use 16 dp bottom padding instead of the 8 dp of the first
        // heading.
        Text(
            text = "Outlined",
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 16.dp)
        )

        // Outlined section repeats the filled order with StyledButton2 but has no danger variant,
        // and only XL and brand L get disabled copies.
        StyledButton2(
            text = "Outlined XL",
            size = ButtonSize.XL,
            onClick = {}
        )

        Spacer(modifier = Modifier.height(8.dp))

        StyledButton2(
            text = "Disabled",
            size = ButtonSize.XL,
            isEnabled = false,
            onClick = {}
        )

        Spacer(modifier = Modifier.height(8.dp))

        StyledButton2(
            text = "Outlined L",
            size = ButtonSize.L,
            onClick = {}
        )

        Spacer(modifier = Modifier.height(8.dp))

        StyledButton2(
            text = "Brand L",
            size = ButtonSize.L,
            variant = ButtonVariant.BRAND,
            onClick = {}
        )

        Spacer(modifier = Modifier.height(8.dp))

        StyledButton2(
            text = "Disabled",
            size = ButtonSize.L,
            variant = ButtonVariant.BRAND,
            isEnabled = false,
            onClick = {}
        )

        Spacer(modifier = Modifier.height(8.dp))

        StyledButton2(
            text = "Outlined M",
            onClick = {}
        )

        Spacer(modifier = Modifier.height(8.dp))

        StyledButton2(
            text = "Outlined S",
            size = ButtonSize.S,
            onClick = {}
        )

        Spacer(modifier = Modifier.height(8.dp))

        StyledButton2(
            text = "Out XS",
            size = ButtonSize.XS,
            onClick = {}
        )

        Divider(modifier = Modifier.height(8.dp))

        Text(
            text = "Tonal",
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 16.dp)
        )

        // Tonal section uses ActionButton2 with the same order of sizes, variants and disabled
        // copies as the outlined section.
        ActionButton2(
            text = "Tonal XL",
            size = ButtonSize.XL,
            onClick = {}
        )

        Spacer(modifier = Modifier.height(8.dp))

        ActionButton2(
            text = "Disabled",
            size = ButtonSize.XL,
            isEnabled = false,
            onClick = {}
        )

        Spacer(modifier = Modifier.height(8.dp))

        ActionButton2(
            text = "Tonal L",
            size = ButtonSize.L,
            onClick = {}
        )

        Spacer(modifier = Modifier.height(8.dp))

        ActionButton2(
            text = "Brand L",
            size = ButtonSize.L,
            variant = ButtonVariant.BRAND,
            onClick = {}
        )

        Spacer(modifier = Modifier.height(8.dp))

        ActionButton2(
            text = "Disabled",
            size = ButtonSize.L,
            variant = ButtonVariant.BRAND,
            isEnabled = false,
            onClick = {}
        )

        Spacer(modifier = Modifier.height(8.dp))

        ActionButton2(
            text = "Tonal M",
            onClick = {}
        )

        Spacer(modifier = Modifier.height(8.dp))

        ActionButton2(
            text = "Tonal S",
            size = ButtonSize.S,
            onClick = {}
        )

        Spacer(modifier = Modifier.height(8.dp))

        ActionButton2(
            text = "Tonal XS",
            size = ButtonSize.XS,
            onClick = {}
        )

        Divider(modifier = Modifier.height(8.dp))

        // Vertical padding puts 16 dp both above and below this last heading.
        Text(
            text = "Other",
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(vertical = 16.dp)
        )

        // The two text buttons sit side by side, and fillMaxWidth gives the Row the Column's full
        // inner width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // isEnabled = true is passed explicitly here, while the second TextButton relies on
            // the component's default.
            TextButton(
                text = "SAVE",
                isEnabled = true,
                onClick = {}
            )

            // Inside a Row the Divider is given a 12 dp width instead of a height, so it separates
            // the two buttons horizontally.
            Divider(modifier = Modifier.width(12.dp))

            TextButton(
                text = "Link button",
                onClick = {}
            )
        }

        Divider(modifier = Modifier.height(8.dp))

        // The overflow menu receives five MenuItemVO entries, each with a fixed Russian title and
        // an empty action. The names are written fully qualified even though the same types are
        // also imported.
        app.location.ui.OverflowMenu(
            items = listOf(
                app.vo.MenuItemVO(
                    title = "Добавить в игнор",
                    action = {}
                ),
                app.vo.MenuItemVO(
                    title = "Пожаловаться",
                    action = {}
                ),
                app.vo.MenuItemVO(
                    title = "Удалить переписку",
                    action = {}
                ),
                app.vo.MenuItemVO(
                    title = "Подарить VIP",
                    action = {}
                ),
                app.vo.MenuItemVO(
                    title = "Сделать подарок",
                    action = {}
                ),
            )
        )
    }
}
