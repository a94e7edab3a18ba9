package datasource

/** The data source for http(s) URIs. */
class HttpDataSource : DataSource
