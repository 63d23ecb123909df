/*
 * Clears the chat view model's reconnectPending flag once a connectivity change reports connected.
 * setReconnectPending is called only while the flag is still set, and disconnects are ignored.
 */
package app.chat;

import ru.dalmenix.search2.client.ConnectivityService;

public final class ConnectedStateListener implements ConnectivityService.OnStateChangeListener {
    public final ChatViewModel viewModel;

    public ConnectedStateListener(ChatViewModel chatViewModel) {
        super();
        this.viewModel = chatViewModel;
    }

    @Override
    public final void onStateChange(boolean connected) {
        if (connected && this.viewModel.reconnectPending) {
            this.viewModel.setReconnectPending(false);
        }
    }
}
