package ru.dalmenix.search2.data;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * A message of the system event list: text, an optional image and an optional button that opens
 * a link. The button is shown only when both its text and href are non-empty.
 */
public class SystemEventData implements Serializable {

    public static class Button implements Serializable {
        public String text = "";
        public String href = "";
    }

    public String text = "";
    public String img = "";
    public Button button = new Button();
    public DateTime putDate = DateTime.now();
    public int page;
    public int position;
}
