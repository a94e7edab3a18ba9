/*
 * Wraps a list of compiled regular expression patterns, adding no behavior.
 */
package productsearch

import java.util.regex.Pattern

class AllowedHosts(
    val allowedHostsRegexes: List<Pattern>
)
