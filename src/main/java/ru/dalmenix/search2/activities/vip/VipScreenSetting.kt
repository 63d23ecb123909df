/*
 * A data class whose version is the ordinal of the VipScreenVariant that ConfigReader returns for
 * DEFAULT and ConfigProvider.vipScreenIndex.
 */
package ru.dalmenix.search2.activities.vip

import `in`.ConfigProvider
import ru.dalmenix.search2.utils.utils.GsonStored
import collections.ConfigReader
import app.vip.VipScreenVariant

@GsonStored
data class VipScreenSetting(
    val version: Int = (ConfigReader.read(VipScreenVariant.DEFAULT, ConfigProvider.vipScreenIndex) as VipScreenVariant).ordinal
)
