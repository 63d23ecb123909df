/*
 * Holds the country, age group and count for a writeMe purchase while prices load, then calls
 * buyWriteMe again with them.
 */
package account;

import account.PaidServicesManager.ServicePurchases;

import ru.dalmenix.search2.data.PricesData;
import ru.dalmenix.search2.data.enums.AgeGroup;
import ru.dalmenix.search2.data.enums.Country;

public final class WriteMeCallback implements PaidServicesManager.PricesCallback {

  public final ServicePurchases owner;

  public final Country country;

  public final AgeGroup ageGroup;

  public final int count;

  public WriteMeCallback(ServicePurchases owner, Country country, AgeGroup ageGroup, int count) {
    this.owner = owner;
    this.country = country;
    this.ageGroup = ageGroup;
    this.count = count;
  }

  @Override
  public final void onPricesLoaded(PricesData data) {
    ServicePurchases purchases = this.owner;
    PaidServicesManager manager = purchases.manager();
    // The cache is checked instead of the data argument; since loadPrices stores prices before
    // calling back, the retry computes the cost and sends the request.
    boolean hasPrices = manager.prices != null;
    if (hasPrices) {
      purchases.buyWriteMe(country, ageGroup, count);
    }
  }
}
