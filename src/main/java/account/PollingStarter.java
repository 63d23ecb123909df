/*
 * Runnable that starts long polling for an LpMessageService: without a network connection it calls
 * schedulePoll, otherwise it requests a polling server and passes the reply to
 * PollingServerCallback.
 */
package account;

import ru.dalmenix.search2.client.commands.polling.GetPollingServerCommand;

public final class PollingStarter implements Runnable {

    public final LpMessageService owner;

    public PollingStarter(LpMessageService owner) {

        this.owner = owner;
    }

    @Override
    public final void run() {

        if (!owner.connectivity.isNetworkConnectionAvailable()) {
            owner.schedulePoll();
        } else {
            GetPollingServerCommand command = new GetPollingServerCommand();
            // The command is handed to the callback as well as to the request.
            owner.coreClient.request(owner, command, new PollingServerCallback(owner, command));
        }
    }
}
