// Stand-in for the push SDK's contact API (the real SDK is not served).
package com.zenvoto.mobileengage

import com.zenvoto.core.api.result.CompletionListener

interface MobileEngageApi {
    fun setContact(contactFieldId: Int?, contactFieldValue: String?, completionListener: CompletionListener?)

    fun clearContact(completionListener: CompletionListener?)
}
