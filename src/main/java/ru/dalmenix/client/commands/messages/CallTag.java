/*
 * Parses one call tag of a message into its parts. For example, "[call#start#out#42]" gives type
 * start, direction out and duration 42, while "call#permission#in#wait" gives status wait and
 * duration 0.
 */
package ru.dalmenix.client.commands.messages;

public final class CallTag {
    public String type;
    public String direction;
    public int duration;
    public String status;

    CallTag() {
        type = "";
        direction = "";
        duration = 0;
        status = "";

    }

    public CallTag(String text) {
        type = "";
        direction = "";
        duration = 0;
        status = "";
        if(text.length() >= 3 && text.startsWith("[") && text.endsWith("]"))
            text = text.substring(1, text.length() - 1);
        // Part 0 is the tag name. At least three '#'-separated parts are required, or the indexing
        // below fails.
        String[] p = text.split("#");
        type = p[1];
        direction = p[2];
        if(type.equals("permission")){
            status = p.length > 3 ? p[3] : "";
        } else {
            duration = p.length > 3 ? safeInt(p[3]) : 0;
        }

    }

    /**
     * A value that cannot be parsed as a number becomes 0 after its stack trace is printed.
     */
    private int safeInt(String s) {
        int result = 0;
        try {
            result = Integer.parseInt(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
