/*
 * Wraps an Android Ringtone and keeps one wrapper per sound URI in a static map. Asking again for
 * the same URI returns the cached wrapper, and play() does nothing when there is no ringtone or it
 * is already playing.
 */
package ru.dalmenix.search;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import java.util.HashMap;

public class TaborRingtone
{
    /**
     * Shared by all callers across the process, so each URI is resolved by RingtoneManager only
     * once.
     */
    private static final HashMap<Uri, TaborRingtone> TABOR_RINGTONE_HASH_MAP = new HashMap<>();

    public static TaborRingtone incomeMessage(Context context)
    {
        // Builds a resource URI from the package name, so every call produces an equal key and
        // reuses the cached wrapper.
        return fromUri(context, Uri.parse("android.resource://" + context.getPackageName() + "/raw/income_message"));
    }

    public static TaborRingtone fromUri(Context context, Uri ringtoneUri)
    {
        TaborRingtone taborRingtone = TABOR_RINGTONE_HASH_MAP.get(ringtoneUri);
        if (taborRingtone == null)
        {
            Ringtone ringtone = RingtoneManager.getRingtone(context, ringtoneUri);
            taborRingtone = new TaborRingtone(ringtone);
            TABOR_RINGTONE_HASH_MAP.put(ringtoneUri, taborRingtone);
        }
        return taborRingtone;
    }

    private final Ringtone ringtone;

    private TaborRingtone(Ringtone ringtone)
    {
        this.ringtone = ringtone;
    }

    public void play()
    {
        // RingtoneManager may return no ringtone, in which case play() is a no-op. The isPlaying
        // check keeps repeated calls from restarting a sound that is still going.
        if (ringtone != null)
            if (!ringtone.isPlaying())
                try
                {
                    ringtone.play();
                }
                catch (Exception e)
                {
                }
    }
}
