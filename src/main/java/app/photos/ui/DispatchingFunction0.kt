/*
 * Runs one of several zero-argument actions, chosen by switchId, on the value held in captured.
 * Cases 0 to 2 return Unit, and any other id, negative ones included, returns a view model.
 * captured must have the type its case casts to, or invoke throws ClassCastException.
 */
package app.photos.ui

import androidx.lifecycle.ViewModelProvider
import app.authorization.AuthorizationFlags
import app.authorization.AuthorizationViewModel
import app.flavor.AppFlavor
import app.vip.VipBenefitsFragment
import authorization.LoginScreen

/**
 * Несколько лямбд в одном классе: [switchId] выбирает, какая из них выполняется,
 * [captured] — захваченное ею значение.
 */
class DispatchingFunction0(
    private val switchId: Int,
    private val captured: Any?
) : Function0<Any?> {

    override fun invoke(): Any? = when (switchId) {
        0 -> {
            (captured as Function0<*>).invoke()
            Unit
        }

        1 -> {
            h3.k_2.d(captured as d1.f5_2)
            Unit
        }

        2 -> run {
            val vm = captured as AuthorizationViewModel
            // Navigation happens only when AuthorizationFlags is not locked and dataTransformFlow
            // holds false; the state of navigatorLocal is then disabled. In every other case
            // nothing happens.
            if (!AuthorizationFlags.isNavigationLocked() && !vm.dataTransformFlow.value) {
                vm.navigateWithCountry(LoginScreen.LOGIN)
                vm.navigatorLocal.state.setEnabled(false)
            }
            Unit
        }

        else -> run {
            // Throws IllegalStateException when no AppFlavor is set. Otherwise it returns the
            // existing instance of the flavor's class from the fragment's store, creating one on
            // the first request.
            val frag = captured as VipBenefitsFragment
            // Класс модели задаёт зарегистрированный при старте флейвор приложения
            val flavor = AppFlavor.current
                ?: throw IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f")
            ViewModelProvider(frag.viewModelStore, frag.defaultViewModelProviderFactory, frag.defaultViewModelCreationExtras).get(
                flavor.vipViewModelClass)
        }
    }
}
