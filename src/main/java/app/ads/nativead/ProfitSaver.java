/*
 * Runnable that records the result of a profit query in shared preferences and then reports it to
 * a result handler. run first writes the request time, the hasProfit flag and the ad type name,
 * and only afterwards calls resume with that type or resumeEmpty.
 */
package app.ads.nativead;

import android.content.SharedPreferences;

import org.joda.time.DateTime;

import ru.dalmenix.search2.client.commands.GetProfitsCommand;

import rm.m_2;

public final class ProfitSaver implements Runnable {
    public final SharedPreferences preferences;
    public final GetProfitsCommand command;
    public final AdResultHandler callback;

    public ProfitSaver(
            SharedPreferences preferences,
            GetProfitsCommand command,
            CacheHolder cacheHolder,
            AdResultHandler callback
    ) {
        this.preferences = preferences;
        this.command = command;
        this.callback = callback;
    }

    @Override
    public final void run() {
        SharedPreferences.Editor editor = preferences
                .edit()
                .putLong("requestTime", DateTime.now().getMillis())
                .putBoolean("hasProfit", command.getHasProfit());
        // Only the Google and Yandex ad types map to a cache entry; any other type throws m_2
        // before apply, so none of the staged edits are saved.
        CacheHolder.CacheEntryHolder profitType;
        switch (command.getAdType()) {
            case Google:
                profitType = CacheHolder.CacheEntryHolder.Google;
                break;
            case Yandex:
                profitType = CacheHolder.CacheEntryHolder.Yandex;
                break;
            default:
                throw new m_2();
        }
        // apply commits all three values together, and it runs before the handler is notified.
        editor.putString("profitType", profitType.name()).apply();

        // The ad type is mapped a second time here with the same rules, so a profit result always
        // resumes with the same type name just stored.
        if (command.getHasProfit()) {
            CacheHolder.CacheEntryHolder adType;
            switch (command.getAdType()) {
                case Google:
                    adType = CacheHolder.CacheEntryHolder.Google;
                    break;
                case Yandex:
                    adType = CacheHolder.CacheEntryHolder.Yandex;
                    break;
                default:
                    throw new m_2();
            }
            callback.resume(adType);
            return;
        }
        callback.resumeEmpty();
    }
}
