/*
 * Scans message text one character at a time for bracket tags such as [b] and [/b], and for
 * colon-delimited smileys such as :smile:. Each one is reported to the subclass with its start
 * offset and its exclusive end offset. A mode variable records whether a tag or smiley is open.
 * Text between markers is never reported.
 */
package ru.dalmenix.search;

public abstract class MessageTextParser {
    private static final int NO_MODE = 0;
    private static final int READ_BEGIN_TAG_MODE = 1;
    private static final int READ_END_TAG_MODE = 2;
    private static final int SMILE_MODE = 3;

    public void parseMessage(String message) {
        int mode = NO_MODE;
        int index = 0;
        int tagIndex = 0;

        for (char c : message.toCharArray()) {
            if (c == '[') {
                // 0 stands for no next character when '[' is the last character.
                char next = message.length() > index + 1 ? message.charAt(index + 1) : 0;
                if (next == '/') {
                    mode = READ_END_TAG_MODE;
                } else {
                    mode = READ_BEGIN_TAG_MODE;
                }
                // A '[' opens a new tag even while another tag or smiley is pending, which drops
                // the earlier one.
                tagIndex = index;
            } else if (c == ']') {
                int end = index + 1;
                if (mode == READ_BEGIN_TAG_MODE) {
                    // For "[b]" at offset 4, tagIndex is 4, end is 7 and the tag name is "b".
                    onParseBeginTag(message, tagIndex, end, message.substring(tagIndex + 1, end - 1));
                } else if (mode == READ_END_TAG_MODE) {
                    // The +2 skips both '[' and '/'.
                    onParseEndTag(message, tagIndex, end, message.substring(tagIndex + 2, end - 1));
                }
                // A ']' with no open tag is ignored, and a ']' in smiley mode also resets the
                // mode.
                mode = NO_MODE;
            } else if (c == ':' && mode == NO_MODE) {
                mode = SMILE_MODE;
                tagIndex = index;
            } else if (c == ':' && mode == SMILE_MODE) {
                int end = index + 1;
                // The smiley text keeps both colons: ":smile:" at offset 0 gives begin 0 and end
                // 7.
                onParseSmile(message, tagIndex, end, message.substring(tagIndex, end));
                mode = NO_MODE;
            }

            index++;
        }
    }

    protected abstract void onParseBeginTag(String fullText, int begin, int end, String tag);

    protected abstract void onParseEndTag(String fullText, int begin, int end, String tag);

    protected abstract void onParseSmile(String fullText, int begin, int end, String smile);
}
