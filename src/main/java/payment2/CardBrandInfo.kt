/*
 * Detects a card network from a typed card number and supplies that network's prefix ranges,
 * allowed lengths, CVC length and spacer positions. Lookup.detect removes spaces, builds every
 * network's info through forBrand, and tests each prefix range with matches. matches compares only
 * as many leading digits as the input has, so partial input can already match. Exactly one match
 * resolves to a network; no match or several matches fall back to UNKNOWN.
 */
package payment2

import app.http.IsNotEmptyPredicate
import ru.dalmenix.search2.repositories.ProtoUtils

/**
 * forBrand sets brand for every network it knows; UNKNOWN is the instance with a null brand.
 */
class CardBrandInfo(
    val brand: CardNetwork?,
    val prefixRanges: ArrayList<BinRange>,
    val lengths: ArrayList<Int>,
    val cvcLength: Int,
    val spacers: List<Int>,
) {
    object Lookup {
        /**
         * Empty input, or a string that does not parse as a Long, skips matching entirely and
         * returns UNKNOWN.
         */
        fun detect(numStr: String): CardBrandInfo {
            // Splitting on spaces and joining the pieces with no separator removes the spaces,
            // e.g. "5412 7512" becomes "54127512".
            val parts = numStr.split(" ", limit = Int.MAX_VALUE)
            val cleaned = parts.filter(IsNotEmptyPredicate).joinToString("")

            val matched = ArrayList<CardNetwork>()

            // This parse check is what lets matches apply !! to its own parses of the input's
            // leading digits.
            if (cleaned.isNotEmpty() && cleaned.toLongOrNull() != null) {
                // The infos are rebuilt on every call; the order does not matter, because only the
                // number of matches decides the result.
                val allBrands = arrayListOf(
                    CardNetwork.amex,
                    CardNetwork.discover,
                    CardNetwork.jcb,
                    CardNetwork.maestro,
                    CardNetwork.masterCard,
                    CardNetwork.mir,
                    CardNetwork.unionPay,
                    CardNetwork.uzCard,
                    CardNetwork.visa,
                    CardNetwork.visaElectron
                ).map { forBrand(it) }

                // A brand is added once per range it matches, so a brand that hits two ranges
                // counts as two matches. For example, "6" hits maestro's 61, 63 and 66-69 ranges,
                // among others, and resolves to UNKNOWN.
                for (info in allBrands) {
                    for (range in info.prefixRanges) {
                        if (matches(cleaned, range)) {
                            matched.add(info.brand!!)
                        }
                    }
                }
            }

            // "5412" matches only masterCard's 51-55 range (54 lies in 51..55, while 5412 is above
            // 2720 from 222100-272099), so it resolves to masterCard. "2" matches both mir and
            // masterCard, so it gives null.
            val resolved = if (matched.size == 1) {
                matched.first()
            } else {
                null
            }

            // forBrand(null) returns UNKNOWN, so every empty or ambiguous result ends there.
            return forBrand(resolved)
        }

        /**
         * Builds a fresh CardBrandInfo and fresh range and length lists on each call; only the
         * spacer lists are shared instances from the companion.
         */
        fun forBrand(brand: CardNetwork?): CardBrandInfo {
            if (brand == null) {
                return UNKNOWN
            }

            // This when is an expression with no else branch, so it compiles only while every
            // CardNetwork value has a branch here.
            return when (brand) {
                CardNetwork.amex -> CardBrandInfo(
                    brand = CardNetwork.amex,
                    prefixRanges = arrayListOf(BinRange("34", null), BinRange("37", null)),
                    lengths = arrayListOf(15),
                    cvcLength = 4,
                    spacers = AMEX_SPACERS
                )

                // Bounds of equal length compare the input prefix digit by digit: "6221" gives
                // 6221 >= 6221 and 6221 <= 6229, so it matches 622126-622925.
                CardNetwork.discover -> CardBrandInfo(
                    brand = CardNetwork.discover,
                    prefixRanges = arrayListOf(
                        BinRange("6011", null),
                        BinRange("622126", "622925"),
                        BinRange("644", "649"),
                        BinRange("65", null)
                    ),
                    lengths = arrayListOf(16),
                    cvcLength = 3,
                    spacers = DEFAULT_SPACERS
                )

                CardNetwork.jcb -> CardBrandInfo(
                    brand = CardNetwork.jcb,
                    prefixRanges = arrayListOf(BinRange("3528", "3589")),
                    lengths = arrayListOf(16),
                    cvcLength = 3,
                    spacers = DEFAULT_SPACERS
                )

                CardNetwork.mir -> CardBrandInfo(
                    brand = CardNetwork.mir,
                    prefixRanges = arrayListOf(BinRange("2200", "2204")),
                    lengths = arrayListOf(16, 17, 18, 19),
                    cvcLength = 3,
                    spacers = DEFAULT_SPACERS
                )

                CardNetwork.masterCard -> CardBrandInfo(
                    brand = CardNetwork.masterCard,
                    prefixRanges = arrayListOf(BinRange("222100", "272099"), BinRange("51", "55")),
                    lengths = arrayListOf(16),
                    cvcLength = 3,
                    spacers = DEFAULT_SPACERS
                )

                CardNetwork.maestro -> CardBrandInfo(
                    brand = CardNetwork.maestro,
                    prefixRanges = arrayListOf(
                        BinRange("50", null),
                        BinRange("56", "59"),
                        BinRange("61", null),
                        BinRange("63", null),
                        BinRange("66", "69")
                    ),
                    lengths = arrayListOf(12, 13, 14, 15, 16, 17, 18, 19),
                    cvcLength = 3,
                    spacers = DEFAULT_SPACERS
                )

                CardNetwork.unionPay -> CardBrandInfo(
                    brand = CardNetwork.unionPay,
                    prefixRanges = arrayListOf(BinRange("35", null), BinRange("62", null), BinRange("88", null)),
                    lengths = arrayListOf(16, 17, 18, 19),
                    cvcLength = 3,
                    spacers = DEFAULT_SPACERS
                )

                CardNetwork.uzCard -> CardBrandInfo(
                    brand = CardNetwork.uzCard,
                    prefixRanges = arrayListOf(
                        BinRange("860002", "860006"), BinRange("860008", "860009"),
                        BinRange("860011", "860014"), BinRange("860020", null),
                        BinRange("860030", "860031"), BinRange("860033", "860034"),
                        BinRange("860038", null), BinRange("860043", null),
                        BinRange("860048", "860051"), BinRange("860053", null),
                        BinRange("860055", "860060")
                    ),
                    lengths = arrayListOf(16),
                    cvcLength = 3,
                    spacers = DEFAULT_SPACERS
                )

                CardNetwork.visa -> CardBrandInfo(
                    brand = CardNetwork.visa,
                    prefixRanges = arrayListOf(BinRange("4", null)),
                    lengths = arrayListOf(13, 16, 18, 19),
                    cvcLength = 3,
                    spacers = DEFAULT_SPACERS
                )

                CardNetwork.visaElectron -> CardBrandInfo(
                    brand = CardNetwork.visaElectron,
                    prefixRanges = arrayListOf(
                        BinRange("4026", null), BinRange("417500", null),
                        BinRange("4405", null), BinRange("4508", null),
                        BinRange("4844", null), BinRange("4913", null),
                        BinRange("4917", null)
                    ),
                    lengths = arrayListOf(16),
                    cvcLength = 3,
                    spacers = DEFAULT_SPACERS
                )
            }
        }

        // Сравнивает префикс номера с границами диапазона, обрезанными до длины номера
        private fun matches(cardNumber: String, range: BinRange): Boolean {
            // Precondition: cardNumber and both bounds must be digit strings, since each cut
            // prefix is parsed with !! and a non-number throws.
            val start = range.start
            // A null end collapses the range to its start, so BinRange("34", null) accepts only
            // input beginning with 34.
            val end = range.end ?: start

            // The lower bound is compared at start's length and the upper bound at end's length,
            // each cut to the input length. For 222100-272099 and input "2721", 2721 >= 2221
            // holds, but 2721 > 2720, so the input fails.
            val len = minOf(cardNumber.length, start.length)
            val prefixLen = minOf(cardNumber.length, end.length)

            val cardPrefix = ProtoUtils.substringByRange(cardNumber, 0, len).toLongOrNull()!!
            val rangeLow = ProtoUtils.substringByRange(start, 0, len).toLongOrNull()!!
            if (cardPrefix < rangeLow) return false

            val cardFull = ProtoUtils.substringByRange(cardNumber, 0, prefixLen).toLongOrNull()!!
            val rangeHigh = ProtoUtils.substringByRange(end, 0, prefixLen).toLongOrNull()!!
            return cardFull <= rangeHigh
        }
    }

    companion object {
        /**
         * This is a shared mutable list: every amex CardBrandInfo from forBrand holds this same
         * instance, so changing it changes all of them.
         */
        @JvmField
        val AMEX_SPACERS: ArrayList<Int> = arrayListOf(4, 10)

        /**
         * The same instance is referenced by UNKNOWN and by every non-amex brand that forBrand
         * builds.
         */
        @JvmField
        val DEFAULT_SPACERS: ArrayList<Int> = arrayListOf(4, 8, 12)

        /**
         * Its empty prefixRanges can never match in detect; its lengths 12 to 19 cover every
         * length listed for the networks above.
         */
        @JvmField
        val UNKNOWN = CardBrandInfo(
            brand = null,
            prefixRanges = arrayListOf(),
            lengths = arrayListOf(12, 13, 14, 15, 16, 17, 18, 19),
            cvcLength = 3,
            spacers = DEFAULT_SPACERS
        )
    }
}
