/*
 * Holds the fields of a #-separated photo tag and converts it to a photo address or back to tag
 * text. The constructor parses the tag, toPhoto builds the Avatar, and toTag and toString write
 * the tag.
 */
package ru.dalmenix.search2.client.commands.messages;

import ru.dalmenix.client.commands.messages.VoiceTag;
import ru.dalmenix.structures.Avatar;

public final class ImgTag {
    public String putDate;
    public int uid;
    public int shard;
    public int pid;
    public int seed;
    public int width;
    public int height;

    public ImgTag() {}

    /** The tag of an attached photo, as it goes into a message text. */
    public static ImgTag makeForTag(String tag) {
        return new ImgTag(tag);
    }

    /**
     * Outer brackets are optional, and field 0, the tag name, is dropped:
     * img#D#5#1#77#1234#640#480 gives putDate D, uid 5, shard 1, pid 77, seed 1234, width 640 and
     * height 480. Missing fields default to an empty string or 0.
     */
    public ImgTag(String tag) {
        String bb = tag;

        if (bb.length() >= 2 && bb.startsWith("[") && bb.endsWith("]")) {
            bb = bb.substring(1, bb.length() - 1);
        }

        String[] params = bb.split("#");

        putDate = params.length > 1 ? params[1] : "";
        uid = params.length > 2 ? safeInt(params[2]) : 0;
        shard = params.length > 3 ? safeInt(params[3]) : 0;
        pid = params.length > 4 ? safeInt(params[4]) : 0;
        seed = params.length > 5 ? safeInt(params[5]) : 0;
        width = params.length > 6 ? safeInt(params[6]) : 0;
        height = params.length > 7 ? safeInt(params[7]) : 0;
    }

    /**
     * Returns 0 for any value Integer.parseInt rejects, including an empty field, after printing
     * the stack trace.
     */
    public int safeInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** The photos are under the base of the voices (VoiceTag.voicesUrl), whatever their shard. */
    public Avatar toPhoto() {
        String src = VoiceTag.voicesUrl + "mphotos/";
        src += putDate + "/";
        src += uid + "/";
        src += pid + "_";
        src += seed;

        // A size is used if either dimension is set, giving _640x480.jpg for the example above;
        // with both at 0 the name ends in _132x132.jpg.
        if (width != 0 || height != 0) {
            src += "_" + width + "x" + height;
            src += ".jpg";
        } else {
            src += "_132x132.jpg";
        }

        return new Avatar(src);
    }

    public String toTag() {
        StringBuilder builder = new StringBuilder();
        builder.append("img#");
        builder.append(putDate);
        builder.append("#");
        builder.append(uid);
        builder.append("#");
        builder.append(shard);
        builder.append("#");
        builder.append(pid);
        builder.append("#");
        builder.append(seed);
        // The size is written only when both dimensions are nonzero; otherwise the tag ends at
        // seed.
        if (width != 0 && height != 0) {
            builder.append("#");
            builder.append(width);
            builder.append("#");
            builder.append(height);
        }

        return builder.toString();
    }

    /** The tag in brackets, e.g. [img#2026-12-15#5#1#77#1234#640#480]. */
    @Override
    public String toString() {
        return "[" + toTag() + "]";
    }
}
