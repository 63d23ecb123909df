/*
 * Feeds the answer to a polling-address request back into LpMessageService, so each answer either
 * starts a long poll or schedules another attempt.
 */
package account;

import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.api.TaborError;
import ru.dalmenix.search2.client.commands.polling.GetPollingServerCommand;

/** The answer to PollingStarter's request: polls the address given, else tries again later. */
public final class PollingServerCallback extends CoreTaborClient.BaseCallback {

    private final LpMessageService owner;
    private final GetPollingServerCommand command;

    public PollingServerCallback(LpMessageService owner, GetPollingServerCommand command) {
        this.owner = owner;
        this.command = command;
    }

    @Override
    public void onSuccess() {
        // listen does nothing once the service has stopped; otherwise it adds timeout=25 to the
        // address, with an ampersand when a query is already there.
        owner.listen(command.getUrl());
    }

    @Override
    public void onFailure(TaborError taborError) {
        // The retry waits five seconds.
        owner.schedulePoll();
    }
}
