/*
 * Wires the payment feature's object graph from supplied network, storage, preference, config and
 * dispatcher objects plus a CoreModule. Constructing it eagerly builds the PayDependencies bundle,
 * which forces the resource provider, cards and user-info repositories, loader and image loader
 * into existence, while the middleware stays lazy until getMiddleware. The middleware, cards
 * repository and image loader get getSessionManager as a function reference rather than a value,
 * so the PaymentGateway is created by whichever caller first invokes it. Both the gateway and the
 * PaymentClient read the current token and the core module's shared network config when they are
 * first requested.
 */
package app.inject

import android.content.Context
import app.checkout.BrandImage
import app.core2.MainThreadPoster
import app.pay.PayDependencies
import vk.reducers.ConfirmReducer
import vk.reducers.DirectReducer
import vk.reducers.ListReducer
import vk.reducers.MediaReducer
import vk.reducers.QueryReducer
import vk.reducers.SelectionReducer
import com.google.android.gms.internal.measurement.i7_2
import core.NetworkClient
import core.Storage
import data.Middleware
import data.UserCardsRepository
import data.UserInfoLoader
import data.UserInfoRepository
import image.CacheFileSource
import image.ImageLoader
import pay.result.PayConfig
import pay.result.PaymentGateway
import payment.PaymentClient
import prefs.PreferenceStore
import provider.ResourceProvider
import provider.ResourcesProvider
import store.Reducer

internal class AppComponent(
    private val network: NetworkClient,
    private val tracker: i7_2,
    private val coreModule: CoreModule,
    private val context: Context,
    private val storage: Storage,
    private val settings: CacheFileSource,
    private val dataConfig: PayConfig,
    private val preferences: PreferenceStore,
    private val dispatcher: MainThreadPoster
) {
  private val lazyResourceProvider: Lazy<ResourceProvider> = lazy { ResourcesProvider(context.resources) }
  private val lazyMiddleware: Lazy<Middleware> = lazy { Middleware(::getSessionManager ) }
  private val lazyTracker: Lazy<UserCardsRepository> = lazy { UserCardsRepository(::getSessionManager, preferences) }
  /**
   * Reads lazyNetwork.value, so the user-info repository and the PayDependencies bundle share one
   * ImageLoader instance.
   */
  private val lazyService: Lazy<UserInfoRepository> = lazy { UserInfoRepository(lazyNetwork.value, preferences) }
  private val lazyLoader: Lazy<UserInfoLoader> = lazy { UserInfoLoader() }

  private val lazyNetwork: Lazy<ImageLoader> = lazy { ImageLoader(context, storage, settings, ::getSessionManager) }

  /**
   * Properties initialise in declaration order, so lazyNetwork must be declared before this line
   * because lazyService reads it during this construction.
   */
  internal val orchestrator: PayDependencies = PayDependencies(
      resourcesProvider = lazyResourceProvider.value,
      userCardsRepository = lazyTracker.value,
      userInfoRepository = lazyService.value,
      userInfoLoader = lazyLoader.value,
      imageLoader = lazyNetwork.value,
      eventSink = coreModule.getMetrica(),
      tracker = tracker
  )

  fun getMiddleware(): Middleware = lazyMiddleware.value

  private var sessionManager: PaymentGateway? = null
  private var uiConfig: PaymentClient? = null

  // Created on first use and cached afterwards.
  internal fun getUiConfig(): PaymentClient {
    if (uiConfig == null) {
      uiConfig = PaymentClient(
          merchantId = preferences.getToken()?.value ?: "",
          merchantName = (storage.getBrandImage() as BrandImage.UriBrandImage?)?.description ?: "",
          resources = context.resources,
          networkConfig = coreModule.lazyNetworkConfig.value
      )
    }
    // The assertion holds because the branch above assigns the field whenever it was null.
    return uiConfig!!
  }

  // Created on first use and cached afterwards.
  internal fun getSessionManager(): PaymentGateway {
    if (sessionManager == null) {
      sessionManager = PaymentGateway(
          sessionId = preferences.getToken()?.value ?: "",
          networkConfig = coreModule.lazyNetworkConfig.value,
          merchantEnvironment = dataConfig.environment,
          logger = dataConfig.options,
          dispatcher = dispatcher
      )
    }
    return sessionManager!!
  }

  /**
   * Each AppComponent builds its own reducer instances and keeps them in this fixed order.
   */
  internal val handlers: List<Reducer> = listOf(
      DirectReducer(),
      ConfirmReducer(),
      MediaReducer(),
      QueryReducer(),
      SelectionReducer(),
      ListReducer()
  )
}
