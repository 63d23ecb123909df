/*
 * Clears a fragment's cached view binding when the view lifecycle ends, and first unregisters
 * itself so a later view can register a fresh observer.
 */
package ru.dalmenix.search2.activities.restorepassword

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BindingLifecycleObserver(
    private val fragment: RestorePasswordQuestionFragment,
    private val viewBindingHolder: RestorePasswordQuestionFragment.QuestionBindingLazy
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        viewBindingHolder.binding = null
    }
}
