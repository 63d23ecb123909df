package ru.dalmenix.search2.data.enums;

/**
 * Way the balance can be refilled, as the payments list of the server reports it (the refill
 * types command maps each to its flag). Vendor is the store's own billing. The order is stored:
 * the refill type table keeps each type by its ordinal, so new values go at the end.
 */
public enum RefillType {
    Phone, Sms, WebMoney, QiwiWallet, YandexMoney, Bank, Vendor;
}
