/*
 * Supplies the extras for creating a ViewModel, resolved from a lazily obtained store owner each
 * time it is invoked.
 */
package app.screens

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class CreationExtrasProvider(val lazy: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
/**
 * Owners without a default factory yield CreationExtras.Empty instead of failing.
 */
override fun invoke(): CreationExtras = if(lazy.value is HasDefaultViewModelProviderFactory)
  (((lazy.value as HasDefaultViewModelProviderFactory)).defaultViewModelCreationExtras)
else
  CreationExtras.Empty
}
