/*
 * Runs block and casts its result to ViewModel; any other result, null included, throws.
 */
package ru.dalmenix.search2.activities.chat

import androidx.lifecycle.ViewModel
import kotlin.jvm.functions.Function0

class ChatFragmentViewModelCreator(
    private val block: Function0<*>
) : Function0<ViewModel> {
    override fun invoke(): ViewModel = block() as ViewModel
}
