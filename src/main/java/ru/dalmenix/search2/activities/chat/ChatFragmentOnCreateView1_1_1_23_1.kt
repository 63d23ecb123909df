/*
 * Wraps a ChatViewModel as a no-argument supplier of paged IntroPrompt data; each call asks
 * getFirstPromptsFlow again and returns its result, caching nothing here.
 */
package ru.dalmenix.search2.activities.chat

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.dalmenix.search2.data.IntroPrompt

private class ChatFragmentOnCreateView1_1_1_23_1(
    private val receiver: ChatViewModel
) : Function0<Flow<PagingData<IntroPrompt>>> {
    override fun invoke(): Flow<PagingData<IntroPrompt>> {
        return receiver.getFirstPromptsFlow()
    }
}
