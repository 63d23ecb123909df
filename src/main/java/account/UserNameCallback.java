package account;

import account.PaidServicesManager.ServicePurchases;

import ru.dalmenix.search2.data.PricesData;

/**
 * Holds a user name and its visibility flag while prices load, then calls putUserName again with
 * them.
 */
public final class UserNameCallback implements PaidServicesManager.PricesCallback {

  public final ServicePurchases owner;

  public final String userName;

  public final boolean visible;

  public UserNameCallback(ServicePurchases owner, String userName, boolean visible) {
    this.owner = owner;
    this.userName = userName;
    this.visible = visible;
  }

  @Override
  public final void onPricesLoaded(PricesData data) {
    ServicePurchases purchases = this.owner;
    PaidServicesManager manager = purchases.manager();
    // The retry happens only when the manager's cache is filled, which makes putUserName send the
    // request directly.
    boolean hasPrices = manager.prices != null;
    if (hasPrices) {
      purchases.putUserName(userName, visible);
    }
  }
}
