/*
 * Loads one photo from a message conversation together with its immediate neighbours, so the
 * photos can be stepped through one at a time. makeRequest asks /messages/photos for the given
 * photo with at most one photo on each side. parseResponse turns the current, next and previous
 * photos into attachments and records the photo's index and the total count, which the getters
 * then expose.
 */
package ru.dalmenix.client.commands.messages;

import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.structures.Avatar;
import ru.dalmenix.structures.MessageData;

public class GetMessagesPhotosCommand implements TaborCommand {

    private final long photoId;

    private MessageData.Attachment currentAttachment;
    private MessageData.Attachment nextAttachment;
    private MessageData.Attachment previousAttachment;
    private int index;
    private int count;
    public GetMessagesPhotosCommand(long photoId) {
        this.photoId = photoId;
    }

    @Override
    public TaborHttpRequest makeRequest() {
        TaborHttpRequest request = new TaborHttpRequest();
        request.setPath("/messages/photos");

        request.setQueryParameter("photo_id", String.valueOf(photoId));

        // One neighbour per side is all parseResponse reads, since it takes only element 0 of each
        // neighbour array.
        int limitCount = 1;
        request.setQueryParameter("next_limit", String.valueOf(limitCount));
        request.setQueryParameter("previous_limit", String.valueOf(limitCount));

        return request;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        SafeJsonObject root = new SafeJsonObject(response.getBody());
        MessageData.Attachment currentAttachment = createAttachment(root.getJsonObject("photo"));
        // The first and last photos of the set have an empty neighbour array on that side, which
        // gives a null neighbour.
        MessageData.Attachment nextAttachment = root.getJsonArray("next_photos").length() > 0
                ? createAttachment(root.getJsonArray("next_photos").getJsonObject(0)) : null;
        MessageData.Attachment previousAttachment = root.getJsonArray("previous_photos").length() > 0
                ? createAttachment(root.getJsonArray("previous_photos").getJsonObject(0)) : null;

        // The attachments are built into locals and stored together, so a throw while building any
        // of them leaves all three fields as they were.
        this.currentAttachment = currentAttachment;
        this.nextAttachment = nextAttachment;
        this.previousAttachment = previousAttachment;
        this.index = root.getInteger("index");
        this.count = root.getInteger("count");
    }

    /**
     * Each attachment pairs the photo's id with an Avatar built from its url.
     */
    private MessageData.Attachment createAttachment(SafeJsonObject photoJson) {
        long id = photoJson.getLong("id");
        Avatar avatar = new Avatar(photoJson.getString("url"));
        return new MessageData.Attachment(id, avatar);
    }

    public MessageData.Attachment getCurrentAttachment() {
        return currentAttachment;
    }

    public MessageData.Attachment getNextAttachment() {
        return nextAttachment;
    }

    public MessageData.Attachment getPreviousAttachment() {
        return previousAttachment;
    }

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }

}
