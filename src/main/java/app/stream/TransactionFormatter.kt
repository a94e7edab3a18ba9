package app.stream

import android.content.Context

/**
 * Something the inspector can share as text.
 */
interface TransactionFormatter {
    fun format(context: Context): okio.Buffer

    fun exportText(context: Context): String = format(context).readUtf8()
}
