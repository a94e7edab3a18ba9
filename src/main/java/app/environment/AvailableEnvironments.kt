/*
 * Wraps the list of all known environments in one data class.
 */
package app.environment

import com.talsarex.base.rest.environment.Environment

data class AvailableEnvironments(
    val all: List<Environment>,
)
