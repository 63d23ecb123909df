/*
 * Bundles a client, the authorization repository, and the profile and price DAOs with observable
 * state. That state is a loading flag, an id-name list, a country, and current and next VelsaVik
 * values. It holds no logic; callers read and post the LiveData fields.
 */
package ru.dalmenix.search2.repositories

import androidx.lifecycle.MutableLiveData
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.data.VelsaVikData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.dao.PricesDao
import ru.dalmenix.search2.dao.ProfileDao

class ProfileStateHolder(
    val client: CoreTaborClient,
    internal val repository: AuthorizationRepository,
    internal val profilesDao: ProfileDao,
    internal val dao: PricesDao
) {
    val loading = MutableLiveData<Boolean>()

    var idNames = MutableLiveData<List<IdNameData>>()
    var country = MutableLiveData<Country>()
    var velsaVik = MutableLiveData<VelsaVikData>()
    var velsaVikNext = MutableLiveData<VelsaVikData>()
}
