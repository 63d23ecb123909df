/*
 * Builds the MessageMenuData for one message: the reaction choices, the ids of reactions already
 * selected, and the list of allowed actions. Only BaseMessage items get a menu; any other item
 * yields null. The captured $isMine flag and the message's own properties.isMine are separate
 * inputs, and both affect which actions appear.
 */
package app.chat2;

import java.util.ArrayList;
import java.util.List;

import app.chat.ui.MessageMenuData;

import app.uistate.MessageItem;
import app.uistate.Reaction;

import kotlin.jvm.functions.Function0;

public final class MessageMenuItems implements Function0<MessageMenuData> {
    public final MessageItem $chat;
    public final boolean $isMine;

    public MessageMenuItems(MessageItem chat, boolean isMine) {
        this.$chat = chat;
        this.$isMine = isMine;
    }

    @Override
    public final MessageMenuData invoke() {
        MessageItem chat = this.$chat;
        MessageItem.BaseMessage message;
        if (chat instanceof MessageItem.BaseMessage) {
            message = (MessageItem.BaseMessage) chat;
        } else {
            message = null;
        }
        if (message != null) {
            boolean isMine = this.$isMine;
            // Answering and reactions need both a false $isMine and a true supportsActions; if
            // either is missing, there is no ANSWER and no reaction data.
            boolean canAnswer = !isMine && ChatMessagesScreen.supportsActions(message);
            MessageMenuData menu = new MessageMenuData(null, 7);
            if (canAnswer) {
                // Text, media, feed and sticker messages offer their own reactionOptions; any
                // other BaseMessage gets sm.v_2.b.
                List reactionOptions = !(message instanceof MessageItem.TextMessage)
                        && !(message instanceof MessageItem.MediaMessage)
                        && !(message instanceof MessageItem.FeedMessage)
                        && !(message instanceof MessageItem.StickerMessage) ? sm.v_2.b
                        : message.getProperties().reactionOptions;
                Iterable<Reaction> reactions = (Iterable) message.getProperties().reactions;
                // Collect the reactions that are already selected
                ArrayList selected = new ArrayList<>();
                for (Object reaction : reactions) {
                    if (((Reaction) reaction).isSelected) {
                        selected.add(reaction);
                    }
                }
                // The ids keep the order the selected reactions had in properties.reactions; with
                // none selected, the list is empty.
                ArrayList selectedIds = new ArrayList<>(sm.n_2.n(selected, 10));
                for (Reaction reaction : (ArrayList<Reaction>) selected) {
                    selectedIds.add(reaction.id);
                }
                // Reaction options and selected ids are applied only when canAnswer holds.
                menu = MessageMenuData.copy$default(menu, reactionOptions, selectedIds, null, 4);
            }
            ArrayList actions = new ArrayList<>();
            if (canAnswer && (message instanceof MessageItem.TextMessage || message instanceof MessageItem.MediaMessage
                    || message instanceof MessageItem.FeedMessage || message instanceof MessageItem.StickerMessage)) {
                actions.add(MessageMenuData.Action.ANSWER);
            }
            // COPY needs a TextMessage with at least one character, so an empty text gets no COPY.
            if (message instanceof MessageItem.TextMessage && ((MessageItem.TextMessage) message).text.length() > 0) {
                actions.add(MessageMenuData.Action.COPY);
            }
            // EDIT needs the captured $isMine to be false while the message's properties.isMine is
            // true, and isEditable must also hold.
            if (!isMine && message.getProperties().isMine && message.isEditable()) {
                actions.add(MessageMenuData.Action.EDIT);
            }
            // Every menu ends with a delete choice: two choices when properties.isMine and
            // canDeleteMutual both hold, otherwise a single DELETE. For example, a text "hi" with
            // $isMine false, properties.isMine true, isEditable true, canDeleteMutual true and
            // supportsActions true gives ANSWER, COPY, EDIT, DELETE_ME, DELETE_MUTUAL.
            if (message.getProperties().isMine && message.getProperties().canDeleteMutual) {
                actions.add(MessageMenuData.Action.DELETE_ME);
                actions.add(MessageMenuData.Action.DELETE_MUTUAL);
            } else {
                actions.add(MessageMenuData.Action.DELETE);
            }
            return MessageMenuData.copy$default(menu, null, null, sm.t_2.o0(actions), 3);
        }
        return null;
    }
}
