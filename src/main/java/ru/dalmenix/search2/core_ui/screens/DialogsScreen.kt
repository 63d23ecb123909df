/*
 * Lays out a scrolling staging screen of buttons, each of which builds a sample dialog description
 * and hands it to the shared UiStagingModel through showDialog. Only the text-input sample feeds
 * anything back into this screen: saving copies the typed text into remembered state, and that
 * text then becomes the button's label. The other samples have empty click actions, so they show
 * how each dialog variant looks, from the bare danger DialogVO to the DialogDataVO wrappers that
 * carry a profile.
 */
package ru.dalmenix.search2.core_ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.dalmenix.search.R
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import ru.dalmenix.search2.core_ui.components.ButtonStyle
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.LinkButton
import ru.dalmenix.search2.core_ui.components.PrimaryButton
import ru.dalmenix.search2.presentation.ui.DialogType
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.search2.features.ui_staging.UiStagingModel

/**
 * The model defaults to viewModel(), so every call made without an argument shares the instance
 * scoped to the nearest ViewModelStoreOwner.
 */
@Composable
public fun DialogsScreen(
    model: UiStagingModel = viewModel()
) {
    // The 16dp padding is applied before verticalScroll, so it stays fixed around the scrolling
    // content. The remembered scroll state keeps the position across recompositions.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        //Text input dialog
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            // Remembered across recompositions and empty at first, so the label falls back to the
            // default edit text until something has been saved.
            var input by remember { mutableStateOf("") }
            // Text typed in the dialog, applied to input only on save
            var newText = input
            // newText is a plain local rather than remembered state, and both dialog lambdas built
            // in the same composition capture it. onValueChange writes each edit to it, and
            // onPositiveClick copies it into input. Cancelling leaves input unchanged. Each
            // recomposition of this Box starts newText again from input.
            LinkButton(
                text = input.ifEmpty { "Изменить" },
                icon = painterResource(id = R.drawable.ic_outline_edit_18px),
                underline = false,
                onClick = {
                    model.showDialog(
                        dialog = DialogDataVO.TextInputDialogVO(
                        data = DialogVO(
                            title = "Диалог ввода текста",
                            negative = "Отмена",
                            positive = "Сохранить",
                            onPositiveClick = { input = newText },
                        ),
                        value = input,
                        onValueChange = { newText = it },
                        placeholder = "Введите текст"
                    ))
                }
            )
        }

        // The danger sample that follows passes a bare DialogVO with DialogType.DANGER instead of
        // a DialogDataVO wrapper. Its positive action is empty, so confirming the delete changes
        // nothing.
        Spacer(modifier = Modifier.height(16.dp))

        // Danger dialog
        PrimaryButton(
            text = "Удалить",
            size = ButtonSize.S,
            style = ButtonStyle.DANGER,
            onClick = {
                model.showDialog(
                    DialogVO(
                        title = "Длинный заголовок и всё такое, и ещё",
                        text = "Вы действительно хотите удалить эту фотографию?",
                        type = DialogType.DANGER,
                        negative = "Отмена",
                        positive = "Удалить",
                        onPositiveClick = {}
                    )
                )
            }
        )

        // The wider 32dp gap sets the group of profile dialog samples apart from the single
        // samples above.
        Spacer(modifier = Modifier.height(32.dp))

        // The nested Column keeps Top and Start arrangement, so the three profile triggers stack
        // the same way as the outer content.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Of the three profile samples, only this one sets a neutral button and handler as
            // well as a positive one. It gives no title or negative text, so those fields keep
            // whatever DialogVO defaults to.
            LinkButton(
                text = "Block msg",
                underline = false,
                onClick = {
                    model.showDialog(
                        dialog = DialogDataVO.ProfileDialogVO(
                            data = DialogVO(
                                text = "Текстовое сообщение пользователю. Текстовое сообщение для пользователя.",
                                icon = R.drawable.ic_photo,
                                positive = "Подключить VIP",
                                onPositiveClick = {},
                                neutral = "Добавить фото",
                                onNeutralClick = {}
                            ),
                            profile = ProfileVO(
                                id = 1,
                                name = "Александра",
                                age = 34
                            )
                        )
                    )
                }
            )

            // The 16dp spacing between profile triggers matches the gap below the text-input
            // sample.
            Spacer(modifier = Modifier.height(16.dp))

            // This sample has the same shape as the one above but gives only a positive action and
            // uses the message icon. It also uses a different profile, with age 26 instead of 34.
            LinkButton(
                text = "A lot msg",
                underline = false,
                onClick = {
                    model.showDialog(
                        DialogDataVO.ProfileDialogVO(
                            data = DialogVO(
                                text = "Текстовое сообщение пользователю. Текстовое сообщение для пользователя.",
                                icon = R.drawable.ic_msg,
                                positive = "Подключить VIP",
                                onPositiveClick = {}
                            ),
                            profile = ProfileVO(
                                id = 1,
                                name = "Настя",
                                age = 26
                            )
                        )
                    )
                }
            )

            // This spacer keeps the last trigger in the group the same 16dp from the one above it.
            Spacer(modifier = Modifier.height(16.dp))

            // This sample has the same text, positive action and profile as the first profile
            // sample and differs only in its VIP icon. It also leaves out the neutral button.
            LinkButton(
                text = "To you",
                underline = false,
                onClick = {
                    model.showDialog(
                        DialogDataVO.ProfileDialogVO(
                            data = DialogVO(
                                text = "Текстовое сообщение пользователю. Текстовое сообщение для пользователя.",
                                icon = R.drawable.ic_vip,
                                positive = "Подключить VIP",
                                onPositiveClick = {}
                            ),
                            profile = ProfileVO(
                                id = 1,
                                name = "Александра",
                                age = 34
                            )
                        )
                    )
                }
            )
        }
    }
}
