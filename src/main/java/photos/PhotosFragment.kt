/*
 * Draws a photo upload screen in Compose. The view model's state picks one of three steps: advice,
 * rules or the file grid. One-shot events from the view model become navigation, picker launches,
 * snackbars and dialogs. User input goes back to the view model as dispatched Actions. Files
 * arrive through the base picker's onSelectFiles or through the camera, and both routes end in
 * startProcessFiles. The camera route is linked through the "captureFile" path, which
 * CaptureResultListener stores in savedStateHandle and captureImageLauncher reads. Other photo
 * sources are opened through named external file systems. The open dialog and the pending album
 * status choice are local Compose state.
 */
package photos

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.paging.compose.collectAsLazyPagingItems
import app.extensions.DialogData
import app.links.ServiceDelegate
import app.ads.FilePickerFragment
import app.ads.ListenerMarker
import photo.upload.PhotosUiState
import photo.upload.PhotosUiState.Action
import photo.upload.PhotosUiState.Event
import app.photos.ui.AddPhotosContent
import app.photos.ui.PhotosScreen
import app.photos.ui.showAgreements
import ru.dalmenix.search2.utils.MetricaRepository
import org.quanotro.u_file_system.UAndroidFileSystem
import org.quanotro.u_file_system.UFile
import org.quanotro.u_file_system.UFileSystemProvider
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.data.enums.PhotoAlbumStatus
import mint.dating.R
import java.io.File

/**
 * Shows the advice, rules or photos step in Compose; files chosen through the base picker go to
 * the view model.
 */
class PhotosFragment : FilePickerFragment(), ListenerMarker {

    //---------------------------------------------------------------------------------
    // Сервисы
    //---------------------------------------------------------------------------------
    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    /**
     * Public because CaptureResultListener reaches the view model and its savedStateHandle through
     * the fragment.
     */
    val viewModel by viewModels<PhotosViewModel>()

    /**
     * Wraps the path of a captured picture as a UFile, so camera shots take the same processing
     * path as picked files.
     */
    private val uAndroidFileSystem: UAndroidFileSystem by ServiceDelegate(UAndroidFileSystem::class.java)

    private val fileSystemProvider: UFileSystemProvider by ServiceDelegate(UFileSystemProvider::class.java)

    private val metricaRepository: MetricaRepository by ServiceDelegate(MetricaRepository::class.java)

    /**
     * Launchers are registered as field initializers because registering after the fragment is
     * created throws. Public so CaptureResultListener can start the camera with the uri it prepared. A saved
     * picture is read from the path CaptureResultListener stored and goes to the upload; a
     * cancelled capture uploads nothing.
     */
    val captureImageLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
            val path = viewModel.savedStateHandle.get<String>("captureFile")
            // saved is false when the user backs out of the camera. path is null when the listener
            // could not build a uri and cleared the key.
            if (saved && path != null) {
                viewModel.startProcessFiles(listOf(uAndroidFileSystem.createUFile(File(path))))
            }
        }

    //---------------------------------------------------------------------------------
    // Переопределяемые методы
    //---------------------------------------------------------------------------------
    override fun onSelectFiles(list: List<UFile>) {
        // The picker's whole selection goes to the view model unchanged, in one call.
        viewModel.startProcessFiles(list)
    }

    //---------------------------------------------------------------------------------
    // Создание вьюшки
    //---------------------------------------------------------------------------------
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = content {
        // collectAsState recomposes Content on every new state. gridState is remembered here so
        // the scroll position survives recomposition. The same object is used by the grid and by
        // the ScrollToFiles handler.
        val uiState by viewModel.stateFlow.collectAsState()
        val gridState = rememberLazyGridState()
        Content(uiState, gridState)
    }

    //---------------------------------------------------------------------------------
    // Отображение экрана при помощи Compose
    //---------------------------------------------------------------------------------
    @Composable
    fun Content(
        uiState: PhotosUiState,
        gridState: LazyGridState,
    ) {
        // These three holders use remember, not rememberSaveable. An open dialog or status choice
        // is therefore lost when the activity is recreated.
        val snackbarHostState = remember { SnackbarHostState() }
        var dialog by remember { mutableStateOf<DialogData?>(null) }
        var statusChoice by remember { mutableStateOf<Event.SelectStatus?>(null) }

        // Events are collected while the screen is composed; the view model drops those sent
        // with no collector.
        LaunchedEffect(Unit) {
            // collect runs inside the effect's coroutine, so each handler below runs in order. A
            // handler that suspends delays every later event.
            viewModel.eventFlow.collect { event ->
                when (event) {
                    // Both events leave the screen in the same way.
                    Event.Close, Event.Exit -> popOrFinish()
                    is Event.OpenPhoto -> event.file.resolvedPhotoId?.let { photoId ->
                        transitionManager.openPhotoFullScreen(
                            this@PhotosFragment, event.profileId, photoId, event.albumId,
                            event.position, event.password, 0
                        )
                    }
                    // The click is recorded before the system picker opens.
                    Event.PickPhotos -> {
                        metricaRepository.uploadPhotosClicked(UAndroidFileSystem.PROTOCOL)
                        filePicker.launchPicker(null)
                    }
                    is Event.Snackbar -> {
                        // showSnackbar suspends until the snackbar is dismissed or its action is
                        // tapped. Events that arrive meanwhile wait in the flow.
                        val result = snackbarHostState.showSnackbar(
                            message = event.message,
                            actionLabel = event.actionLabel,
                            duration = event.duration
                        )
                        // A timeout or swipe-away skips the action. An event without onAction just
                        // shows its message.
                        if (result == SnackbarResult.ActionPerformed) {
                            event.onAction?.invoke()
                        }
                    }
                    is Event.SelectStatus -> statusChoice = event
                    is Event.OpenProfile -> transitionManager.openProfile(requireActivity(), event.profileId)
                    // The scroll animation also suspends the collector until it finishes.
                    Event.ScrollToFiles -> gridState.animateScrollToItem(0)
                    is Event.Dialog -> dialog = event.data
                }
            }
        }

        // Box draws its children in order. The snackbar and dialogs come after the step content so
        // they sit over it.
        Box(modifier = Modifier.fillMaxSize()) {
            // Each step has its own branch; only the matching one is drawn.
            when (uiState.step) {

                // Совет по добавлению фотографий
                PhotosUiState.UploadStep.ADVICE -> AddPhotosContent(
                    ::selectOkFiles,
                    ::selectVkFiles,
                    { filePicker.launchPicker(null) },
                    { viewModel.dispatch(Action.OpenRules) },
                    { viewModel.dispatch(Action.Advice) },
                )

                // Соглашение
                PhotosUiState.UploadStep.RULES -> showAgreements(
                    soft = uiState.isAlbum,
                    selectAndroidFiles = { filePicker.launchPicker(null) },
                    selectOkFiles = ::selectOkFiles,
                    selectVkFiles = ::selectVkFiles,
                    onClose = { viewModel.dispatch(Action.Advice) },
                    onOpenPhotoDialog = {
                        metricaRepository.uploadPhotosByCameraClicked()
                        // The listener prepares the capture file and starts the camera on an OK
                        // result.
                        CaptureResultListener(this@PhotosFragment).onActivityResult(ActivityResult(Activity.RESULT_OK, null))
                    },
                )

                // Список фотографий
                PhotosUiState.UploadStep.FILES -> PhotosScreen(
                    files = uiState.files,
                    photos = viewModel.photosPaging.collectAsLazyPagingItems(),
                    canAdd = uiState.isMe,
                    canEdit = uiState.isAlbum && uiState.isMe,
                    state = gridState,
                    loadBitmap = viewModel::loadBitmap,
                    onAdd = { viewModel.dispatch(Action.Upload) },
                    onOpenPhoto = { file, position -> viewModel.dispatch(Action.OpenPhoto(file, position)) },
                    onRetry = { viewModel.dispatch(Action.Retry(it)) },
                    onEditAlbum = { viewModel.dispatch(Action.ChangeStatus) },
                    onRemoveAlbum = { viewModel.dispatch(Action.DeleteAlbum) },
                )
            }

            // Anchored to the bottom edge whatever step is shown.
            SnackbarHost(snackbarHostState, modifier = Modifier.align(Alignment.BottomCenter))

            // Both dismissal and the button clear the dialog. The button clears it first and then
            // runs the data's callback.
            dialog?.let { data ->
                AlertDialog(
                    onDismissRequest = { dialog = null },
                    icon = { Icon(painterResource(data.iconRes), contentDescription = null) },
                    text = { Text(data.message) },
                    confirmButton = {
                        TextButton(onClick = {
                            dialog = null
                            data.onButtonClick()
                        }) { Text(data.buttonTitle) }
                    },
                )
            }

            // Saving clears the choice and dispatches SaveAlbum with the title carried by the
            // event. The password is null unless Private was chosen.
            statusChoice?.let { choice ->
                AlbumStatusDialog(choice, onDismiss = { statusChoice = null }) { status, password ->
                    statusChoice = null
                    viewModel.dispatch(Action.SaveAlbum(choice.title, status, password))
                }
            }
        }
    }

    /**
     * The album's visibility with the order of R.array.album_type (public, private, friends). A
     * private album needs a password, which is sent only for that status.
     */
    @Composable
    private fun AlbumStatusDialog(
        choice: Event.SelectStatus,
        onDismiss: () -> Unit,
        onSave: (PhotoAlbumStatus, String?) -> Unit,
    ) {
        // The order here must match the entries of R.array.album_type, because rows pair a status
        // with a name by index.
        val statuses = listOf(PhotoAlbumStatus.Public, PhotoAlbumStatus.Private, PhotoAlbumStatus.Friends)
        val names = stringArrayResource(R.array.album_type)
        // Starts at the album's current status. The state lives only while the dialog is composed,
        // so each new choice starts fresh.
        var status by remember { mutableStateOf(choice.status) }
        // The password always starts empty and is never filled in from the event.
        var password by remember { mutableStateOf("") }
        val isPrivate = status == PhotoAlbumStatus.Private
        // Save is disabled only while Private is selected with an empty password. Any other status
        // can be saved at once.
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(stringResource(R.string.edit_album_dialog_title)) },
            text = {
                Column {
                    statuses.forEachIndexed { index, item ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.clickable { status = item }
                        ) {
                            RadioButton(selected = status == item, onClick = { status = item })
                            // If the array has fewer entries than statuses, the missing rows show
                            // the status's name instead. For example, with two entries the third
                            // row shows Friends' name.
                            Text(names.getOrElse(index) { item.name })
                        }
                    }
                    // The field appears only for Private. Text typed there stays in state if
                    // another status is picked, but it is not sent.
                    if (isPrivate) {
                        OutlinedTextField(value = password, onValueChange = { password = it })
                    }
                }
            },
            confirmButton = {
                TextButton(
                    enabled = !isPrivate || password.isNotEmpty(),
                    onClick = { onSave(status, if (isPrivate) password else null) }
                ) { Text(stringResource(R.string.photo_main_activity_edit_save_button)) }
            },
        )
    }

    // Авторизация в файловой системе Одноклассников для выбора файлов
    private fun selectOkFiles() {
        // Looks up the file system by its fixed key and asks it to authorize with this fragment.
        // The key has to match the name it was registered under.
        fileSystemProvider.getFileSystem("odnoklassniki_fs").authorizeClient(this, 7)
    }

    // Авторизация в файловой системе ВКонтакте для выбора файлов
    private fun selectVkFiles() {
        // Same flow as selectOkFiles, with a different key and number.
        fileSystemProvider.getFileSystem("vkontakte_fs").authorizeClient(this, 6)
    }

    /**
     * Fragments are built through newInstance, so the ids and password travel in the arguments
     * bundle, which the system restores when the fragment is recreated.
     */
    companion object Factory {

        //-----------------------------------------------------------------------------
        // Создание нового экземпляра фрагмента
        //-----------------------------------------------------------------------------
        fun newInstance(profileId: Long, albumId: Long, password: String?) = PhotosFragment().apply {
            // The key strings must match the ones the reading side uses. The password may be null,
            // and a null value is stored in the bundle under its key.
            arguments = bundleOf(
                "PROFILE_ID_ARG" to profileId,
                "ALBUM_ID_ARG" to albumId,
                "PASSWORD_ARG" to password
            )
        }
    }
}
