/*
 * Sends paid-service purchase commands through CoreTaborClient and reports their outcome through
 * per-connection listener sets. One PricesData is cached on the service and shared by every
 * Connection it creates. Each purchase first makes sure prices are loaded, through a
 * PricingRepository looked up lazily from ServiceLocator, and re-enters itself once they arrive.
 * It then computes the cost from the cached prices, sends the command and brackets the request
 * with progress true/false notifications. Finally it notifies the buy-success, not-enough-money or
 * general error listeners.
 */
package ru.dalmenix.search.services;

import java.util.HashSet;
import java.util.Set;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.api.TaborError;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.search2.client.commands.profiles.PutUserNameCommand;
import ru.dalmenix.search2.client.commands.services.PostTelreTecCommand;
import ru.dalmenix.search2.client.commands.services.PostInvisibleServiceCommand;
import ru.dalmenix.search2.client.commands.services.PostVelsaVikByCitiesCommand;
import ru.dalmenix.search2.client.commands.services.PostVelsaVikByCountryCommand;
import ru.dalmenix.search2.client.commands.services.PostProfileUpCommand;
import ru.dalmenix.search2.client.commands.services.PostStarMarkCommand;
import ru.dalmenix.search2.client.commands.services.PostVipServiceCommand;
import ru.dalmenix.search2.client.commands.services.PostWriteMeCommand;
import ru.dalmenix.search2.repositories.PricingRepository;
import ru.dalmenix.search2.data.enums.AgeGroup;
import ru.dalmenix.structures.IdNameData;
import ru.dalmenix.search2.data.PricesData;
import ru.dalmenix.structures.enums.Country;

public class PaymentService {

    private final CoreTaborClient taborClient;
    /**
     * Shared by all connections; once set it is reused, and nothing here clears or reloads it.
     */
    private PricesData pricesData;
    /**
     * Obtained on the first uncached price request rather than in the constructor.
     */
    private PricingRepository pricingRepository;

    public PaymentService(CoreTaborClient taborClient) {
        this.taborClient = taborClient;
    }

    /**
     * Each call returns a new connection with empty listener sets; the price cache stays shared.
     */
    public Connection createConnection() {
        return new Connection();
    }

    public interface PaymentNotEnoughMoneyErrorListener {
        void handle();
    }

    public interface PaymentBuyServiceListener {
        void handle();
    }

    /**
     * Receives failures from price loading and any purchase failure other than the
     * not-enough-money case.
     */
    public interface PaymentErrorListener {
        void handle(TaborError error);
    }

    /**
     * Called with true when a price load or purchase request starts and with false when it ends,
     * on success or failure alike.
     */
    public interface PaymentProgressListener {
        void handle(boolean isActive);
    }

    public interface RequestPricesCallback {
        void onPricesLoaded(PricesData pricesData);
    }

    public class Connection {
        /**
         * Callbacks waiting on a load in progress; removal from this set marks a callback as
         * delivered or cancelled.
         */
        private final Set<RequestPricesCallback> requestPricesCallbackSet = new HashSet<>();
        /**
         * Hash sets: a listener added twice is registered once, and notification order is
         * unspecified.
         */
        private final Set<PaymentService.PaymentProgressListener> onPaymentProgressListenerSet = new HashSet<>();
        private final Set<PaymentService.PaymentBuyServiceListener> onPaymentBuyServiceListenerSet = new HashSet<>();
        private final Set<PaymentErrorListener> onPaymentErrorListenerSet = new HashSet<>();
        private final Set<PaymentService.PaymentNotEnoughMoneyErrorListener> onPaymentNotEnoughMoneyErrorListenerSet = new HashSet<>();

        /**
         * Private, so connections come only from createConnection and always belong to an outer
         * service.
         */
        private Connection() {
        }

        public void requestPrices(RequestPricesCallback callback) {
            // With prices cached the callback runs synchronously, without progress events and
            // without entering the pending set.
            if (pricesData != null) {
                callback.onPricesLoaded(pricesData);
                return;
            }
            if (pricingRepository == null) {
                pricingRepository = (PricingRepository) ServiceLocator.getService(PricingRepository.class);
            }
            // Every call made while prices are still missing starts its own loadPrices request and
            // registers its own callback.
            requestPricesCallbackSet.add(callback);
            setPaymentProgress(true);
            pricingRepository.loadPrices(true, new PricingRepository.PricesCallback() {
                @Override
                public void onPricesLoaded(PricesData data) {
                    setPaymentProgress(false);
                    // The cache is filled even when the callback was cancelled, so later requests
                    // reuse this result.
                    pricesData = data;
                    // remove returns false if cancelRequestPrices already took the callback out,
                    // so a cancelled callback is never invoked.
                    if (requestPricesCallbackSet.remove(callback)) {
                        callback.onPricesLoaded(pricesData);
                    }
                }

                @Override
                public void onError(TaborError error) {
                    setPaymentProgress(false);
                    // The callback is dropped without being called, so a purchase waiting on
                    // prices is abandoned; only the error listeners hear of it.
                    requestPricesCallbackSet.remove(callback);
                    notifyPaymentErrorListeners(error);
                }
            });
        }

        /**
         * Prices do not enter this command, but loading them first gates the purchase like every
         * other buy method.
         */
        public void buyNewUserName(String userName, boolean removeOldUserName) {
            if (pricesData == null) {
                // A purchase without prices is deferred: the lambda re-enters this method with the
                // same arguments once loading succeeds. The null check stops re-entry when the
                // loaded data is null, which would otherwise start another load.
                requestPrices(pricesData -> {
                    if (PaymentService.this.pricesData == null) {
                        return;
                    }
                    buyNewUserName(userName, removeOldUserName);
                });
                return;
            }
            PutUserNameCommand command = new PutUserNameCommand(userName, removeOldUserName);
            setPaymentProgress(true);
            taborClient.request(this, command, new CoreTaborClient.BaseCallback() {

                @Override
                public void onSuccess() {
                    setPaymentProgress(false);
                    notifyPaymentBuyServiceListener();
                }

                @Override
                public void onFailure(TaborError error) {
                    setPaymentProgress(false);
                    // Failures for which hasError(100) holds go only to the not-enough-money
                    // listeners; every other failure goes to the general error listeners. The same
                    // split is used by each buy method below.
                    if (error.hasError(100)) {
                        notifyPaymentNotEnoughMoneyErrorListeners();
                    } else {
                        notifyPaymentErrorListeners(error);
                    }
                }
            });
        }

        /**
         * plan indexes pricesData.vip, and that entry's cost is sent along with the plan.
         */
        public void buyVipService(int plan) {
            if (pricesData == null) {
                requestPrices(pricesData -> {
                    if (PaymentService.this.pricesData == null) {
                        return;
                    }
                    buyVipService(plan);
                });
                return;
            }
            // An out-of-range plan returns silently with no progress or listener calls; with three
            // VIP entries only plans 0, 1 and 2 are sent.
            if (plan < 0 || plan >= pricesData.vip.length) {
                return;
            }
            int cost = pricesData.vip[plan].cost;
            PostVipServiceCommand command = new PostVipServiceCommand(plan, cost);
            setPaymentProgress(true);
            taborClient.request(this, command, new CoreTaborClient.BaseCallback() {

                @Override
                public void onSuccess() {
                    setPaymentProgress(false);
                    notifyPaymentBuyServiceListener();
                }

                @Override
                public void onFailure(TaborError error) {
                    setPaymentProgress(false);
                    if (error.hasError(100)) {
                        notifyPaymentNotEnoughMoneyErrorListeners();
                    } else {
                        notifyPaymentErrorListeners(error);
                    }
                }
            });
        }

        /**
         * plan indexes pricesData.invisible, and that entry's cost is sent with it.
         */
        public void buyInvisibleService(int plan) {
            if (pricesData == null) {
                requestPrices(pricesData -> {
                    if (PaymentService.this.pricesData == null) {
                        return;
                    }
                    buyInvisibleService(plan);
                });
                return;
            }
            // A plan at or past the end of the invisible price list returns silently without any
            // notification.
            if (plan >= pricesData.invisible.length) {
                return;
            }
            int cost = pricesData.invisible[plan].cost;
            PostInvisibleServiceCommand command = new PostInvisibleServiceCommand(plan, cost);
            setPaymentProgress(true);
            taborClient.request(this, command, new CoreTaborClient.BaseCallback() {

                @Override
                public void onSuccess() {
                    setPaymentProgress(false);
                    notifyPaymentBuyServiceListener();
                }

                @Override
                public void onFailure(TaborError error) {
                    setPaymentProgress(false);
                    if (error.hasError(100)) {
                        notifyPaymentNotEnoughMoneyErrorListeners();
                    } else {
                        notifyPaymentErrorListeners(error);
                    }
                }
            });
        }

        /**
         * country, ageGroup and count are forwarded unchanged in the command together with the
         * computed total.
         */
        public void buyWriteMeService(Country country, AgeGroup ageGroup, int count) {
            if (pricesData == null) {
                requestPrices(pricesData -> {
                    if (PaymentService.this.pricesData == null) {
                        return;
                    }
                    buyWriteMeService(country, ageGroup, count);
                });
                return;
            }
            // An empty writeMe price list ends the call silently.
            if (pricesData.writeMe.length == 0) {
                return;
            }
            // Only the first writeMe entry is used, as a unit price multiplied by count: count 3
            // at cost 50 sends a total of 150.
            int price = pricesData.writeMe[0].cost;
            int cost = count * price;
            PostWriteMeCommand command = new PostWriteMeCommand(count, country, ageGroup, cost);
            setPaymentProgress(true);
            taborClient.request(this, command, new CoreTaborClient.BaseCallback() {

                @Override
                public void onSuccess() {
                    setPaymentProgress(false);
                    notifyPaymentBuyServiceListener();
                }

                @Override
                public void onFailure(TaborError error) {
                    setPaymentProgress(false);
                    if (error.hasError(100)) {
                        notifyPaymentNotEnoughMoneyErrorListeners();
                    } else {
                        notifyPaymentErrorListeners(error);
                    }
                }
            });
        }

        public void buyTelreTecService(Country country, AgeGroup ageGroup, int count) {
            if (pricesData == null) {
                requestPrices(pricesData -> {
                    if (PaymentService.this.pricesData == null) {
                        return;
                    }
                    buyTelreTecService(country, ageGroup, count);
                });
                return;
            }
            // Same unit pricing as buyWriteMeService, taken from the first telreTec entry; an
            // empty list ends the call silently.
            if (pricesData.telreTec.length == 0) {
                return;
            }
            int price = pricesData.telreTec[0].cost;
            int cost = count * price;
            PostTelreTecCommand command = new PostTelreTecCommand(count, country, ageGroup, cost);
            setPaymentProgress(true);
            taborClient.request(this, command, new CoreTaborClient.BaseCallback() {

                @Override
                public void onSuccess() {
                    setPaymentProgress(false);
                    notifyPaymentBuyServiceListener();
                }

                @Override
                public void onFailure(TaborError error) {
                    setPaymentProgress(false);
                    if (error.hasError(100)) {
                        notifyPaymentNotEnoughMoneyErrorListeners();
                    } else {
                        notifyPaymentErrorListeners(error);
                    }
                }
            });
        }

        /**
         * starMark selects between the two commands; each is sent with the first entry of its own
         * price list.
         */
        public void buyProfileUpService(boolean starMark) {
            if (pricesData == null) {
                requestPrices(pricesData -> {
                    if (PaymentService.this.pricesData == null) {
                        return;
                    }
                    buyProfileUpService(starMark);
                });
                return;
            }
            // Both price lists are read before the branch, so star and profileUp must each hold at
            // least one entry whichever command is chosen.
            int starPrice = pricesData.star[0].cost;
            int profileUpPrice = pricesData.profileUp[0].cost;
            TaborCommand command;
            if (starMark) {
                command = new PostStarMarkCommand(starPrice);
            } else {
                command = new PostProfileUpCommand(profileUpPrice);
            }
            setPaymentProgress(true);
            taborClient.request(this, command, new CoreTaborClient.BaseCallback() {

                @Override
                public void onSuccess() {
                    setPaymentProgress(false);
                    notifyPaymentBuyServiceListener();
                }

                @Override
                public void onFailure(TaborError error) {
                    setPaymentProgress(false);
                    if (error.hasError(100)) {
                        notifyPaymentNotEnoughMoneyErrorListeners();
                    } else {
                        notifyPaymentErrorListeners(error);
                    }
                }
            });
        }

        public void buyVelsaVikByCountry(int views, Country country, AgeGroup ageGroup, String keyword) {
            if (pricesData == null) {
                requestPrices(pricesData -> {
                    if (PaymentService.this.pricesData == null) {
                        return;
                    }
                    buyVelsaVikByCountry(views, country, ageGroup, keyword);
                });
                return;
            }
            // The first entry's cost is a price per 1000 views.
            int price = pricesData.velsaVikByCountry[0].cost;
            // Multiplying before dividing keeps precision until the last step: 2500 views at 30
            // gives 75000 / 1000 = 75. Integer division truncates, so 100 views at 5 gives 0.
            int cost = views * price / 1000;
            PostVelsaVikByCountryCommand command = new PostVelsaVikByCountryCommand(cost, views, country, ageGroup, keyword);
            setPaymentProgress(true);
            taborClient.request(this, command, new CoreTaborClient.BaseCallback() {

                @Override
                public void onSuccess() {
                    setPaymentProgress(false);
                    notifyPaymentBuyServiceListener();
                }

                @Override
                public void onFailure(TaborError error) {
                    setPaymentProgress(false);
                    if (error.hasError(100)) {
                        notifyPaymentNotEnoughMoneyErrorListeners();
                    } else {
                        notifyPaymentErrorListeners(error);
                    }
                }
            });
        }

        public void buyVelsaVikByCities(int views, IdNameData[] cities, AgeGroup ageGroup, String keyword) {
            if (pricesData == null) {
                requestPrices(pricesData -> {
                    if (PaymentService.this.pricesData == null) {
                        return;
                    }
                    buyVelsaVikByCities(views, cities, ageGroup, keyword);
                });
                return;
            }
            // Same per-1000-views formula as buyVelsaVikByCountry, using the first
            // velsaVikByCities entry.
            int price = pricesData.velsaVikByCities[0].cost;
            int cost = views * price / 1000;
            PostVelsaVikByCitiesCommand command = new PostVelsaVikByCitiesCommand(cost, views, cities, ageGroup, keyword);
            setPaymentProgress(true);
            taborClient.request(this, command, new CoreTaborClient.BaseCallback() {

                @Override
                public void onSuccess() {
                    setPaymentProgress(false);
                    notifyPaymentBuyServiceListener();
                }

                @Override
                public void onFailure(TaborError error) {
                    setPaymentProgress(false);
                    if (error.hasError(100)) {
                        notifyPaymentNotEnoughMoneyErrorListeners();
                    } else {
                        notifyPaymentErrorListeners(error);
                    }
                }
            });
        }

        /**
         * A cancelled load still completes, fills the cache and ends progress, but the callback is
         * not invoked.
         */
        public void cancelRequestPrices(RequestPricesCallback callback) {
            requestPricesCallbackSet.remove(callback);
        }

        public void addPaymentProgressListener(PaymentService.PaymentProgressListener listener) {
            onPaymentProgressListenerSet.add(listener);
        }

        public void removePaymentProgressListener(PaymentService.PaymentProgressListener listener) {
            onPaymentProgressListenerSet.remove(listener);
        }

        private void notifyPaymentProgressListeners(boolean isActive) {
            // Listeners must not add or remove progress listeners on this connection from inside
            // handle, since the HashSet iterator fails fast on such changes; the same holds for
            // the other notify methods.
            for (PaymentService.PaymentProgressListener callback : onPaymentProgressListenerSet) {
                callback.handle(isActive);
            }
        }

        public void addPaymentBuyServiceListener(PaymentService.PaymentBuyServiceListener listener) {
            onPaymentBuyServiceListenerSet.add(listener);
        }

        public void removePaymentBuyServiceListener(PaymentService.PaymentBuyServiceListener listener) {
            onPaymentBuyServiceListenerSet.remove(listener);
        }

        private void notifyPaymentBuyServiceListener() {
            for (PaymentService.PaymentBuyServiceListener callback : onPaymentBuyServiceListenerSet) {
                callback.handle();
            }
        }

        public void addPaymentErrorListener(PaymentErrorListener listener) {
            onPaymentErrorListenerSet.add(listener);
        }

        public void removePaymentErrorListener(PaymentErrorListener listener) {
            onPaymentErrorListenerSet.remove(listener);
        }

        private void notifyPaymentErrorListeners(TaborError error) {
            for (PaymentErrorListener callback : onPaymentErrorListenerSet) {
                callback.handle(error);
            }
        }

        public void addPaymentNotEnoughMoneyErrorListener(PaymentService.PaymentNotEnoughMoneyErrorListener listener) {
            onPaymentNotEnoughMoneyErrorListenerSet.add(listener);
        }

        public void removePaymentNotEnoughMoneyErrorListener(PaymentService.PaymentNotEnoughMoneyErrorListener listener) {
            onPaymentNotEnoughMoneyErrorListenerSet.remove(listener);
        }

        private void notifyPaymentNotEnoughMoneyErrorListeners() {
            for (PaymentService.PaymentNotEnoughMoneyErrorListener callback : onPaymentNotEnoughMoneyErrorListenerSet) {
                callback.handle();
            }
        }

        /**
         * Single point through which progress is reported: each request calls it with true before
         * starting and with false on every completion path.
         */
        private void setPaymentProgress(boolean isActive) {
            notifyPaymentProgressListeners(isActive);
        }

    }
}
