/*
 * Holds named string arguments taken from a link and converts them on request; a missing key gives
 * null.
 */
package org.quanotro.link_router;

import java.util.HashMap;

public class LinkArgumentList {
    private final HashMap<String, String> arguments = new HashMap<>();

    public void setArgument(String key, String value) {
        arguments.put(key, value);
    }

    public String getAsString(String key) {
        return arguments.get(key);
    }

    /**
     * A value that is not a valid int, such as "abc" or a number beyond int range, makes parseInt
     * throw NumberFormatException rather than return null; getAsLong behaves the same for long.
     */
    public Integer getAsInteger(String key) {
        String resultString = arguments.get(key);
        Integer resultValue = null;

        if (resultString != null) {
            resultValue = Integer.parseInt(resultString);
        }

        return resultValue;
    }

    public Long getAsLong(String key) {
        String resultString = arguments.get(key);
        Long resultValue = null;

        if (resultString != null) {
            resultValue = Long.parseLong(resultString);
        }

        return resultValue;
    }
}
