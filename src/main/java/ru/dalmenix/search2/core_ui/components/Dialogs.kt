/*
 * Renders modal dialogs from a DialogVO. ModalDialog hosts content in a platform Dialog window
 * whose dismissal calls the VO's closeAction, and DialogSurface gives that content a fixed-width,
 * theme-coloured container. WinDialog builds on both: it stacks an optional header bar, an
 * optional message, caller content and a button row whose buttons fire the VO's actions.
 * TextInputDialog puts a TextArea into WinDialog's content slot, and the preview functions render
 * sample VOs in light and dark UI modes. Data flows one way, from the VO into layout; the only way
 * back out is through the VO's callbacks and the text change handler.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package ru.dalmenix.search2.core_ui.components

import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import ru.dalmenix.search.R
import ru.dalmenix.search2.presentation.ui.DialogType
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.theme.MainTheme

/**
 * Модальный диалог
 *
 * @param vo Параметры диалога
 * @param shape Фигура диалога
 * @param content Контент диалога
 */
@Composable
private fun ModalDialog(
    vo: DialogVO,
    shape: Shape,
    content: @Composable () -> Unit,
) {
    // A back press or outside tap calls closeAction only when it is non-null; with a null action,
    // dismissal does nothing and the dialog stays until the caller stops composing it.
    // usePlatformDefaultWidth = false drops the platform's default width limit so the surface's
    // own 310 dp width applies.
    Dialog(
        onDismissRequest = { vo.closeAction?.invoke() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        // The shape is passed through unchanged, so whatever shape the caller chose decides the
        // corner rounding of the visible card.
        DialogSurface(shape, content)
    }
}

/**
 * Контейнер содержимого диалога
 *
 * @param shape Фигура диалога
 * @param content Контент диалога
 */
@Composable
fun DialogSurface(
    shape: Shape = RoundedCornerShape(28.dp),
    content: @Composable () -> Unit,
) {
    // Width is fixed at 310 dp on every screen. The background comes from a colour resource picked
    // by the system dark-mode flag, not by the app theme. contentColor is set to onSurface so Text
    // inside inherits it without setting a colour.
    Surface(
        modifier = Modifier.width(310.dp),
        shape = shape,
        color = colorResource(
            id = if (isSystemInDarkTheme()) R.color.v3_dark500
            else R.color.taborWhite
        ),
        contentColor = MaterialTheme.colors.onSurface,
        content = content
    )
}

/**
 * Окно с заголовком. Имеет свой контейнер поэтому оборачивать его не нужно.
 *
 * @param data Данные диалога
 * @param shape Фигура диалога
 * @param content Содержимое
 */
@Composable
fun WinDialog(
    data: DialogVO,
    shape: Shape = MaterialTheme.shapes.large,
    content: (@Composable ColumnScope.() -> Unit)? = null,
) {
    // Both the header and the buttons sit inside the ModalDialog content, so they share the
    // surface's shape and width. The VO is passed through as well, so dismissal uses the same
    // closeAction as the close button.
    ModalDialog(
        vo = data,
        shape = shape,
    ) {
        // Sections are laid out top to bottom: header, message, caller content, buttons. A section
        // whose data is null is skipped entirely. For example, a VO with only a message shows just
        // the padded message text.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            //Заголовок
            if (data.title != null) {
                // The header is a separate full-width Surface with a fixed 40 dp height. It uses
                // dialog header colours from MainTheme instead of the dialog body's colours.
                Surface(
                    modifier = Modifier
                        .height(40.dp)
                        .fillMaxWidth(),
                    color = MainTheme.colors.dialogHeaderBg,
                    contentColor = MainTheme.colors.dialogHeaderContent,
                ) {
                    // fillMaxSize plus wrapContentSize(CenterStart) centres the title vertically
                    // in the 40 dp bar and keeps it at the start edge.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .wrapContentSize(Alignment.CenterStart)
                    ) {
                        // The surrounding null check already ensures a title here; the
                        // empty-string fallback only keeps the argument a non-null String.
                        Text(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                            text = data.title ?: "",
                            style = MainTheme.typography.winDialogTitle,
                        )
                    }
                }
            }

            //Сообщение
            if (data.message != null) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 18.dp)
                ) {
                    // This forces full content alpha for the message, so an alpha set by an
                    // enclosing provider does not fade it.
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                        // Binding data.message to a local val allows the smart cast. An
                        // AnnotatedString keeps its spans and styles, while any other value is
                        // shown through toString(); a plain String is therefore shown as is.
                        when (val message = data.message) {
                            is AnnotatedString -> Text(
                                text = message,
                                style = MainTheme.typography.winDialogMessage,
                            )
                            else -> Text(
                                text = message.toString(),
                                style = MainTheme.typography.winDialogMessage,
                            )
                        }
                    }
                }
            }

            //Содержимое
            content?.invoke(this)

            //Кнопки
            if (data.closeLabel != null || data.extLabel != null || data.doneLabel != null) {
                // The row appears when at least one label is set. Each visible button gets weight
                // 1f, so they split the width equally. For example, three buttons share 310 dp
                // minus 32 dp of side padding minus two spacer widths.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 4.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        ),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.End
                ) {
                    //Кнопка закрыть
                    if (data.closeLabel != null) {
                        // The close button needs only a label. Its click calls closeAction when
                        // present, the same action used on dismiss, so a label without an action
                        // draws a button that does nothing when clicked.
                        OutlinedButton(
                            modifier = Modifier.weight(1f),
                            text = data.closeLabel,
                            size = ButtonSize.XS,
                            onClick = {
                                data.closeAction?.invoke()
                            }
                        )
                    }

                    //Кнопка дополнительного действия
                    if (data.extLabel != null && data.extAction != null) {
                        // The extra button is drawn only when both its label and its action are
                        // set; a label alone omits it. The spacer is drawn together with the
                        // button, so the gap exists only when this button does.
                        Spacer(
                            modifier = Modifier.width(
                                width = dimensionResource(id = R.dimen.dialog_buttons_spacing)
                            )
                        )
                        // extAction is passed straight through as the click handler; the null
                        // check above lets it be used as a non-null function.
                        OutlinedButton(
                            modifier = Modifier.weight(1f),
                            text = data.extLabel,
                            size = ButtonSize.XS,
                            onClick = data.extAction
                        )
                    }

                    //Кнопка действия
                    if (data.doneLabel != null && data.doneAction != null) {
                        Spacer(
                            modifier = Modifier.width(
                                width = dimensionResource(id = R.dimen.dialog_buttons_spacing)
                            )
                        )
                        // The done button also needs both a label and an action. Its style follows
                        // the dialog type: PRIMARY maps to ButtonStyle.PRIMARY and DANGER to
                        // ButtonStyle.DANGER. The when is used as an expression with no else
                        // branch, so a new DialogType value will not compile until it is mapped
                        // here.
                        PrimaryButton(
                            modifier = Modifier.weight(1f),
                            text = data.doneLabel,
                            size = ButtonSize.XS,
                            style = when (data.type) {
                                DialogType.PRIMARY -> ButtonStyle.PRIMARY
                                DialogType.DANGER -> ButtonStyle.DANGER
                            },
                            onClick = data.doneAction
                        )
                    }
                }
            }
        }
    }
}

/**
 * Диалог ввода текста
 *
 * @param vo Данные для отображения
 */
@Composable
fun TextInputDialog(
    vo: DialogDataVO.TextInputDialogVO
) {
    // The shown text comes from vo.textValue and edits are reported to vo.onValueChange; this
    // dialog keeps no text state of its own. The title, message and buttons all come from
    // vo.dialogData through WinDialog.
    WinDialog(
        data = vo.dialogData,
    ) {
        // The full-width Box with 16 dp padding on every side sets the input's inset between the
        // message and the button row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            TextArea(
                value = vo.textValue,
                placeholder = vo.placeholderValue,
                onValueChange = vo.onValueChange
            )
        }
    }
}

//region Preview
@Composable
@Preview(
    name = "Диалог (light)",
    uiMode = Configuration.UI_MODE_NIGHT_NO,
    showBackground = true,
    showSystemUi = true,
    backgroundColor = 0x999999
)
/**
 * This preview and the dark one both render the same DialogPreview. Only uiMode differs between
 * them, and uiMode is what switches DialogSurface's background colour.
 */
private fun PreviewLight() {
    DialogPreview()
}

/**
 * With UI_MODE_NIGHT_YES, isSystemInDarkTheme returns true, so this preview shows the dark surface
 * colour resource.
 */
@Composable
@Preview(
    name = "Диалог (dark)",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true,
    showSystemUi = true,
    backgroundColor = 0x999999
)
private fun PreviewDark() {
    DialogPreview()
}

/**
 * Builds two sample VOs and shows them through every dialog entry point, inside MainTheme so the
 * MainTheme colours and typography resolve.
 */
@Composable
private fun DialogPreview() {
    MainTheme {
        // A minimal primary dialog with only a title, a message and a done button, so its button
        // row holds a single full-width primary button.
        val vo1 = DialogVO(
            type = DialogType.PRIMARY,
            title = "Окно с заголовком",
            message = "Дополнительный текст диалога, описывающий набор допустимых действий",
            doneLabel = "Ок",
            doneAction = {},
        )

        // Sets all three button labels and actions with the DANGER type, so the row shows close,
        // extra and a danger-styled done button sharing the width.
        val vo2 = DialogVO(
            type = DialogType.DANGER,
            title = "Опасное действие",
            message = "После нажатия этой кнопки, с вами случится ужасное",
            doneLabel = "Ок",
            doneAction = {},
            extLabel = "Подробнее",
            extAction = {},
            closeLabel = "Отмена",
            closeAction = {},
        )

        // The preview holds many dialogs and texts, more than fit on one screen, so the column
        // scrolls vertically and spaces its children evenly.
        Column(
            modifier = Modifier
                .background(colorResource(id = R.color.tabor_gray_bg))
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This block holds the explanatory usage text shown above the sample dialogs.
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The 48 dp padding and 16 dp spacing apply only to the usage text lines below.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(48.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Text(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = "Модальный диалог используется в ситуациях, когда требуется зафиксировать внимание пользователя:",
                        style = MainTheme.typography.p15,
                        color = colorResource(id = R.color.tabor_dark)
                    )
                    Text(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = "- результат какого-либо действия пользователя;",
                        style = MainTheme.typography.p15,
                        color = colorResource(id = R.color.tabor_dark)
                    )
                    Text(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = "- сообщение об ошибке;",
                        style = MainTheme.typography.p15,
                        color = colorResource(id = R.color.tabor_dark)
                    )
                    Text(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = "- общение или предоставление важной информации;",
                        style = MainTheme.typography.p15,
                        color = colorResource(id = R.color.tabor_dark)
                    )
                    Text(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = "- подтверждение действий;",
                        style = MainTheme.typography.p15,
                        color = colorResource(id = R.color.tabor_dark)
                    )
                    Text(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = "- контекстные хелпы;",
                        style = MainTheme.typography.p15,
                        color = colorResource(id = R.color.tabor_dark)
                    )
                    Text(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = "- уведомления;",
                        style = MainTheme.typography.p15,
                        color = colorResource(id = R.color.tabor_dark)
                    )
                    Text(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = "- обзоры и объявления.",
                        style = MainTheme.typography.p15,
                        color = colorResource(id = R.color.tabor_dark)
                    )
                }
            }
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // ModalDialog reads only closeAction from the VO. With an empty content lambda it
                // shows a bare surface, and vo1's title, message and buttons are not drawn.
                ModalDialog(
                    vo = vo1,
                    shape = MaterialTheme.shapes.large
                ) {}
            }
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Same as above with vo2: only its closeAction is wired to dismissal, and the
                // surface stays empty.
                ModalDialog(
                    vo = vo2,
                    shape = MaterialTheme.shapes.large
                ) {}
            }
            // Caller content runs after the message and before the button row, so this TextButton
            // sits between them.
            WinDialog(
                data = vo1,
                content = {
                    TextButton(
                        text = "TextButton",
                        size = ButtonSize.XS,
                        onClick = {}
                    )
                },
            )
            WinDialog(
                data = vo2,
                content = {
                    OutlinedButton(
                        text = "OutlinedButton",
                        size = ButtonSize.XS,
                        onClick = {}
                    )
                },
            )
            // With no content lambda, the content slot is null and skipped, leaving only the
            // header, message and buttons.
            WinDialog(
                data = vo1,
            )
            // The content lambda runs in ColumnScope, so the two buttons stack vertically above
            // the dialog's own button row.
            WinDialog(
                data = vo2,
                content = {
                    OutlinedButton(
                        text = "OutlinedButton",
                        size = ButtonSize.XS,
                        onClick = {}
                    )
                    TextButton(
                        text = "TextButton",
                        size = ButtonSize.XS,
                        onClick = {}
                    )
                },
            )
        }
    }
}
//endregion
