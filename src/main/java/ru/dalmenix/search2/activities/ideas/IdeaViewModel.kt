/*
 * Exposes paged intro themes and prompts for the profile given at construction, both read from
 * ChatRepository2. Each flow is passed through cachedIn on viewModelScope, so loaded pages are
 * kept for the view model's lifetime and new collectors reuse them.
 */
package ru.dalmenix.search2.activities.ideas

import android.app.Application

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import kotlinx.coroutines.flow.Flow

import app.links.ServiceDelegate
import ru.dalmenix.search2.presentation.UiModel
import ru.dalmenix.search2.data.IntroPrompt
import ru.dalmenix.search2.data.IntroTheme
import ru.dalmenix.search2.repositories.ChatRepository2

class IdeaViewModel(application: Application, val profileId: Long) : UiModel(application) {
    private val chatRepository: ChatRepository2 by ServiceDelegate(ChatRepository2::class.java)

    /**
     * Built once during construction, so the repository is read as soon as the view model is
     * created.
     */
    val introThemeFlow: Flow<PagingData<IntroTheme>> = chatRepository.getIntroThemesPagingFlow(profileId)
        .cachedIn(viewModelScope)

    /**
     * The single theme id is wrapped in a one-element list for the repository call. Each call
     * builds a separate cached flow, so callers should keep the returned flow rather than call
     * again.
     */
    fun getIntroPromptsFlow(themeId: Long): Flow<PagingData<IntroPrompt>> = chatRepository.getIntroPromptsPagingFlow(profileId, listOf(themeId))
        .cachedIn(viewModelScope)
}
