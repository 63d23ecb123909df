package ru.dalmenix.search2.client.commands.refill;

/**
 * A payment system of the refill through a payment aggregator. toString() gives the value the
 * server takes as "type", the same short names the refill types list answers with.
 */
public enum RefillPaymentType {
    WebMoney("wm"),
    QiwiWallet("qiwi"),
    YandexMoney("yd"),
    Bank("card");

    private final String serverValue;

    RefillPaymentType(String serverValue) {
        this.serverValue = serverValue;
    }

    @Override
    public String toString() {
        return serverValue;
    }
}
