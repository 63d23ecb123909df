/*
 * Runs paid-service purchases through a CoreTaborClient and caches the price list that the buy
 * methods use to compute costs. Each ServicePurchases entry point first checks the outer manager's
 * cached prices; when they are missing it calls loadPrices with a small callback object holding
 * its arguments, which calls the same method again once the cache is filled. With prices present,
 * it builds a command, signals loading true, sends the request, and on completion signals loading
 * false before telling the success, insufficient-funds or failure listeners. The prices and the
 * repository live on the outer manager, so all ServicePurchases of one manager share them.
 */
package account;

import java.util.HashSet;

import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.api.TaborError;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.search2.client.commands.profiles.PutUserNameCommand;
import ru.dalmenix.search2.client.commands.services.PostTelreTecCommand;
import ru.dalmenix.search2.client.commands.services.PostInvisibleServiceCommand;
import ru.dalmenix.search2.client.commands.services.PostProfileUpCommand;
import ru.dalmenix.search2.client.commands.services.PostStarMarkCommand;
import ru.dalmenix.search2.client.commands.services.PostVipServiceCommand;
import ru.dalmenix.search2.client.commands.services.PostWriteMeCommand;
import ru.dalmenix.search2.data.PricesData;
import ru.dalmenix.search2.data.enums.AgeGroup;
import ru.dalmenix.search2.data.enums.Country;
import ru.dalmenix.search2.repositories.PricingRepository;
import org.quanotro.utils.ServiceLocator;

public final class PaidServicesManager {
  public final CoreTaborClient client;
  /**
   * Null until a load succeeds and never cleared here, so after the first successful load the buy
   * methods skip fetching prices.
   */
  public PricesData prices;
  /**
   * Looked up through ServiceLocator on the first load that needs it, then reused for every later
   * load.
   */
  public PricingRepository priceRepository;

  public PaidServicesManager(CoreTaborClient client) {
    this.client = client;
  }

  public interface FailureListener {
    void onFailure(TaborError error);
  }

  public static interface LoadingListener {
    public void onLoadingChanged(boolean isLoading);
  }

  public static interface SuccessListener {
    public void onSuccess();
  }

  /**
   * Receives error code 100 from any purchase request, in place of the failure listeners.
   */
  public static interface InsufficientFundsListener {
    public void onInsufficientFunds();
  }

  public static interface PricesCallback {
    void onPricesLoaded(PricesData prices);
  }

  /**
   * Inner class, so each instance needs an enclosing manager and reads its prices, client and
   * repository directly.
   */
  public final class ServicePurchases {
        /**
         * Price callbacks waiting for a load; each is added before the repository request and
         * removed on both success and error.
         */
        public final HashSet pendingPriceCallbacks;
        /**
         * HashSets: adding the same listener twice keeps one entry, and the order of notification
         * is unspecified.
         */
        public final HashSet loadingListeners;
        public final HashSet successListeners;
        public final HashSet failureListeners;
        public final HashSet insufficientFundsListeners;

        public ServicePurchases() {

            pendingPriceCallbacks = new HashSet<>();
            loadingListeners = new HashSet<>();
            successListeners = new HashSet<>();
            failureListeners = new HashSet<>();
            insufficientFundsListeners = new HashSet<>();
        }

        public static void notifySuccess(ServicePurchases purchases) {
            for (SuccessListener listener : (HashSet<SuccessListener>) purchases.successListeners) {
                listener.onSuccess();
            }
        }

        public static void notifyFailure(ServicePurchases purchases, TaborError error) {
            for (FailureListener listener : (HashSet<FailureListener>) purchases.failureListeners) {
                listener.onFailure(error);
            }
        }

        public static void notifyInsufficientFunds(ServicePurchases purchases) {
            for (InsufficientFundsListener listener : (HashSet<InsufficientFundsListener>) purchases.insufficientFundsListeners) {
                listener.onInsufficientFunds();
            }
        }

        /**
         * Called with true right before each request and with false before any outcome listener
         * runs, so loading state is settled before success or error handling.
         */
        public final void notifyLoading(boolean isLoading) {
            for (LoadingListener listener : (HashSet<LoadingListener>) loadingListeners) {
                listener.onLoadingChanged(isLoading);
            }
        }

        // Runs the callback at once when prices are cached, otherwise loads them first.
        public final void loadPrices(PricesCallback pricesCallback) {
            PaidServicesManager manager = PaidServicesManager.this;
            PricesData pricesData = manager.prices;
            if (pricesData != null) {
                pricesCallback.onPricesLoaded(pricesData);
                return;
            }
            // Located once per manager; later loads reuse the same repository.
            if (manager.priceRepository == null) {
                manager.priceRepository = (PricingRepository) ServiceLocator.getService(PricingRepository.class);
            }
            this.pendingPriceCallbacks.add(pricesCallback);
            this.notifyLoading(true);
            // Every call made while the cache is empty starts its own repository load; calls that
            // overlap are not merged into one.
            manager.priceRepository.loadPrices(true, new PricingRepository.PricesCallback() {
                @Override
                public final void onPricesLoaded(PricesData loaded) {
                    ServicePurchases purchases = ServicePurchases.this;
                    purchases.notifyLoading(false);
                    PaidServicesManager owner = purchases.manager();
                    // The cache is filled before the callback runs, because the deferred purchase
                    // callbacks check manager.prices before retrying. If null is delivered, the
                    // cache stays empty and the retry does nothing.
                    owner.prices = loaded;
                    purchases.pendingPriceCallbacks.remove(pricesCallback);
                    pricesCallback.onPricesLoaded(owner.prices);
                }

                @Override
                public final void onError(TaborError error) {
                    ServicePurchases purchases = ServicePurchases.this;
                    purchases.notifyLoading(false);
                    purchases.pendingPriceCallbacks.remove(pricesCallback);
                    // On error the purchase callback is dropped without running; only the failure
                    // listeners hear of it.
                    ServicePurchases.notifyFailure(purchases, error);
                }
            });
        }

        /**
         * Buys count units at the first telreTec price; the other buy methods follow the same
         * order of defer, price, request and notify.
         */
        public final void buyTelreTec(Country country, AgeGroup ageGroup, int count) {
            PricesData pricesData = PaidServicesManager.this.prices;
            if (pricesData == null) {
                loadPrices(new TelreTecCallback(this, country, ageGroup, count));
                return;
            }

            PricesData.Cost[] telreTec = pricesData.telreTec;
            // With no price entries nothing is sent and no listener is notified.
            if (telreTec.length == 0) {
                return;
            }

            // Total is the unit cost times count, e.g. a unit cost of 30 and a count of 5 give
            // 150.
            int cost = telreTec[0].cost * count;
            PostTelreTecCommand command = new PostTelreTecCommand(count, country, ageGroup, cost);
            this.notifyLoading(true);
            CoreTaborClient coreTaborClient = PaidServicesManager.this.client;
            coreTaborClient.request(this, command, new CoreTaborClient.BaseCallback() {
                @Override
                public final void onSuccess() {
                    // In every branch, loading is cleared before any outcome listener is called.
                    ServicePurchases.this.notifyLoading(false);
                    ServicePurchases.notifySuccess(ServicePurchases.this);
                }

                @Override
                public final void onFailure(TaborError error) {
                    ServicePurchases.this.notifyLoading(false);
                    // Error code 100 goes to the insufficient-funds listeners; any other error
                    // goes to the failure listeners.
                    if (error.hasError(100)) {
                        ServicePurchases.notifyInsufficientFunds(ServicePurchases.this);
                    } else {
                        ServicePurchases.notifyFailure(ServicePurchases.this, error);
                    }
                }
            });
        }

        /**
         * invisibleIndex selects the price entry and is also sent in the command.
         */
        public final void buyInvisible(int invisibleIndex) {
            PricesData pricesData = PaidServicesManager.this.prices;
            if (pricesData == null) {
                loadPrices(new InvisibleCallback(this, invisibleIndex));
                return;
            }

            PricesData.Cost[] invisible = pricesData.invisible;
            // An index at or past the end sends nothing; e.g. with three entries, index 3 returns
            // without notifying anyone.
            if (invisibleIndex >= invisible.length) {
                return;
            }

            PostInvisibleServiceCommand command = new PostInvisibleServiceCommand(invisibleIndex, invisible[invisibleIndex].cost);
            this.notifyLoading(true);
            CoreTaborClient coreTaborClient = PaidServicesManager.this.client;
            coreTaborClient.request(this, command, new CoreTaborClient.BaseCallback() {
                @Override
                public final void onSuccess() {
                    ServicePurchases.this.notifyLoading(false);
                    ServicePurchases.notifySuccess(ServicePurchases.this);
                }

                @Override
                public final void onFailure(TaborError error) {
                    ServicePurchases.this.notifyLoading(false);
                    if (error.hasError(100)) {
                        ServicePurchases.notifyInsufficientFunds(ServicePurchases.this);
                    } else {
                        ServicePurchases.notifyFailure(ServicePurchases.this, error);
                    }
                }
            });
        }

        public final void putUserName(String userName, boolean visibility) {
            // Waits for prices although the command carries no cost, so a name change needs a
            // successful price load first.
            if (PaidServicesManager.this.prices == null) {
                loadPrices(new UserNameCallback(this, userName, visibility));
                return;
            }

            this.notifyLoading(true);
            CoreTaborClient coreTaborClient = PaidServicesManager.this.client;
            coreTaborClient.request(this, new PutUserNameCommand(userName, visibility), new CoreTaborClient.BaseCallback() {
                @Override
                public final void onSuccess() {
                    ServicePurchases.this.notifyLoading(false);
                    ServicePurchases.notifySuccess(ServicePurchases.this);
                }

                @Override
                public final void onFailure(TaborError error) {
                    ServicePurchases.this.notifyLoading(false);
                    if (error.hasError(100)) {
                        ServicePurchases.notifyInsufficientFunds(ServicePurchases.this);
                    } else {
                        ServicePurchases.notifyFailure(ServicePurchases.this, error);
                    }
                }
            });
        }

        public final void buyStarMarkOrProfileUp(boolean useStarMark) {
            PricesData pricesData = PaidServicesManager.this.prices;
            if (pricesData == null) {
                loadPrices(new StarProfileUpCallback(this, useStarMark));
                return;
            }

            // The first entries of both arrays are read whatever useStarMark is, so this path
            // needs star and profileUp each to have at least one entry.
            int starsCost = pricesData.star[0].cost;
            int profileUpCost = pricesData.profileUp[0].cost;
            // True sends PostStarMarkCommand with the star cost; false sends PostProfileUpCommand
            // with the profileUp cost.
            TaborCommand command = useStarMark ? new PostStarMarkCommand(starsCost) : new PostProfileUpCommand(profileUpCost);

            this.notifyLoading(true);
            CoreTaborClient coreTaborClient = PaidServicesManager.this.client;
            coreTaborClient.request(this, command, new CoreTaborClient.BaseCallback() {
                @Override
                public final void onSuccess() {
                    ServicePurchases.this.notifyLoading(false);
                    ServicePurchases.notifySuccess(ServicePurchases.this);
                }

                @Override
                public final void onFailure(TaborError error) {
                    ServicePurchases.this.notifyLoading(false);
                    if (error.hasError(100)) {
                        ServicePurchases.notifyInsufficientFunds(ServicePurchases.this);
                    } else {
                        ServicePurchases.notifyFailure(ServicePurchases.this, error);
                    }
                }
            });
        }

        public final void buyWriteMe(Country country, AgeGroup ageGroup, int count) {
            PricesData pricesData = PaidServicesManager.this.prices;
            if (pricesData == null) {
                loadPrices(new WriteMeCallback(this, country, ageGroup, count));
                return;
            }

            PricesData.Cost[] writeMe = pricesData.writeMe;
            if (writeMe.length == 0) {
                return;
            }

            // Same pricing as buyTelreTec, using the first writeMe cost times count: a cost of 20
            // and a count of 3 give 60.
            int cost = writeMe[0].cost * count;
            PostWriteMeCommand command = new PostWriteMeCommand(count, country, ageGroup, cost);
            this.notifyLoading(true);
            CoreTaborClient coreTaborClient = PaidServicesManager.this.client;
            coreTaborClient.request(this, command, new CoreTaborClient.BaseCallback() {
                @Override
                public final void onSuccess() {
                    ServicePurchases.this.notifyLoading(false);
                    ServicePurchases.notifySuccess(ServicePurchases.this);
                }

                @Override
                public final void onFailure(TaborError error) {
                    ServicePurchases.this.notifyLoading(false);
                    if (error.hasError(100)) {
                        ServicePurchases.notifyInsufficientFunds(ServicePurchases.this);
                    } else {
                        ServicePurchases.notifyFailure(ServicePurchases.this, error);
                    }
                }
            });
        }

        /**
         * days is used only as an index into the vip prices and as the command's first argument.
         */
        public final void buyVip(int days) {
            PricesData pricesData = PaidServicesManager.this.prices;
            if (pricesData == null) {
                loadPrices(new VipCallback(this, days));
                return;
            }

            // Only 0 ≤ days < vip.length sends a request; e.g. with four entries, days 4 or -1
            // returns without notifying anyone.
            if (days >= 0) {
                PricesData.Cost[] vip = pricesData.vip;
                if (days < vip.length) {
                    PostVipServiceCommand command = new PostVipServiceCommand(days, vip[days].cost);
                    this.notifyLoading(true);
                    CoreTaborClient coreTaborClient = PaidServicesManager.this.client;
                    coreTaborClient.request(this, command, new CoreTaborClient.BaseCallback() {
                        @Override
                        public final void onSuccess() {
                            ServicePurchases.this.notifyLoading(false);
                            ServicePurchases.notifySuccess(ServicePurchases.this);
                        }

                        @Override
                        public final void onFailure(TaborError error) {
                            ServicePurchases.this.notifyLoading(false);
                            if (error.hasError(100)) {
                                ServicePurchases.notifyInsufficientFunds(ServicePurchases.this);
                            } else {
                                ServicePurchases.notifyFailure(ServicePurchases.this, error);
                            }
                        }
                    });
                }
            }
        }

        /**
         * Gives the separate callback classes the enclosing manager, whose prices field they check
         * before retrying.
         */
        final PaidServicesManager manager() {
            return PaidServicesManager.this;
        }
  }
}
