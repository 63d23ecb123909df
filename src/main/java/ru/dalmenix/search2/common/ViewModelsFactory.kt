package ru.dalmenix.search2.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Lazy view model of this fragment built by [factory] (a model with constructor arguments). The
 * model lives in the store of [ownerProducer], this fragment by default, so it outlives a
 * recreated view and [factory] runs only when the store holds no model of that class yet.
 */
inline fun <reified VM : ViewModel> Fragment.viewModelsFactory(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline factory: () -> VM
): Lazy<VM> = viewModels(ownerProducer = ownerProducer, factoryProducer = { FunctionViewModelFactory(factory) })
