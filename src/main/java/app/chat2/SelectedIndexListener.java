/*
 * Maps a selected index to the id of that entry in $message.parts and passes the id to $onSelect.
 */
package app.chat2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.uistate.MessageItem;

public final class SelectedIndexListener implements Function1<Integer, Unit> {
    public final MessageItem.TextMessage $message;
    public final Function1 $onSelect;

    public SelectedIndexListener(Function1 onSelect, MessageItem.TextMessage message) {
        this.$onSelect = onSelect;
        this.$message = message;
    }

    @Override
    public final Unit invoke(Integer index) {
        // A null index throws on unboxing; otherwise the index must be a valid position in
        // $message.parts.
        int position = index;
        Long id = $message.parts.get(position).id;
        $onSelect.invoke(id);
        return Unit.INSTANCE;
    }
}
