/*
 * Clears the chat view model's reconnectPending flag when a connectivity change reports
 * disconnected. Connects are ignored, and setReconnectPending runs only while the flag is still
 * true.
 */
package app.chat;

import ru.dalmenix.search2.client.ConnectivityService;

public final class DisconnectedStateListener implements ConnectivityService.OnStateChangeListener {
    public final ChatViewModel viewModel;

    public DisconnectedStateListener(ChatViewModel chatViewModel) {
        super();
        this.viewModel = chatViewModel;
    }

    @Override
    public final void onStateChange(boolean connected) {
        if (!connected && this.viewModel.reconnectPending) {
            this.viewModel.setReconnectPending(false);
        }
    }
}
