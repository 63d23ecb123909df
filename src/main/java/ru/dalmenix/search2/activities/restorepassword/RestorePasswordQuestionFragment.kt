/*
 * Shows the security question and wires up the answer button and the error messages. onCreateView
 * only inflates the layout, and QuestionBindingLazy binds it on first access. That binding stays
 * cached until a BindingLifecycleObserver clears it when the view lifecycle is destroyed, so each
 * new view gets its own binding. The question text comes from the view model state shared with the
 * activity.
 */
package ru.dalmenix.search2.activities.restorepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.links.ServiceDelegate
import mint.dating.R
import app.restorepassword.RestorePasswordErrorObserver
import app.restorepassword.SecurityAnswerClickListener
import ru.dalmenix.search.databinding.FragmentRestorePasswordQuestionBinding
import account.TransitionManager
import kotlin.Lazy

class RestorePasswordQuestionFragment : Fragment() {

    private val viewModel by activityViewModels<RestorePasswordViewModel>()
    val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    private val viewBinding = QuestionBindingLazy()

    inner class QuestionBindingLazy : Lazy<FragmentRestorePasswordQuestionBinding> {

        var binding: FragmentRestorePasswordQuestionBinding? = null

        override val value: FragmentRestorePasswordQuestionBinding
            get() {
                // value may only be read while the fragment has a view.
                if (view == null) {
                    throw IllegalArgumentException("viewBinding on null view")
                }
                if (binding == null) {
                    // The observer is added only when a new binding is created, so each view
                    // lifecycle gets exactly one.
                    viewLifecycleOwner.lifecycle.addObserver(
                        BindingLifecycleObserver(
                            this@RestorePasswordQuestionFragment,
                            this@QuestionBindingLazy
                        )
                    )
                    binding = FragmentRestorePasswordQuestionBinding.bind(requireView())
                }
                return binding!!
            }

        // This reports false again once the observer has cleared the binding.
        override fun isInitialized() = binding != null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_restore_password_question, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Установить вопрос
        viewModel.state.apply {
            // This first access creates the binding, and later accesses reuse it.
            viewBinding.value.questionTextView.text = question
        }

        viewBinding.value.answerButton.setOnClickListener(SecurityAnswerClickListener(this))

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        viewModel.errorMessages.observe(viewLifecycleOwner, RestorePasswordErrorObserver(this))
    }
}
