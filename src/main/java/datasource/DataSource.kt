package datasource

/** A source of media data. */
interface DataSource
