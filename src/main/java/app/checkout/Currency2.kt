/*
 * Currency2 maps each supported currency to the payment2 ApiCurrency2 entry of the same name.
 */
package app.checkout

import payment2.ApiCurrency2

/**
 * PaymentData parcels a currency by its name and reads it back with valueOf, so the entry names
 * are part of that parcel format.
 */
enum class Currency2(val apiValue: ApiCurrency2) {

    AED(ApiCurrency2.AED),
    AMD(ApiCurrency2.AMD),
    AUD(ApiCurrency2.AUD),
    AZN(ApiCurrency2.AZN),
    BGN(ApiCurrency2.BGN),
    BRL(ApiCurrency2.BRL),
    BYN(ApiCurrency2.BYN),
    CAD(ApiCurrency2.CAD),
    CHF(ApiCurrency2.CHF),
    CNY(ApiCurrency2.CNY),
    CZK(ApiCurrency2.CZK),
    EUR(ApiCurrency2.EUR),
    GBP(ApiCurrency2.GBP),
    GEL(ApiCurrency2.GEL),
    HKD(ApiCurrency2.HKD),
    INR(ApiCurrency2.INR),
    KGS(ApiCurrency2.KGS),
    KZT(ApiCurrency2.KZT),
    PLN(ApiCurrency2.PLN),
    RON(ApiCurrency2.RON),
    RUB(ApiCurrency2.RUB),
    SEK(ApiCurrency2.SEK),
    TRY(ApiCurrency2.TRY),
    UAH(ApiCurrency2.UAH),
    USD(ApiCurrency2.USD),
    UZS(ApiCurrency2.UZS),
    ZAR(ApiCurrency2.ZAR)
}
