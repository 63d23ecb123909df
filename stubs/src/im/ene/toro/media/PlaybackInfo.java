// Stands for Toro's PlaybackInfo (im.ene.toro.media, not served): where a player stopped.
package im.ene.toro.media;

/**
 * Unlike Toro's PlaybackInfo, this stub does not implement Parcelable. It cannot be written to a
 * Parcel or a Bundle.
 */
public class PlaybackInfo {
    public static final int INDEX_UNSET = -1;
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private int resumeWindow;
    private long resumePosition;

    public PlaybackInfo(int resumeWindow, long resumePosition) {
        this.resumeWindow = resumeWindow;
        this.resumePosition = resumePosition;
    }

    public PlaybackInfo() {
        this(INDEX_UNSET, TIME_UNSET);
    }

    public int getResumeWindow() {
        return resumeWindow;
    }

    public void setResumeWindow(int resumeWindow) {
        this.resumeWindow = resumeWindow;
    }

    public long getResumePosition() {
        return resumePosition;
    }

    public void setResumePosition(long resumePosition) {
        this.resumePosition = resumePosition;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlaybackInfo)) return false;
        PlaybackInfo that = (PlaybackInfo) o;
        return resumeWindow == that.resumeWindow && resumePosition == that.resumePosition;
    }

    @Override
    public int hashCode() {
        return 31 * resumeWindow + (int) (resumePosition ^ (resumePosition >>> 32));
    }

    @Override
    public String toString() {
        return "PlaybackInfo{window=" + resumeWindow + ", position=" + resumePosition + '}';
    }
}
