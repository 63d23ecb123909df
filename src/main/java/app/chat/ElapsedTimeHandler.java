/*
 * Publishes each elapsed-time tick to the view model and caps recording at one minute.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.uistate.ChatInputAction;

public final class ElapsedTimeHandler implements Function1<Long, Unit> {
    public final ChatViewModel viewModel;

    public ElapsedTimeHandler(ChatViewModel chatViewModel) {
        super();
        this.viewModel = chatViewModel;
    }

    @Override
    public final Unit invoke(Long elapsedMillis) {
        long elapsed = elapsedMillis;
        viewModel.getElapsedTime().setValue(elapsed);
        // The limit is inclusive: 59999 only updates the value, while 60000 also sends
        // StopRecording. Each later tick at or past the limit sends it again.
        if (elapsed >= 60000L) {
            viewModel.send(ChatInputAction.StopRecording.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
