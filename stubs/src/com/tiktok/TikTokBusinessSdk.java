// Stand-in for the TikTok Business SDK (com.tiktok:TikTokBusinessSdk), which no registry serves: events are kept in a log, nothing is sent.
package com.tiktok;

import android.content.Context;
import android.util.Log;

import com.tiktok.appevents.base.EventName;
import com.tiktok.appevents.base.TTBaseEvent;

public final class TikTokBusinessSdk {

    private static final String TAG = "TikTokBusinessSdk";

    private static TTConfig config;
    private static boolean tracking;

    private TikTokBusinessSdk() {
    }

    public static synchronized void initializeSdk(TTConfig ttConfig) {
        config = ttConfig;
    }

    /** Tracking needs initializeSdk first; before it the call does nothing. */
    public static synchronized void startTrack() {
        tracking = config != null;
    }

    public static void trackTTEvent(EventName eventName) {
        trackTTEvent(TTBaseEvent.newBuilder(eventName.toString()).build());
    }

    /** Events before initializeSdk and startTrack are dropped, as the SDK drops them. */
    public static synchronized void trackTTEvent(TTBaseEvent event) {
        if (!tracking) {
            return;
        }
        Log.d(TAG, config.appId + " " + event.getEventName() + " " + event.getProperties());
    }

    public static final class TTConfig {
        final Context context;
        String appId;
        String ttAppId;
        boolean autoIapTrack;

        public TTConfig(Context context) {
            this.context = context;
        }

        public TTConfig setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public TTConfig setTTAppId(String ttAppId) {
            this.ttAppId = ttAppId;
            return this;
        }

        public TTConfig enableAutoIapTrack() {
            this.autoIapTrack = true;
            return this;
        }
    }
}
