/*
 * Builds a demo stage for design-system components. Staging hosts a Scaffold whose title,
 * navigation icon, back handling and body all follow model.state, and HomeScreen, ButtonsScreen,
 * DialogsScreen and ImagesScreen are the bodies it switches between. Navigation works by writing
 * model.state: HomeScreen's plates move forward, and both the top-bar button and system back
 * return to HOME. Every screen gets its ScreenViewModel from viewModel(), which returns the same
 * instance for the same ViewModelStoreOwner, so they all share that state. No dialog is drawn
 * here; DialogsScreen only passes DialogVO and CustomDialog values to the model's showDialog and
 * showCustomDialog.
 */
package ru.dalmenix.search2.presentation.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import di.ServiceLocator
import kotlinx.coroutines.launch
import resources.DrawableResources
import resources.StringResources
import ru.dalmenix.search2.client.image_loader.ImageLoader
import ru.dalmenix.search2.loadBitmap
import ru.dalmenix.search2.presentation.ScreenViewModel
import ru.dalmenix.search2.presentation.ui.DialogType
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.presentation.ui.MenuItem
import ru.dalmenix.search2.presentation.ui.TaborTheme
import ru.dalmenix.search2.presentation.ui.TopBar
import ru.dalmenix.search2.presentation.ui.UserVO
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import ru.dalmenix.search2.presentation.ui.components.ButtonStyle
import ru.dalmenix.search2.presentation.ui.components.CommonPhoto
import ru.dalmenix.search2.presentation.ui.components.CustomDialog
import ru.dalmenix.search2.presentation.ui.components.OutlinedButton
import ru.dalmenix.search2.presentation.ui.components.PrimaryButton
import ru.dalmenix.search2.presentation.ui.components.TextArea
import ru.dalmenix.search2.presentation.ui.components.TonalButton
import ru.dalmenix.search2.presentation.ui.components.UserPhoto
import ru.dalmenix.search2.presentation.ui.components.actionPlate
import ru.dalmenix.search2.presentation.ui.components.linkButton
import ru.dalmenix.search2.presentation.ui.components.moreButton

/**
 * Root of the stage. It owns the scaffold and drawer state and maps each ScreenState to a title,
 * an icon and a body. The title's when is an expression with no else branch, so a new ScreenState
 * value will not compile until it is given a title here.
 */
@Composable
internal fun Staging(
    model: ScreenViewModel = viewModel(),
) {
    // Remembered across recompositions. BackHandler and the navigation button both read its drawer
    // state, so they agree on whether the drawer is open.
    val scaffoldState = rememberScaffoldState()
    // Opening and closing the drawer are suspend calls, but click and back callbacks are plain
    // lambdas. They launch those calls in this scope, which is cancelled when Staging leaves
    // composition.
    val scope = rememberCoroutineScope()

    // Back is intercepted only when there is something to undo: an open drawer or a screen other
    // than HOME. On HOME with the drawer closed the handler is disabled, so back falls through to
    // the activity. The drawer check comes first. For example, on DIALOGS with the drawer dragged
    // open, the first press closes the drawer and the second returns to HOME.
    BackHandler(
        enabled = scaffoldState.drawerState.isOpen || model.state != ScreenState.HOME,
        onBack = {
            if (scaffoldState.drawerState.isOpen) {
                scope.launch {
                    scaffoldState.drawerState.close()
                }
            } else {
                model.state = ScreenState.HOME
            }
        }
    )

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = {
            TopBar(
                title = when (model.state) {
                    // Titles are plain literals chosen by the current state; they match the
                    // captions of the plates in HomeScreen.
                    ScreenState.HOME -> "UI Stage"
                    ScreenState.BUTTONS -> "Кнопки"
                    ScreenState.BUTTONS_LEGACY -> "Кнопки XML"
                    ScreenState.DIALOGS -> "Диалоги"
                    ScreenState.IMAGES -> "Изображения"
                },
                elevation = 4.dp,
                false,
            ) {
                // One button does two jobs. On HOME it opens the drawer; anywhere else it acts as
                // back and resets to HOME, the same as BackHandler's non-drawer branch. The icon
                // below uses the same test to pick Menu or ArrowBack.
                IconButton(
                    onClick = {
                        if (model.state == ScreenState.HOME) {
                            scope.launch {
                                scaffoldState.drawerState.open()
                            }
                        } else {
                            model.state = ScreenState.HOME
                        }
                    }
                ) {
                    // contentDescription is null, so the button carries no spoken label for
                    // accessibility services.
                    Icon(
                        imageVector = if (model.state == ScreenState.HOME) Icons.Default.Menu else Icons.Default.ArrowBack,
                        contentDescription = null
                    )
                }
            }
        },
        drawerContent = {},
        drawerGesturesEnabled = true,
        drawerShape = RectangleShape,
    ) { innerPadding ->
        Box(
            Modifier.padding(innerPadding)
        ) {
            // Crossfade keeps drawing the outgoing screen while it fades, so each branch must
            // switch on the lambda's it rather than model.state. Reading model.state instead would
            // make the fading-out copy jump to the new screen at once.
            Crossfade(targetState = model.state) {
                when (it) {
                    ScreenState.HOME -> HomeScreen()
                    ScreenState.BUTTONS -> ButtonsScreen()
                    ScreenState.BUTTONS_LEGACY -> {}
                    ScreenState.DIALOGS -> DialogsScreen()
                    ScreenState.IMAGES -> ImagesScreen()
                }
            }
        }
    }
}

/**
 * Entry menu of the stage. Each plate only writes model.state, and Staging reacts by swapping the
 * title, icon and body. The column scrolls, so every plate stays reachable on short displays.
 */
@Composable
fun HomeScreen(
    model: ScreenViewModel = viewModel(),
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // All plates share the same icon and arrow; only the caption and the target state differ.
        // Adding a screen therefore takes a new plate here plus a new ScreenState branch in each
        // when in Staging.
        actionPlate(
            text = "Кнопки",
            showArrow = true,
            icon = DrawableResources.plateIcon,
            onPlateClick = {
                model.state = ScreenState.BUTTONS
            }
        )
        actionPlate(
            text = "Кнопки XML",
            showArrow = true,
            icon = DrawableResources.plateIcon,
            onPlateClick = {
                model.state = ScreenState.BUTTONS_LEGACY
            }
        )
        actionPlate(
            text = "Диалоги",
            showArrow = true,
            icon = DrawableResources.plateIcon,
            onPlateClick = {
                model.state = ScreenState.DIALOGS
            }
        )
        actionPlate(
            text = "Изображения",
            showArrow = true,
            icon = DrawableResources.plateIcon,
            onPlateClick = {
                model.state = ScreenState.IMAGES
            }
        )
    }
}

/**
 * Static catalogue of button variants in Filled, Outlined, Tonal and Other groups. Every click
 * handler is empty, so nothing on this screen changes state. Calls that leave out size use the
 * component's default size, which the labels call M.
 */
@Composable
fun ButtonsScreen(
    model: ScreenViewModel = viewModel(),
) {
    // padding comes before verticalScroll, so the 16 dp inset stays fixed at the edges while the
    // content scrolls inside it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start
    ) {
        // Section headers centre themselves with align, overriding the column's Start alignment
        // for just these Text rows.
        Text(
            "Filled",
            Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 8.dp)
        )

        PrimaryButton(text = "Primary XL", size = ButtonSize.XL, onClick = {})
        Spacer(modifier = Modifier.height(8.dp))
        // Each Disabled sample repeats the size and style of the button above it with enabled =
        // false, so the pair shows both looks. onClick is passed as a trailing lambda.
        PrimaryButton(text = "Disabled", size = ButtonSize.XL, enabled = false) {}
        Spacer(modifier = Modifier.height(8.dp))
        PrimaryButton(text = "Primary L", size = ButtonSize.L, onClick = {})
        Spacer(modifier = Modifier.height(8.dp))
        PrimaryButton(
            text = "Brand L",
            size = ButtonSize.L,
            style = ButtonStyle.BRAND,
            onClick = {})
        Spacer(modifier = Modifier.height(8.dp))
        PrimaryButton(
            text = "Disabled",
            size = ButtonSize.L,
            style = ButtonStyle.BRAND,
            enabled = false
        ) {}
        Spacer(modifier = Modifier.height(8.dp))
        PrimaryButton(text = "Primary M", onClick = {})
        Spacer(modifier = Modifier.height(8.dp))
        PrimaryButton(
            text = "Danger M",
            style = ButtonStyle.DANGER,
            onClick = {})
        Spacer(modifier = Modifier.height(8.dp))
        PrimaryButton(
            text = "Disabled",
            style = ButtonStyle.DANGER,
            enabled = false
        ) {}
        Spacer(modifier = Modifier.height(8.dp))
        PrimaryButton(
            text = "Primary S",
            size = ButtonSize.S,
            onClick = {}
        )
        Spacer(modifier = Modifier.height(8.dp))
        PrimaryButton(
            text = "Primary XS",
            size = ButtonSize.XS,
            onClick = {}
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            "Outlined",
            Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 16.dp)
        )
        OutlinedButton(text = "Outlined XL", size = ButtonSize.XL, onClick = {})
        Spacer(modifier = Modifier.height(8.dp))
        OutlinedButton(text = "Disabled", size = ButtonSize.XL, enabled = false) {}
        Spacer(modifier = Modifier.height(8.dp))
        OutlinedButton(text = "Outlined L", size = ButtonSize.L, onClick = {})
        Spacer(modifier = Modifier.height(8.dp))
        OutlinedButton(
            text = "Brand L",
            size = ButtonSize.L,
            style = ButtonStyle.BRAND,
            onClick = {})
        Spacer(modifier = Modifier.height(8.dp))
        OutlinedButton(
            text = "Disabled",
            size = ButtonSize.L,
            style = ButtonStyle.BRAND,
            enabled = false
        ) {}
        Spacer(modifier = Modifier.height(8.dp))
        OutlinedButton(text = "Outlined M", onClick = {})
        Spacer(modifier = Modifier.height(8.dp))
        OutlinedButton(
            text = "Outlined S",
            size = ButtonSize.S,
            onClick = {}
        )
        Spacer(modifier = Modifier.height(8.dp))
        OutlinedButton(
            text = "Out XS",
            size = ButtonSize.XS,
            onClick = {}
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            "Tonal",
            Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 16.dp)
        )
        TonalButton(text = "Tonal XL", size = ButtonSize.XL, onClick = {})
        Spacer(modifier = Modifier.height(8.dp))
        TonalButton(text = "Disabled", size = ButtonSize.XL, enabled = false) {}
        Spacer(modifier = Modifier.height(8.dp))
        TonalButton(text = "Tonal L", size = ButtonSize.L, onClick = {})
        Spacer(modifier = Modifier.height(8.dp))
        TonalButton(
            text = "Brand L",
            size = ButtonSize.L,
            style = ButtonStyle.BRAND,
            onClick = {})
        Spacer(modifier = Modifier.height(8.dp))
        TonalButton(
            text = "Disabled",
            size = ButtonSize.L,
            style = ButtonStyle.BRAND,
            enabled = false
        ) {}
        Spacer(modifier = Modifier.height(8.dp))
        TonalButton(text = "Tonal M", onClick = {})
        Spacer(modifier = Modifier.height(8.dp))
        TonalButton(
            text = "Tonal S",
            size = ButtonSize.S,
            onClick = {}
        )
        Spacer(modifier = Modifier.height(8.dp))
        TonalButton(
            text = "Tonal XS",
            size = ButtonSize.XS,
            onClick = {}
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            "Other",
            Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = 16.dp)
        )
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Only the first link sets showProgress, so the two links sit side by side for
            // comparison.
            linkButton("SAVE", showProgress = true) {}
            Spacer(modifier = Modifier.width(12.dp))
            linkButton("Link button") {}
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Each MenuItem pairs a caption with an empty action, so picking any entry does nothing.
        moreButton(
            listOf(
                MenuItem("Добавить в игнор") {},
                MenuItem("Пожаловаться") {},
                MenuItem("Удалить переписку") {},
                MenuItem("Подарить VIP") {},
                MenuItem("Сделать подарок") {},
            )
        )
    }
}

/**
 * Buttons that open each dialog kind. The screen only builds a description and hands it to
 * ScreenViewModel. Only the input dialog feeds a result back, through the label state.
 */
@Composable
fun DialogsScreen(
    model: ScreenViewModel = viewModel(),
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Box {
            // Remembered inside this Box, so it survives recomposition but resets once
            // DialogsScreen leaves composition, for example after going back to HOME.
            var label by remember {
                mutableStateOf("")
            }
            // Text typed in the input dialog, applied to the label on confirm
            var str = label
            // An empty label falls back to the default caption, so the link is never drawn without
            // text.
            val shownLabel = label.takeIf { it.isNotEmpty() } ?: "Изменить"
            linkButton(
                text = shownLabel,
                icon = painterResource(id = DrawableResources.editIcon),
                bold = false
            ) {
                // Passes the DialogVO, the current label as the starting text, a callback that
                // stores each edit in str, and a hint. label changes only when onConfirmed runs
                // and copies str into it.
                model.showCustomDialog(
                    CustomDialog.Input(
                        DialogVO(
                            title = "Диалог ввода текста",
                            cancelButtonText = "Отмена",
                            confirmButtonText = "Сохранить",
                            onConfirmed = {
                                label = str
                            }
                        ),
                        label,
                        { str = it },
                        "Введите текст"
                    )
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        PrimaryButton(
            text = "Удалить",
            size = ButtonSize.S,
            style = ButtonStyle.DANGER
        ) {
            // A plain confirm dialog marked DialogType.DANGER. Its onConfirmed is empty, so this
            // sample deletes nothing.
            model.showDialog(
                DialogVO(
                    title = "Длинный заголовок и всё такое, и ещё",
                    subtitle = "Вы действительно хотите удалить эту фотографию?",
                    type = DialogType.DANGER,
                    cancelButtonText = "Отмена",
                    confirmButtonText = "Удалить",
                    onConfirmed = {}
                )
            )
        }
        Spacer(modifier = Modifier.height(32.dp))
        Column {
            linkButton("Block msg", bold = false) {
                // Profile dialogs pair a DialogVO with a UserVO. This one differs from the next
                // two by also setting singlePhotoButtonText and onSinglePhotoClicked, and each of
                // the three uses its own icon.
                model.showCustomDialog(
                    CustomDialog.Profile(
                        DialogVO(
                            subtitle = "Текстовое сообщение пользователю. Текстовое сообщение для пользователя.",
                            icon = DrawableResources.blockMsgIcon,
                            confirmButtonText = "Подключить VIP",
                            onConfirmed = {},
                            singlePhotoButtonText = "Добавить фото",
                            onSinglePhotoClicked = {}
                        ),
                        UserVO(id = 1L, name = "Александра", age = 34)
                    )
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            linkButton("A lot msg", bold = false) {
                model.showCustomDialog(
                    CustomDialog.Profile(
                        DialogVO(
                            subtitle = "Текстовое сообщение пользователю. Текстовое сообщение для пользователя.",
                            icon = DrawableResources.lotMsgIcon,
                            confirmButtonText = "Подключить VIP",
                            onConfirmed = {}
                        ),
                        UserVO(id = 1L, name = "Настя", age = 26)
                    )
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            linkButton("To you", bold = false) {
                model.showCustomDialog(
                    CustomDialog.Profile(
                        DialogVO(
                            subtitle = "Текстовое сообщение пользователю. Текстовое сообщение для пользователя.",
                            icon = DrawableResources.toYouIcon,
                            confirmButtonText = "Подключить VIP",
                            onConfirmed = {}
                        ),
                        UserVO(id = 1L, name = "Александра", age = 34)
                    )
                )
            }
        }
    }
}

/**
 * Shows the same remote image through two paths side by side: a manual load through ImageLoader on
 * the left and UserPhoto on the right, both driven by one imageLink. The button toggles imageLink
 * between a fixed address and null, so both views fill and clear together. The TextArea at the
 * bottom is independent of all this.
 */
@Composable
fun ImagesScreen(
    model: ScreenViewModel = viewModel(),
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        // Single source for both image views and the button. null means nothing to show, and the
        // button's caption and action both depend on it.
        var imageLink by remember {
            mutableStateOf<String?>(null)
        }

        Row(modifier = Modifier.fillMaxWidth()) {
            // Both columns weigh 0.4f. After the fixed 16 dp spacer is measured, they split the
            // remaining width equally.
            Column(
                modifier = Modifier.weight(0.4f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Looked up once and kept, so recomposition does not repeat the ServiceLocator
                // lookup.
                val imageLoader = remember {
                    ServiceLocator.get(ImageLoader::class.java)
                }
                var image by remember {
                    mutableStateOf<ImageBitmap?>(null)
                }
                // Keyed on imageLink, so every change cancels the previous effect and starts a new
                // one. When imageLink is null, let is skipped and image becomes null, which clears
                // the left view. A null from loadBitmap also leaves image null through the ?.
                // call.
                LaunchedEffect(imageLink) {
                    image = imageLink?.let { link ->
                        imageLoader.loadBitmap(null, link)?.asImageBitmap()
                    }
                }

                // Fixed 114 dp size and the theme's medium clip match the right-hand view, so the
                // two loading paths can be compared directly.
                CommonPhoto(
                    image,
                    Modifier
                        .size(114.dp)
                        .clip(TaborTheme.shapes.medium)
                )

                Spacer(modifier = Modifier.height(16.dp))

                Text("Loader")
            }

            Spacer(modifier = Modifier.width(16.dp))

            Column(
                modifier = Modifier.weight(0.4f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Gets the link itself rather than a bitmap, so loading for this view happens
                // inside UserPhoto, not in the LaunchedEffect above.
                UserPhoto(
                    url = imageLink,
                    modifier = Modifier
                        .size(114.dp)
                        .clip(TaborTheme.shapes.medium),
                    imageSize = 256
                )
                Spacer(modifier = Modifier.height(16.dp))

                Text("Coil")
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // isNullOrBlank treats null and a blank string alike, and the same test picks both the
        // caption and the action. With null, the button shows the "show" caption and sets the
        // link; once a link is set, it shows the "remove" caption and resets imageLink to null.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = if (imageLink.isNullOrBlank()) "Показать" else "Убрать",
            size = ButtonSize.XL
        ) {
            if (imageLink.isNullOrBlank()) {
                imageLink =
                    "https://play-lh.googleusercontent.com/Mvy-htZSnjKcJrCVwwHn4MfyHPl6oIoj0RLxq9Kh1pRQJ4IpHFJWvv-4MpZ_ht7fS1Q"
            } else {
                imageLink = null
            }
        }

        Spacer(modifier = Modifier.weight(1f))

        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Local to this Box and unrelated to imageLink. TextArea is given str as its value and
            // writes each edit back through onValueChange, so the typed text lives in this
            // remembered state.
            var str by remember {
                mutableStateOf("")
            }
            TextArea(
                value = str, hint = stringResource(id = StringResources.inputHint), onValueChange = {
                    str = it
                }
            )
        }
    }
}
