package app.inspector

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction

object HttpSummaryFunction {
    /** "METHOD path" for a transaction, or an empty string when there is none. */
    val TRANSACTION_SUMMARY: (HttpTransaction?, Boolean) -> String =
        { transaction, includeQueryParams ->
            if (transaction != null) {
                "${transaction.method} " + transaction.getFormattedPath(includeQueryParams)
            } else {
                ""
            }
        }
    /**
     * Returns false only when both arguments are true, so two false inputs still yield true.
     */
    val NAND: (Boolean, Boolean) -> Boolean =
        { p1, p2 ->
            !(p1 && p2)
        }
}
