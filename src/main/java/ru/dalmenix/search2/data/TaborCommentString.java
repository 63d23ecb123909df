/*
 * Parses a comment string that may begin with a reply block like "[reply]Name,[/reply] text". Its
 * methods extract the replied name, the text after the block, or sticker codes written as
 * ":group_id:".
 */
package ru.dalmenix.search2.data;

public class TaborCommentString {

    private final String text;

    public TaborCommentString(String text) {
        this.text = text;
    }

    /**
     * Checks the text after the reply block: longer than two characters and enclosed in colons, so
     * ":3_15:" qualifies and "::" does not.
     */
    public boolean isSticker() {
        String textWithoutAnswer = getTextWithoutAnswer();
        return textWithoutAnswer.length() > 2 && textWithoutAnswer.startsWith(":") && textWithoutAnswer.endsWith(":");
    }

    /**
     * Returns the text between the tags with commas removed and trimmed, e.g.
     * "[reply]Name,[/reply] hi" gives "Name"; null if either tag is missing. The closing tag must
     * come after the opening one, or substring throws.
     */
    public String getAnswerName() {
        int replyStart = text.indexOf("[reply]");
        int replyEnd = text.indexOf("[/reply]");

        if (replyStart != -1 && replyEnd != -1) {
            return text.substring(replyStart + "[reply]".length(), replyEnd).replace(",", "").trim();
        }
        return null;
    }

    /**
     * Strips all colons and splits on "_"; exactly two parts are needed, e.g. ":3_15:" gives 3.
     * Colons are not required here, so a plain "3_15" also gives 3.
     */
    public long getStickerGroupId() {
        String stickerText = getTextWithoutAnswer();
        stickerText = stickerText.replace(":", "");

        String[] sticker = stickerText.split("_");

        // Integer.parseInt rejects non-digits and values beyond int range; both cases fall through
        // to 0.
        try {
            if (sticker.length == 2) {
                return Integer.parseInt(sticker[0]);
            }
        } catch (Exception e) {
            // not a numeric sticker code
        }

        return 0;
    }

    /**
     * Same parsing as getStickerGroupId but returns the second part, e.g. ":3_15:" gives 15; "3_"
     * splits to one part, since trailing empty strings are dropped, and gives 0.
     */
    public long getStickerId() {
        String stickerText = getTextWithoutAnswer();
        stickerText = stickerText.replace(":", "");

        String[] sticker = stickerText.split("_");

        try {
            if (sticker.length == 2) {
                return Integer.parseInt(sticker[1]);
            }
        } catch (Exception e) {
            // not a numeric sticker code
        }

        return 0;
    }

    /**
     * Removes only the tags and keeps the name, e.g. "[reply]Name,[/reply] hi" becomes "Name, hi".
     */
    public String getTextWithStrippedReplyTags() {
        return text.replace("[reply]", "").replace("[/reply]", "").trim();
    }

    /**
     * Returns the trimmed text after the first closing tag. Without both tags it returns the text
     * unchanged and untrimmed.
     */
    public String getTextWithoutAnswer() {
        int replyStart = text.indexOf("[reply]");
        int replyEnd = text.indexOf("[/reply]");

        if (replyStart != -1 && replyEnd != -1) {
            return text.substring(replyEnd + "[/reply]".length()).trim();
        }
        return text;
    }
}
