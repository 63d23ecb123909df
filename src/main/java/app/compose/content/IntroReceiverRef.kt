/*
 * Function reference that, given a theme id, builds the chat paging flow for that theme on its
 * receiver IntroViewModel.
 */
package app.compose.content

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.util.ListFactory
import kotlin.jvm.internal.FunctionReferenceImpl

class IntroReceiverRef(count: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(count, receiver, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * Any Number is accepted and turned into a Long, for example Int 7 becomes 7L. The flow is
     * cached in viewModelScope, so collectors share pages until the model is cleared.
     */
    override fun invoke(themeId: Any?): Any? = (themeId as Number).toLong().let { id ->
        val viewModel = receiver as IntroViewModel
        viewModel.chatRepository.createChatFlow(viewModel.userId, ListFactory.of(id)).cachedIn(viewModel.viewModelScope)
    }
}
