/*
 * Holds one country, which ServerRotation reads to choose its reserved mirrors.
 */
package ru.dalmenix.search2.client.api

import ru.dalmenix.search2.data.enums.Country

internal object ServerRotationCountry {
    @Volatile
    var country = Country.Unknown
}
