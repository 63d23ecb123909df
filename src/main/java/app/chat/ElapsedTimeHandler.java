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
    public final Unit invoke(Long object) {
        // The value must be a Long. It is stored first, and StopRecording is sent for any value of
        // 60000 or more, again on every such call.
        long l = (Long) object;
        ChatViewModel chatViewModel = this.viewModel;
        chatViewModel.getElapsedTime().setValue(l);
        if (l >= 60000L) {
            chatViewModel.send((ChatInputAction)ChatInputAction.StopRecording.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
