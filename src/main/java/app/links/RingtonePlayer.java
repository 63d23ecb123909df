/*
 * Wraps a Ringtone and caches one wrapper per Uri in a static map, so repeated get calls for the
 * same Uri return the same instance.
 */
package app.links;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import java.util.HashMap;

public final class RingtonePlayer {
    public final static HashMap<Uri, RingtonePlayer> cache = new HashMap<>();
    public final Ringtone ringtone;

    public RingtonePlayer(final Ringtone ringtone) {
        this.ringtone = ringtone;
    }

    public static RingtonePlayer get(final Context context, final Uri uri) {
        var ringtone = cache.get(uri);
        // A null ringtone from RingtoneManager is still wrapped and cached, and play then does
        // nothing for that Uri.
        if(ringtone == null) {
            ringtone = new RingtonePlayer(RingtoneManager.getRingtone(context, uri));
            cache.put(uri, ringtone);
        }
        return ringtone;
    }

    public final void play() {
        final var t = ringtone;
        // A ringtone that is already playing is not restarted; any exception from play is
        // swallowed.
        if(t != null && !t.isPlaying()) {
            try {
                t.play();
            } catch(final Exception ignored) {}
        }
    }
}
