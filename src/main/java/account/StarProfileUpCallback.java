/*
 * Holds the star-or-profile-up choice while prices load, then calls buyStarMarkOrProfileUp again
 * with it.
 */
package account;

import account.PaidServicesManager.ServicePurchases;

import ru.dalmenix.search2.data.PricesData;

public final class StarProfileUpCallback implements PaidServicesManager.PricesCallback {

  public final ServicePurchases owner;

  public final boolean starMark;

  public StarProfileUpCallback(ServicePurchases owner, boolean starMark) {
    this.owner = owner;
    this.starMark = starMark;
  }

  @Override
  public final void onPricesLoaded(PricesData data) {
    ServicePurchases purchases = this.owner;
    PaidServicesManager manager = purchases.manager();
    // Checks the manager's cache, not the data argument; a filled cache means the retry sends the
    // request instead of loading again.
    boolean hasPrices = manager.prices != null;
    if (hasPrices) {
      purchases.buyStarMarkOrProfileUp(starMark);
    }
  }
}
