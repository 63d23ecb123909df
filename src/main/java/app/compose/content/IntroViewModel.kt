/*
 * ViewModel for the intro screen. It pages intro themes for userId from a ChatRepository2 that the
 * ServiceDelegate supplies.
 */
package app.compose.content

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.links.ServiceDelegate
import app.ui.flags.BaseViewModel
import ru.dalmenix.search2.repositories.ChatRepository2
import ru.dalmenix.search2.repositories.IntroThemePagingSourceFactory

class IntroViewModel(application: Application, val userId: Long) : BaseViewModel(application) {
    val chatRepository: ChatRepository2 by ServiceDelegate(ChatRepository2::class.java)

    /**
     * Building the Pager reads chatRepository during construction, so the delegate has to resolve
     * it by then. Pages hold 25 themes, and cachedIn keeps loaded pages across recompositions
     * until the model is cleared.
     */
    val themesFlow = Pager(
        config = PagingConfig(pageSize = 25),
        pagingSourceFactory = IntroThemePagingSourceFactory(chatRepository, userId, sm.v_2.b),
    ).flow.cachedIn(viewModelScope)
}
