package ru.dalmenix.client.commands.messages;

import java.util.Locale;

public final class VoiceTag {
    public int from_id;
    public int shard;
    public int voice_id;
    public int sid;
    public int duration;
    public String putDate;
    /** The base of the voices' addresses, ending in "/"; the application sets it as it starts. */
    public static String voicesUrl = "";

    VoiceTag()
    {

    }
    /**
     * The tag may be wrapped in brackets. Fields are separated by "#" in the order prefix,
     * putDate, from_id, shard, voice_id, sid, duration. Missing trailing fields leave putDate
     * empty and the numbers at 0.
     */
    public VoiceTag(String tag)
    {
        if (tag.length() >= 2 && tag.startsWith("[") && tag.endsWith("]"))
        {
            tag = tag.substring(1, tag.length() - 1);
        }
        String[] parts = tag.split("#");
        putDate = parts.length > 1 ? parts[1] : "";
        from_id = parts.length > 2 ? safeInt(parts[2]) : 0;
        shard = parts.length > 3 ? safeInt(parts[3]) : 0;
        voice_id = parts.length > 4 ? safeInt(parts[4]) : 0;
        sid = parts.length > 5 ? safeInt(parts[5]) : 0;
        duration = parts.length > 6 ? safeInt(parts[6]) : 0;
    }
    /**
     * This writes the form the string constructor reads back, with the prefix "voice" and no
     * brackets.
     */
    String toTag()
    {
        return String.format(Locale.getDefault(), "voice#%s#%d#%d#%d#%d#%d", putDate,
                from_id, shard, voice_id, sid, duration);
    }
    /**
     * A non-numeric field becomes 0, so one bad field does not abort parsing the whole tag.
     */
    private int safeInt(String s)
    {
        int ret;
        try
        {
            ret = Integer.parseInt(s);
        }
        catch (Exception e)
        {
            ret = 0;
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * The voices are under voicesUrl, whatever their shard; the directory is from_id % 1000. For
     * example, from_id 123456 with voice_id 7 and sid 8 gives voicesUrl + "voices/<putDate>/456/123456_7_8.ogg".
     */
    public String toUrl()
    {
        return String.format("%svoices/%s/%d/%d_%d_%d.ogg", voicesUrl,
                putDate, from_id % 1000,
                from_id, voice_id, sid);
    }
}
