/*
 * Returns the Router and ActionProcessor it was constructed with unchanged. Each
 * createAuthComponent call builds a new AuthGraph around a new PaymentUiComponent, drawing the
 * context, a second metrica value and the preferences from the CoreModule.
 */
package auth2

import actions.ActionProcessor
import android.app.Application
import auth.AuthConfig
import auth.TokenStorage
import app.inject.CoreModule
import di.AuthGraph
import payment.ui.PaymentUiComponent
import routing.Router

internal class AuthComponentImpl(
    private val component:CoreModule,
    private val application: Application,
    private val config: ActionProcessor,
    private val metrica: Router,
):AuthComponent{

    override  fun getMetrica(): Router {
        return metrica
    }

    override  fun getConfig(): ActionProcessor {
        return config
    }
    override  fun createAuthComponent():AuthGraph{
        // This one context feeds both AuthConfig and the TokenStorage nested inside it.
        val requireApplicationContext =component.context
        val componentMetrica = component.getMetrica()
        // Nothing is cached, so every call constructs fresh TokenStorage, AuthConfig,
        // PaymentUiComponent and AuthGraph objects.
        return AuthGraph(
            PaymentUiComponent(
                application,
                config,
                metrica,
                componentMetrica,
                AuthConfig(
                    requireApplicationContext,
                    TokenStorage(requireApplicationContext),
                ),
                component.preferences
            )
        )

    }

}
