// Stand-in for the HTTP inspector library's transaction screen (no registry here serves the
// library): the activity the transaction list opens, and the tab its pages last selected.
package com.chuckerteam.chucker.internal.ui.transaction

import androidx.appcompat.app.AppCompatActivity

class TransactionActivity : AppCompatActivity() {
    companion object {
        /** The selected tab, shared by every list row. */
        @JvmField
        var C0: Int = 0
    }
}
