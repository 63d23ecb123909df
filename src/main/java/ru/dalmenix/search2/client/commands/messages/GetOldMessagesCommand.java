package ru.dalmenix.search2.client.commands.messages;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.dao.MessageDao;

/**
 * The page of the dialog with profileId that comes before the message lastMessageId (scrolling up).
 * The stored messages before that message are replaced by the page.
 *
 * GET /messages/messages?user_id=42&before_message_id=1001&limit=20 → the same typed envelopes as
 * the other message lists ("messages", ...).
 */
public class GetOldMessagesCommand extends GetMessagesCommand {
    private static final int LIMIT = 20;

    private final MessageDao messageDao = ServiceLocator.getService(MessageDao.class);

    private final long profileId;
    private final long lastMessageId;

    public GetOldMessagesCommand(final long profileId, final long lastMessageId) {
        super("messages", profileId, true);
        this.profileId = profileId;
        this.lastMessageId = lastMessageId;
        beforeTransactionInterceptor = (transaction) -> messageDao.deleteMessagesBefore(transaction, profileId, lastMessageId, messageDataList.size());
    }

    @Override
    public TaborHttpRequest makeRequest() {
        TaborHttpRequest request = new TaborHttpRequest();
        request.setCacheEnabled(false);
        request.setPath("/messages/messages");
        request.setQueryParameter("user_id", String.valueOf(profileId));
        request.setQueryParameter("before_message_id", String.valueOf(lastMessageId));
        request.setQueryParameter("limit", String.valueOf(LIMIT));
        return request;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        super.parseResponse(response);
    }
}
