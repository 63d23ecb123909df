package app.chat

import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.RemoveIgnoreCommand
import ru.dalmenix.search2.repositories.ProfileIgnoreCallback

class RemoveIgnoreReference(
    private val receiver: ChatViewModel
) : Function0<Unit> {
    override fun invoke() {
        val repository = receiver.profilesRepository
        val profileId = receiver.profileId
        val command = RemoveIgnoreCommand(profileId)
        // The command and the callback both get the same profileId, read once above. The request
        // goes through the app's client with the repository as its sender.
        val client = ServiceLocator.getService(CoreTaborClient::class.java)
        client.request(repository, command, ProfileIgnoreCallback(repository, profileId))
    }
}
