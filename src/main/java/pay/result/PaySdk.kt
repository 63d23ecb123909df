/*
 * Creates the one shared PaySdk using double-checked locking on the class. The first init call
 * sets up global analytics and logging and builds a CoreModule from the application context and
 * config. It then assembles an AppComponent from storages over that module's shared preferences, a
 * main-thread poster, a file cache with its own single-thread executor, and the config. The token,
 * userState and videoState reads all refer to the same CoreModule. The lateinit fields are set
 * only here, so a PaySdk created any other way throws on their first read.
 */
package pay.result

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.lifecycle.t0_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.w1_2

import analytics.AnalyticsReporter
import payment2.EventTracker
import app.checkout.LastUsedCard
import app.core2.MainThreadPoster
import app.http.LoggerRegistry
import image.CacheFileSource
import app.inject.AppComponent
import app.inject.CoreModule
import app.inject.ModuleHolder
import logging.LoggerHolder
import prefs.PrefsStorage
import storage.CardStorage
import storage.Pro
import storage.SettingsStorage
import app.util.MapExtensions

import com.google.android.gms.internal.measurement.i7_2

import java.util.LinkedHashMap
import java.util.concurrent.Executors

class PaySdk {
    lateinit var coreComponent: CoreModule
    lateinit var componentsHolder: AppComponent
    val state: MutableLiveData<LastUsedCard> = MutableLiveData()
    val stateLiveData: t0_2<LastUsedCard> = w1_2.a(state)
    val icon: MutableLiveData<Drawable> = MutableLiveData()
    val count: MutableLiveData<Int> = MutableLiveData()

    companion object {
        // Volatile, so a thread that passes the unlocked check sees the fully built object, which
        // is assigned last.
        @Volatile
        var instance: PaySdk? = null
    }

    object Initializer {
        fun init(context: Context, config: PayConfig) {
            // The check is repeated inside the lock because another thread may complete init
            // between this test and taking the lock.
            if (instance != null) return

            synchronized(PaySdk::class) {
                if (instance != null) return
                // The reporter's current eventListener becomes both the global logger and the
                // "default" entry in LoggerRegistry.
                val config3 = AnalyticsReporter.eventListener
                val appContext = context.getApplicationContext()
                AnalyticsReporter.instance = AnalyticsReporter(appContext)
                (EventTracker.velsaVikRepository as LinkedHashMap<*, *>).clear()
                LoggerHolder.logger = config3
                MapExtensions.putValue(LoggerRegistry.loggers, "default", config3)
                val paySdk = PaySdk()
                val coreModule = CoreModule(context.getApplicationContext(), config)
                ModuleHolder.coreComponent = coreModule
                paySdk.coreComponent = coreModule
                val sprefs = paySdk.state
                val prefs = coreModule.lazySharedPreferences.value
                val sessionState = CardStorage(prefs)
                val pro = Pro(sprefs, sessionState)
                val handler = MainThreadPoster()
                val token = paySdk.coreComponent
                val db = context.getApplicationContext()
                val userState = paySdk.coreComponent
                val prefs2 = userState.lazySharedPreferences.value
                val offerState = SettingsStorage(prefs2)
                val thread = Executors.newSingleThreadExecutor()
                val cache = CacheFileSource(context, thread)
                val worker = i7_2(pro)
                val videoState = paySdk.coreComponent
                val prefs3 = videoState.lazySharedPreferences.value
                val playerstate = PrefsStorage(prefs3)
                val componentsHolder = AppComponent(pro, worker, token, db, offerState, cache, config, playerstate, handler)
                paySdk.componentsHolder = componentsHolder
                // CardStorage's saved value is read after componentsHolder is set and before
                // instance is published.
                paySdk.state.j(sessionState.read())
                instance = paySdk
            }
        }
    }
}
