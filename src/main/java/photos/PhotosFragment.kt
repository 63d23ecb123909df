package photos

import actions.ActionController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import bridge.ActivityResultListener
import bridge.TakePictureListener
import app.links.ServiceDelegate
import app.ads.FilePickerFragment
import filepicker.FilesSelectedListener
import app.ads.ListenerMarker
import photostate.PhotosScreenKind
import photo.upload.PhotosUiState
import photosui.AddPhotosContent
import app.photos.ui.PhotosScreen
import photosui.showAgreements
import ru.dalmenix.search2.utils.MetricaRepository
import org.quanotro.u_file_system.UAndroidFileSystem
import org.quanotro.u_file_system.UFile
import account.TransitionManager

/**
 * Shows the photos, agreement or adding screen in Compose; files chosen through the base picker go
 * to the view model.
 */
class PhotosFragment : FilePickerFragment(), FilesSelectedListener, ListenerMarker {

    //---------------------------------------------------------------------------------
    // Сервисы
    //---------------------------------------------------------------------------------
    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    /**
     * Public so the result listeners can reach the view model and its saved state.
     */
    val viewModel by viewModels<PhotosViewModel>()

    private val uAndroidFileSystem: UAndroidFileSystem by ServiceDelegate(UAndroidFileSystem::class.java)

    private val metricaRepository: MetricaRepository by ServiceDelegate(MetricaRepository::class.java)

    /**
     * Launchers are registered as field initializers because registering after the fragment is
     * created throws.
     */
    private val filePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CaptureResultListener(this))

    /**
     * Public so CaptureResultListener can start the camera with the uri it prepared.
     */
    val captureImageLauncher =
        registerForActivityResult(CaptureImageContract(), TakePictureListener(this))

    private val pickMediaLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultListener(this))

    //---------------------------------------------------------------------------------
    // Переопределяемые методы
    //---------------------------------------------------------------------------------
    override fun onFilesSelected(files: List<UFile>) {
        viewModel.startProcessFiles(files)
    }

    //---------------------------------------------------------------------------------
    // Создание вьюшки
    //---------------------------------------------------------------------------------
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = content {
        val uiState by viewModel.stateFlow.collectAsState()
        // Remembered, so the grid keeps its scroll position across recompositions.
        val gridState = rememberLazyGridState()
        // A new controller is built on every recomposition, but remember keeps only the first, so
        // the screen always gets the same instance.
        val actionController = ActionController()
        Content(uiState, remember { actionController }, gridState)
    }

    //---------------------------------------------------------------------------------
    // Отображение экрана при помощи Compose
    //---------------------------------------------------------------------------------
    @Composable
    fun Content(
        uiState: PhotosUiState,
        actionController: ActionController,
        gridState: LazyGridState,
    ) {
        // Each screen kind has its own branch; only the matching one is drawn.
        when (uiState.kind) {

            // Список фотографий
            PhotosScreenKind.PHOTOS -> {
                // Keyed on Unit, the effect runs once while this branch stays composed; it fires
                // again only after needsEffect goes false and back to true.
                if (uiState.needsEffect)
                {
                    LaunchedEffect(Unit) {
                        metricaRepository.photosDownloadProgress()
                    }
                }

                // Missing album or profile info gives an empty title instead of failing.
                val title = if (uiState.isAlbum)
                    uiState.albumInfo?.title ?: ""
                else
                    uiState.profileInfo?.name ?: ""

                PhotosScreen(
                    title = title,
                    isAlbum = uiState.isAlbum,
                    canEdit = uiState.canEdit,
                    isVisible = uiState.isVisible,
                    albumId = uiState.albumId,
                    controller = actionController,
                    uploadingFiles = uiState.uploadingFiles,
                    albumActionCallback = {
                        viewModel.onAlbumAction(it)
                    },
                    previewFileCallback = { viewModel.showPhotoPreview(it) },
                    chooseActionCallback = { viewModel.chooseAction(it) },
                    state = gridState,
                )
            }

            // Соглашение
            PhotosScreenKind.AGREEMENT -> {
                val callback = {
                    viewModel.showPhotoSourceChoice()
                }
                // Accepting the agreement moves to the source choice; the remaining callbacks are
                // the same four pickers the adding screen offers.
                showAgreements(
                    isAlbum = uiState.isAlbum,
                    agreementCallback = callback,
                    ::selectOkFiles,
                    ::selectVkFiles,
                    { viewModel.startPickMedia() },
                    { viewModel.startCaptureImage() },
                )
            }

            // Добавление записей
            PhotosScreenKind.ADDING -> {
                AddPhotosContent(
                    ::selectOkFiles,
                    ::selectVkFiles,
                    { viewModel.startPickMedia() },
                    { viewModel.startCaptureImage() },
                    { viewModel.dismissChoice() },
                )
            }
        }
    }

    // Авторизация в файловой системе Одноклассников для выбора файлов
    private fun selectOkFiles() {
        fileSystemProvider.getFileSystem("odnoklassniki_fs").authorizeClient(this, 7)
    }

    // Авторизация в файловой системе ВКонтакте для выбора файлов
    private fun selectVkFiles() {
        fileSystemProvider.getFileSystem("vkontakte_fs").authorizeClient(this, 6)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any result under this key reloads the album; the result bundle itself is ignored.
        setFragmentResultListener("EDIT_ALBUM_REQUEST_KEY") { _, _ ->
            viewModel.reloadAlbum()
        }
    }

    companion object Factory {

        //-----------------------------------------------------------------------------
        // Создание нового экземпляра фрагмента
        //-----------------------------------------------------------------------------
        fun newInstance(profileId: Long, albumId: Long, password: String?) = PhotosFragment().apply {
            // The default viewModels factory seeds the view model's SavedStateHandle from these
            // arguments, so these keys are the ones it sees; password may be null.
            arguments = bundleOf(
                "PROFILE_ID_ARG" to profileId,
                "ALBUM_ID_ARG" to albumId,
                "PASSWORD_ARG" to password
            )
        }
    }
}
