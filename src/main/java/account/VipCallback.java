/*
 * Holds a vip price index while prices load, then calls buyVip again with it once the manager's
 * cache is filled.
 */
package account;

import account.PaidServicesManager.ServicePurchases;

import ru.dalmenix.search2.data.PricesData;

public final class VipCallback implements PaidServicesManager.PricesCallback {
  public final ServicePurchases owner;
  public final int vipIndex;

  public VipCallback(ServicePurchases servicePurchases, int vipIndex) {
    this.owner = servicePurchases;
    this.vipIndex = vipIndex;
  }

  @Override
  public final void onPricesLoaded(PricesData pricesData) {
    // The loaded argument is ignored; the shared cache decides whether to retry.
    boolean hasPrices = this.owner.manager().prices != null;
    if (hasPrices) {
      this.owner.buyVip(this.vipIndex);
    }
  }
}
