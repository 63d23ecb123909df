/*
 * Network callback that, on success, copies the request holder's type into its profile's typeData
 * value.
 */
package ru.dalmenix.search2.repositories

import app.settings.RemoveRewardsRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

class ChangeStateCallback(val holder: RemoveRewardsRequest): CoreTaborClient.BaseCallback(){
    override fun onFailure(error: TaborError) {

    }

    override fun onSuccess() {
        holder.profile.typeData.value = holder.type
    }
}
