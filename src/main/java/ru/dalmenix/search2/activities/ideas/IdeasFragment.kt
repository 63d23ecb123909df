/*
 * Hosts a Compose ideas screen in a fragment and returns the user's choice as an activity result.
 * The view model gets the application and a profile id from the fragment arguments. The screen
 * reads the intro theme and prompt flows from it. Send and edit both go through setResult, which
 * differ only in the edit flag, while close calls finish() without setting a result.
 */
package ru.dalmenix.search2.activities.ideas

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import ru.dalmenix.search2.activities.application.ApplicationFragment
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.core_ui.fragments.ComposableFragment
import ru.dalmenix.search2.core_ui.fragments.NoToolbarFragment
import ru.dalmenix.search2.presentation.fragments.SecureScreen
import ru.dalmenix.search2.core_ui.layout.FragmentLayout
import ru.dalmenix.search2.core_ui.theme.ChatTheme

class IdeasFragment : ApplicationFragment(),
    SecureScreen,
    ComposableFragment , NoToolbarFragment {
    /**
     * The factory runs only when the view model is first created; a missing PROFILE_ID_ARG gives
     * 0L.
     */
    private val viewModel: IdeaViewModel by viewModels { FunctionViewModelFactory { IdeaViewModel(requireActivity().application, arguments?.getLong(PROFILE_ID_ARG) ?: 0L) } }

    fun setResult(
        promptId: Long,
        text: String,
        isEdit: Boolean,
    ) {
        // The result is set before finish() so the caller receives RESULT_OK with all three
        // extras.
        requireActivity().setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("IDEA_RESULT_KEY_ID", promptId)
            putExtra("IDEA_RESULT_KEY_TEXT", text)
            putExtra("IDEA_RESULT_KEY_EDIT", isEdit)
        })
        finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return content {
            FragmentLayout {
                ChatTheme {
                    IdeasScreen(
                        introThemeFlow = viewModel.introThemeFlow,
                        getIntroPromptFlow = viewModel::getIntroPromptsFlow,
                        onSendClick = { promptId, text ->
                            setResult(promptId, text, false)
                        },
                        onEditClick = { promptId, text ->
                            setResult(promptId, text, true)
                        },
                        onClose = {
                            finish()
                        }
                    )
                }
            }
        }
    }

    companion object{
        /**
         * The caller must store the profile id as a Long under this key.
         */
        const val PROFILE_ID_ARG = "PROFILE_ID_ARG"
    }
}
