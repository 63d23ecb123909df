/*
 * Registers a CallScreenFragment as the TransitionManager service after the base class's own
 * service registrations.
 */
package ru.dalmenix.search2

import account.CallScreenFragment
import account.TransitionManager
import app.links.AppInitActivity
import org.quanotro.utils.ServiceLocator

class MintApplication : AppInitActivity() {
    override fun registerServices() {
        super.registerServices()
        ServiceLocator.registerService(TransitionManager::class.java, CallScreenFragment())
    }
}
