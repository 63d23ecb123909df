/*
 * On invoke, takes the slot's index list from messageIndexes and passes each index with
 * holder.messages to t_2.K. Null results are dropped, and the rest go with a
 * TicketMessageDateComparator to t_2.j0. A slot with no list yields sm.v_2.b.
 */
package ru.dalmenix.search2.dao;

import java.util.ArrayList;
import java.util.List;

import ru.dalmenix.search2.repositories.support.data.TicketMessage;
import kotlin.jvm.functions.Function0;

import collections.t_2;

public final class FeedPhotoLookup implements Function0<List<TicketMessage>> {
    public final int index;
    public final ItemStore holder;

    public FeedPhotoLookup(ItemStore holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public List<TicketMessage> invoke() {
        List<? extends Number> indexes = holder.messageIndexes.get(index);
        if (indexes != null) {
            List<TicketMessage> result = new ArrayList<>();
            for (Number indexRaw : indexes) {
                // Shadows the field: here index is a message index, not the slot number.
                int index = indexRaw.intValue();
                TicketMessage item = t_2.K(index, holder.messages);
                if (item != null) {
                    result.add(item);
                }
            }
            return t_2.j0(result, new TicketMessageDateComparator<>());
        } else {
            return (List<TicketMessage>) (List<?>) sm.v_2.b;
        }
    }
}
