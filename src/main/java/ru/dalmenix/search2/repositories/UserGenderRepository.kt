package ru.dalmenix.search2.repositories

import app.links.MainApplication2
import links.requestSuspend
import mint.dating.R
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.UserNameToGenderCommand
import ru.dalmenix.structures.enums.Gender

/**
 * Forbidden names come from an app resource array, and gender lookups go through the client.
 */
class UserGenderRepository(app: MainApplication2, val client: CoreTaborClient) {
    /**
     * Loaded on the first isNameAllowed call, not at construction.
     */
    private val forbiddenNames by lazy {
        app.resources.getStringArray(R.array.forbidden_names)
    }

    fun isNameAllowed(name: String): Boolean {
        // Only the input is lowercased, so entries in the array must be lowercase to ever match.
        val lowerName = name.lowercase()
        return lowerName !in forbiddenNames
    }

    /**
     * Suspends until the server replies.
     */
    suspend fun getGenderByName(name: String): Gender {
        val command = UserNameToGenderCommand(name)
        return client.requestSuspend(this, command).gender
    }

    /**
     * Asks the server for the gender of [name] and hands it to [callback] once the reply is in; a
     * failed or cancelled request calls nothing.
     */
    fun resolveGender(name: String, callback: GenderCallback) {
        val command = UserNameToGenderCommand(name)
        client.request(this, command, object : CoreTaborClient.DefaultCallback() {
            override fun onSuccess() {
                callback.success(command.gender)
            }
        })
    }

    interface GenderCallback {
        fun success(gender: Gender)
    }
}
