package app.inspector

import androidx.fragment.app.Fragment

/**
 * What the transaction list's rows are shown in: the list's fragment, once it is attached.
 */
class TransactionHost {
    @JvmField
    var fragment: Fragment? = null
}
