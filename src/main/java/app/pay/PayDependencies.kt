/*
 * Bundles the services the pay handlers use: resources, the analytics sink, user info, card and
 * cashback repositories, image loading and a card-update listener.
 */
package app.pay

import analytics.EventSink
import app.resource.ResourceProvider
import app.user.CashbackRepository
import app.user.UserCardsRepository
import app.user.UserInfoRepository
import image.UserInfoLoader

class PayDependencies(
    val resourceProvider: ResourceProvider,
    val metrica: EventSink,
    val userInfoRepository: UserInfoRepository,
    val userCardsRepository: UserCardsRepository,
    cashbackRepository: CashbackRepository,
    val userInfoLoader: UserInfoLoader,
    val measurement: CardsUpdateListener
)
