/*
 * Requests the dialog with one user and parses it through GetMessagesCommand as a full update,
 * reading the messages block and changing friend lists and profile flags. Before each save it
 * calls deleteOldMessages for this profile with the number of parsed messages, inside the save's
 * transaction.
 */
package ru.dalmenix.search2.client.commands.messages;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.dao.DialogDataRepository;
import ru.dalmenix.search2.dao.MessageDao;
import org.quanotro.utils.ServiceLocator;

public class GetNewMessagesCommand extends GetMessagesCommand {
    private final MessageDao messageDataRepository = ServiceLocator.getService(MessageDao.class);
    private final DialogDataRepository dialogDataRepository = ServiceLocator.getService(DialogDataRepository.class);

    private final long profileId;

    public GetNewMessagesCommand(final long profileId) {
        super("messages", profileId, true);
        this.profileId = profileId;
        // The lambda reads messageDataList when the save runs, not when it is built, so it passes
        // the count of messages parsed from the response.
        beforeTransactionInterceptor = (transaction) -> messageDataRepository.deleteOldMessages(transaction, profileId, messageDataList.size());
    }

    @Override
    public TaborHttpRequest makeRequest() {

        // POST with an empty body and caching off; the user is passed only as the user_id query
        // parameter.
        TaborHttpRequest request = new TaborHttpRequest();
        request.setCacheEnabled(false);
        request.setMethod("POST");
        request.setPath("/messages/dialogs");
        request.setQueryParameter("user_id", profileId + "");

        request.setBody(new byte[0]);

        return request;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        super.parseResponse(response);
    }
}
