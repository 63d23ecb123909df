/*
 * Holds an invisible-service index while prices load, then calls buyInvisible again with that
 * index.
 */
package account;

import account.PaidServicesManager.ServicePurchases;

import ru.dalmenix.search2.data.PricesData;

public final class InvisibleCallback implements PaidServicesManager.PricesCallback {
  public final ServicePurchases owner;
  public final int invisibleIndex;

  public InvisibleCallback(ServicePurchases servicePurchases, int invisibleIndex) {
    this.owner = servicePurchases;
    this.invisibleIndex = invisibleIndex;
  }

  @Override
  public final void onPricesLoaded(PricesData pricesData) {
    // Reads the manager's cache, not the pricesData argument; with the cache filled, buyInvisible
    // takes the priced path instead of loading again.
    boolean hasPrices = this.owner.manager().prices != null;
    if (hasPrices) {
      this.owner.buyInvisible(this.invisibleIndex);
    }
  }
}
