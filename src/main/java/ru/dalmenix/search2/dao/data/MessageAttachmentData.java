package ru.dalmenix.search2.dao.data;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search2.client.image_loader.ImageLoader;

/**
 * A photo uploaded for the message being written and not sent yet: its id, the [img] tag that
 * puts it into the message text, the thumbnail URL, and the server's error text when the upload
 * was refused (empty otherwise).
 */
public class MessageAttachmentData {
    public long photoId;
    public String tag = "";
    public String thumb = "";
    public String error = "";

    /**
     * Puts the uploaded bytes into the image cache under the thumbnail URL, so that the photo
     * shows at once without being downloaded again. Main thread.
     */
    public void processAttachment(byte[] data) {
        ServiceLocator.getService(ImageLoader.class).insertImageToCache(thumb, data);
    }

    /**
     * Equality uses photoId alone.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        return photoId == ((MessageAttachmentData) other).photoId;
    }

    @Override
    public int hashCode() {
        return (int) (photoId ^ (photoId >>> 32));
    }
}
