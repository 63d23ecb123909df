/*
 * Each invoke builds a new factory through viewModelFactory. block is first wrapped in
 * ChatFragmentViewModelCreator so the factory gets a function typed to return ViewModel.
 */
package ru.dalmenix.search2.activities.chat

import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

import ru.dalmenix.search2.common.viewModelFactory

class ChatFragmentViewModelFactory(
    private val block: Function0<*>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = viewModelFactory(ChatFragmentViewModelCreator(block = block))
}
