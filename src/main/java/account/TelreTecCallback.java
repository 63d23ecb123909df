/*
 * Created by buyTelreTec when the manager has no cached prices and passed to loadPrices, which
 * runs it after storing the loaded prices.
 */
package account;

import account.PaidServicesManager.ServicePurchases;

import ru.dalmenix.search2.data.PricesData;
import ru.dalmenix.search2.data.enums.AgeGroup;
import ru.dalmenix.search2.data.enums.Country;

/**
 * Holds the purchase arguments while prices load, then replays buyTelreTec with them.
 */
public final class TelreTecCallback implements PaidServicesManager.PricesCallback {

  public final ServicePurchases owner;

  public final Country country;

  public final AgeGroup ageGroup;

  public final int count;

  public TelreTecCallback(ServicePurchases owner, Country country, AgeGroup ageGroup, int count) {
    this.owner = owner;
    this.country = country;
    this.ageGroup = ageGroup;
    this.count = count;
  }

  @Override
  public final void onPricesLoaded(PricesData data) {
    ServicePurchases purchases = this.owner;
    PaidServicesManager manager = purchases.manager();
    // The shared cache is checked instead of the data argument; loadPrices fills the cache before
    // calling back, so the retry reaches the priced path and does not defer again. A null load
    // leaves the purchase unsent.
    boolean hasPrices = manager.prices != null;
    if (hasPrices) {
      purchases.buyTelreTec(country, ageGroup, count);
    }
  }
}
