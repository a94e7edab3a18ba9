// Stand-in for the push SDK's recommendation contact API (the real SDK is not served).
package com.zenvoto.predict

interface PredictRestrictedApi {
    fun setContact(contactFieldId: Int?, contactFieldValue: String?)

    fun clearContact()
}
