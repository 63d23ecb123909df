package app.links

import androidx.lifecycle.MutableLiveData

class FlagLiveData : MutableLiveData<Boolean>() {

    var hasValue = false

    var isActive = false

    // isActive становится true, когда после установленного флага приходит false
    fun updateState(flag: Boolean) {
        // Both flags latch: once true, neither is ever reset here.
        hasValue = hasValue || flag
        isActive = isActive || (hasValue && !flag)
    }
}
