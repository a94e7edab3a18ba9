// Stand-in for the push SDK's recommendation contact API (the real SDK is not served): hands the
// contact on to [contacts]; with none (the part is off) calls are dropped.
package pushcore

import com.zenvoto.predict.PredictRestrictedApi

class PredictService(private val contacts: ContactService?) : PredictRestrictedApi {

    override fun setContact(contactFieldId: Int?, contactFieldValue: String?) {
        contacts?.setContact(contactFieldId, contactFieldValue, null)
    }

    override fun clearContact() {
        contacts?.clearContact(null)
    }
}
