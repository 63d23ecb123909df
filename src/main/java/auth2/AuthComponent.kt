/*
 * Exposes a Router, an ActionProcessor and a factory that builds AuthGraph instances.
 */
package auth2

import actions.ActionProcessor
import di.AuthGraph
import routing.Router

interface AuthComponent{
     fun getMetrica(): Router
     fun getConfig(): ActionProcessor
     fun createAuthComponent(): AuthGraph
}
