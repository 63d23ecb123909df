/*
 * Deletes one message on the server and then removes its local copy. makeRequest sends a DELETE to
 * /messages/messages with the other user's id, the server message id and an optional mutual flag.
 * parseResponse deletes the stored row through the MessageDao taken from ServiceLocator at
 * construction.
 */
package ru.dalmenix.search2.client.commands;

import http.TaborHttpRequestFactory;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.dao.MessageDao;
import org.quanotro.utils.ServiceLocator;

public class DeleteMessageCommand implements TaborCommand {
    private final long messageId;
    /**
     * When true, the request also carries mutual=true. When false, the parameter is left out
     * entirely.
     */
    private final boolean mutual;
    private final MessageDao messageDataRepository;
    private final long profileId;
    /**
     * Local storage key of the message, separate from the server-side messageId used in the
     * request.
     */
    private final long localId;

    /**
     * Public switch: when set to false, the response is received but the local message row is
     * kept.
     */
    public boolean useRepositories = true;


    public DeleteMessageCommand(long profileId, long messageId, long localId, boolean mutual) {
        this.messageId = messageId;        
        this.mutual = mutual;
        this.messageDataRepository = (MessageDao) ServiceLocator.getService(MessageDao.class);
        this.profileId = profileId;
        this.localId = localId;
    }

    @Override
    public TaborHttpRequest makeRequest() {
        TaborHttpRequest request = TaborHttpRequestFactory.createRequest("/messages/messages", "DELETE");
        request.setQueryParameter("user_id", String.valueOf(profileId));
        request.setQueryParameter("message_id", String.valueOf(messageId));
        if (mutual)
            request.setQueryParameter("mutual", "true");
        return request;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        if (useRepositories) {
            // The response body is not inspected. The local row is removed by localId whenever
            // parseResponse runs with useRepositories set.
            messageDataRepository.deleteMessage(localId);
        }
    }
}
