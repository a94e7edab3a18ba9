package client

import com.google.android.gms.common.Feature

/** A client connected to a service: the features the service offers and its interface. */
open class BaseClient(private val features: Array<Feature>?, private val serviceInterface: Any?) {
    /** The features the connected service advertised, or null when it advertised none. */
    fun availableFeatures(): Array<Feature>? = features

    /** The connected service's interface. */
    fun service(): Any? = serviceInterface
}
