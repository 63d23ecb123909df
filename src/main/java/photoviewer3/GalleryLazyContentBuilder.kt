/*
 * Builds the lazy list content for a photo's detail view: a header item first, then comment items
 * chosen from model.commentsVisible, details.commentsAllowed and details.commentCount. Each item
 * is wrapped by z1.i_2 with a fixed integer key and passed to k0.f0_2.f, k0.f0_2.e or listScope.c
 * in a fixed call order. The builder keeps no state of its own, and every input is a constructor
 * value captured when it is created.
 */
package photoviewer3

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import controls.ViewerControls
import lists.IndexedComposableLambda
import androidx.compose.runtime.b2_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ru.dalmenix.search2.repositories.PhotoRepository
import viewer.ViewerState

class GalleryLazyContentBuilder(
    val model: ViewerState,
    val photoInfo: PhotoRepository.PhotoDetails,
    val useGrid: Boolean,
    val controller: z6.c_2<PhotoRepository.Comment>,
    val scope: kotlinx.coroutines.CoroutineScope,
    val context: Context,
    val playingState: ViewerControls,
    val hasPendingLoad: Boolean,
    val onFirstLoad: () -> Unit,
    val onRefresh: () -> Unit,
    val provider: k0.m0_2,
    val uiScope: kotlinx.coroutines.CoroutineScope,
    val onRetry: () -> Unit,
    val inputMethods: InputMethodManager,
    val rootView: View,
    val listState: l2.r_2,
    val onDismiss: () -> Unit,
    val onOpen: () -> Unit,
    val pageState: MutableState<Int>,
    val initialPage: Int,
    val metrics: o0.y0_2,
    val offsetX: State<Float>,
    val offsetY: State<Float>,
    val scaleAnim: State<Float>,
    val sheetState: m1.x2_2,
    val flingAnim: MutableState<Boolean>,
    val tapAnim: b2_2,
    val showHints: b2_2,
    val headerState: MutableState<Boolean>,
    val onPageChanged: (Int) -> Unit,
    val onItemClick: (Any) -> Unit,
    val drawerController: l2.d0_2,
    val loadingState: MutableState<Boolean>,
    val errorState: MutableState<Boolean>,
    val emptyState: MutableState<Boolean>,
    val alphaAnim: State<Float>,
    val density: e4.d_2,
    val progressAnim: b2_2
) : (k0.f0_2) -> Unit {
  override operator fun invoke(listScope: k0.f0_2) {
    val details = this.photoInfo
    val commentsAllowed: Boolean = details.commentsAllowed
    val commentCount: Int = details.commentCount
    val header = ListItemComposable(this.model, details, this.scope, this.context, this.playingState, this.hasPendingLoad, this.onFirstLoad, this.onRefresh, this.provider, this.uiScope, this.onRetry, this.inputMethods, this.rootView, this.listState, this.onDismiss, this.onOpen, this.pageState, this.initialPage, this.metrics, this.offsetX, this.offsetY, this.scaleAnim, this.sheetState, this.flingAnim, this.tapAnim, this.showHints, this.headerState)
    // The header is passed on every run, before any comment item.
    k0.f0_2.f(listScope, null, z1.i_2(-167290680, header, true), 3)
    val canBrowse: Boolean = this.model.commentsVisible
    // While browsing, this condition is the exact complement of the one for the empty placeholder
    // below, so exactly one of the title and emptyListContent is passed; for example, count 0 with
    // commenting off gives the placeholder, and count 2 gives the title.
    if (canBrowse && (commentCount > 0 || commentsAllowed)) {
      k0.f0_2.f(listScope, null, z1.i_2(-774219571, CommentsTitleContent(details), true), 3)
    }

    // This item, built from 1 and onPageChanged, is added only when commenting is allowed and
    // comments are visible, whatever the commentCount.
    if (commentsAllowed && canBrowse) {
      k0.f0_2.f(listScope, null, z1.i_2(-72230602, IndexedComposableLambda(1, this.onPageChanged), true), 3)
    }

    if (canBrowse) {
      if (!commentsAllowed && commentCount == 0) {
        k0.f0_2.f(listScope, null, GallerySingletons.emptyListContent, 3)
      }

      // useGrid picks the source: model.comments with one slot per entry keyed through
      // CommentKeyProvider, or otherwise the data from controller.c() with PagedCommentsContent.
      if (this.useGrid) {
        val items: List<PhotoRepository.Comment> = this.model.comments
        listScope.c(items.size, null, CommentKeyProvider(items), z1.i_2(2039820996, CommentItemContent(items, details, this.onItemClick, this.drawerController, this.loadingState, this.errorState, this.emptyState), true))
      } else {
        k0.f0_2.e(listScope, this.controller.c(), null, z1.i_2(1800154097, PagedCommentsContent(this.controller, details, this.alphaAnim, this.onItemClick, this.drawerController, this.loadingState, this.errorState, this.emptyState), true), 6)
      }
    } else if (!commentsAllowed && commentCount == 0) {
      k0.f0_2.f(listScope, null, GallerySingletons.lockedEmptyContent, 3)
    }

    // For hidden comments with a positive count, the preview is the only comment item; for
    // example, count 3 while hidden gives the header plus the preview.
    if (!canBrowse && commentCount > 0) {
      k0.f0_2.f(listScope, null, z1.i_2(16561524, CommentsPreviewContent(this.hasPendingLoad, this.density, this.controller, this.progressAnim, this.showHints, this.useGrid, this.model, details, this.onItemClick, this.alphaAnim, this.drawerController, this.loadingState, this.errorState, this.emptyState), true), 3)
    }
  }
}
