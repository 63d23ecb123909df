/*
 * Calls DialogsSyncCounter.process on login, on logout and after each successful post of a message
 * by the current user. The auth listener and the client callback listener are both registered in
 * init and stay attached. Failed commands are ignored.
 */
package app.handlers

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.PostVoiceMessageCommand
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.client.commands.messages.PostMessageCommand
import ru.dalmenix.search2.repositories.DialogsSyncCounter
import ru.dalmenix.search2.repositories.AuthorizationRepository

class MessageSentObserver(context: CoreTaborClient, private val repository: AuthorizationRepository, private val messageStore: DialogsSyncCounter) {

    init {
        repository.listeners.add(object : AuthorizationRepository.AuthListener {
            override fun onLogin(token: String?) {
                messageStore.process()
            }

            override fun onLogout() {
                messageStore.process()
            }

        })
        context.addCallbackListener(object : CoreTaborClient.CallbackListener {
            override fun onCallbackSuccess(tag: Any?, command: TaborCommand?) {
                // Only registration state 1 counts. Only PostMessageCommand and
                // PostVoiceMessageCommand yield a message; any other command gives null and ends
                // here.
                if (repository.registrationState == 1) {
                    val message = when(command) {
                        is PostMessageCommand -> command.message()
                        is PostVoiceMessageCommand -> command.message
                        else -> null
                    }
                    if (message != null) {
                        // A positive messageId, a positive profileId and a sender equal to the
                        // current user are all required; for example, a message with messageId 0
                        // is skipped.
                        if (message.messageId > 0 && message.profileId > 0 && message.fromId == repository.currentUserId) {
                            if (repository.registrationState == 1) {
                                messageStore.process()
                            }
                        }
                    }
                }
            }

            override fun onCallbackFailure(tag: Any?, command: TaborCommand?, error: TaborError?) {
            }

        })
    }

}
