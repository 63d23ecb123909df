package ru.dalmenix.search2

import account.CallScreenFragment
import account.TransitionManager
import app.links.AppInitActivity
import ru.dalmenix.search2.utils.utils.ServiceLocator

class MintApplication : AppInitActivity() {
    override fun registerServices() {
        super.registerServices()
        ServiceLocator.registerService(TransitionManager::class.java, CallScreenFragment())
    }
}
