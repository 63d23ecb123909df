package app.callbacks4;

import app.chat.ui.ChatInputState;
import app.chat.ui.MessageComposer;
import app.screens.SupportViewModel;
import callbacks.ChatCallback;
import support.chat.SupportChat;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import mint.dating.R;
import p1.o_2$a_2$a;
import androidx.compose.runtime.State;

public final class SupportInputBarLambda implements kotlin.jvm.functions.Function2 {
    public final SupportChatComponents components;
    public final State inputState;
    public final State editText;
    public final State attachments;

    public SupportInputBarLambda(SupportChatComponents supportChatComponents, State state, State state2, State state3) {
        this.components = supportChatComponents;
        this.inputState = state;
        this.editText = state2;
        this.attachments = state3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChatInputState chatInputState;
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = (Integer) obj2;
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            c1.i_2 filter = (c1.i_2) this.inputState.getValue();
            SupportChatComponents supportChatComponents = this.components;
            SupportViewModel viewModel = supportChatComponents.viewModel;
            // The blocked flag is read from the chat on every pass rather than captured with the
            // lambda.
            boolean block = (Boolean) viewModel.getSupport2().chat.blocked.getValue();
            String message = f8.a1_2.c(R.string.inputMessageHint, composer);
            SupportChat chat = viewModel.getSupport2().chat;
            boolean changedChat = composer.I(chat);
            Object rememberedDone = composer.G();
            o_2$a_2$a empty = p1.o_2.a_2.a;
            // The doneMessage reference is keyed on the chat instance, so a different chat yields
            // a new reference bound to that chat.
            if (changedChat || rememberedDone == empty) {
                SupportChatComponents.DoneMessageReference functionReference = new SupportChatComponents.DoneMessageReference(0, chat, SupportChat.class, "doneMessage", "doneMessage()V", 0);
                composer.x(functionReference);
                rememberedDone = functionReference;
            }
            Function0 onDone = (Function0) (ln.g_2) rememberedDone;
            String value = (String) this.editText.getValue();
            // A non-null edit text puts the bar in edit mode with that text; null selects
            // ChatInputState.None.
            if (value != null) {
                chatInputState = new ChatInputState.Edit(value);
            } else {
                chatInputState = ChatInputState.None.INSTANCE;
            }
            SupportChat chat2 = viewModel.getSupport2().chat;
            boolean changedChat2 = composer.I(chat2);
            Object rememberedHide = composer.G();
            if (changedChat2 || rememberedHide == empty) {
                SupportChatComponents.HideMessageEditReference functionReference2 = new SupportChatComponents.HideMessageEditReference(0, chat2, SupportChat.class, "hideMessageEdit", "hideMessageEdit()V", 0);
                composer.x(functionReference2);
                rememberedHide = functionReference2;
            }
            Function0 onHide = (Function0) (ln.g_2) rememberedHide;
            boolean changedViewModel = composer.I(viewModel);
            Object rememberedSelect = composer.G();
            if (changedViewModel || rememberedSelect == empty) {
                SupportChatComponents.SelectFilesReference functionReference3 = new SupportChatComponents.SelectFilesReference(0, viewModel, SupportViewModel.class, "selectFiles", "selectFiles()V", 0);
                composer.x(functionReference3);
                rememberedSelect = functionReference3;
            }
            Function0 onSelectFiles = (Function0) (ln.g_2) rememberedSelect;
            List value2 = (List) this.attachments.getValue();
            boolean changed = composer.I(supportChatComponents);
            Object rememberedValue = composer.G();
            if (changed || rememberedValue == empty) {
                rememberedValue = new ChatCallback(1, supportChatComponents);
                composer.x(rememberedValue);
            }
            Function1 function1 = (Function1) rememberedValue;
            boolean changed2 = composer.I(supportChatComponents);
            Object rememberedValue2 = composer.G();
            if (changed2 || rememberedValue2 == empty) {
                rememberedValue2 = new ChatActionLambda(0, supportChatComponents);
                composer.x(rememberedValue2);
            }
            // The fourth argument and the five after the last callback are null, and 0, 0 and
            // 127000 are passed as the trailing ints unchanged.
            MessageComposer.MessageInputBar(filter, block, message, null, onDone, chatInputState, onHide, onSelectFiles, value2, function1, (Function1) rememberedValue2, null, null, null, null, null, composer, 0, 0, 127000);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
