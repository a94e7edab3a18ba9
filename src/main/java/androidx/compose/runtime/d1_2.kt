package androidx.compose.runtime

import datasource.DataSource
import datasource.HttpDataSource

/** A merged factory under a short name; kind 7 makes the data sources for http(s) media ([s]). */
class d1_2(private val kind: Int) {
    fun s(): DataSource = HttpDataSource()
}
