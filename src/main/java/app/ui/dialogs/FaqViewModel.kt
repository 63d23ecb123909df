/*
 * Holds the FAQ id, any cached data, and the streams the fragment observes. loadingState is the
 * repository's own loading LiveData, so the delegate resolves faqRepo during construction.
 */
package app.ui.dialogs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.data.faq.FaqData
import ru.dalmenix.search2.repositories.FaqRepository

class FaqViewModel : ViewModel {
    val faqId : Int
    val faqRepo : FaqRepository by ServiceDelegate(FaqRepository::class.java)
    var faqData : FaqData? = null
    val faqState : LiveEvent<FaqData>
    val loadingState : MutableLiveData<Boolean>
    val titleState : LiveEvent<String>
    constructor(faqId : Int) : super() {
        this.faqId = faqId
        this.faqState = LiveEvent<FaqData>()
        this.loadingState = this.faqRepo.loading
        this.titleState = LiveEvent<String>()
    }
}
