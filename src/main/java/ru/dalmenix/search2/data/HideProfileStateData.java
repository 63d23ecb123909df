package ru.dalmenix.search2.data;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * The state of hiding the profile: progress is true while the profile is hidden, finished once
 * the hiding has ended, and endDate is when it ends.
 */
public class HideProfileStateData implements Serializable {
    public final boolean finished;
    public final boolean progress;
    public final DateTime endDate;

    public HideProfileStateData(boolean finished, boolean progress, DateTime endDate) {
        this.finished = finished;
        this.progress = progress;
        this.endDate = endDate;
    }
}
