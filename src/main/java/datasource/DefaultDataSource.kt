package datasource

import android.content.Context

/** The data source for local and app content, handing other URIs to [baseDataSource]. */
class DefaultDataSource(val context: Context?, val baseDataSource: DataSource?) : DataSource
