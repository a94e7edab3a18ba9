package factory

import java.security.Provider

/**
 * Builds a security engine (a Signature, KeyFactory, MessageDigest...) for an algorithm, from the
 * given provider or, when it is null, from the platform's default lookup.
 */
interface ProviderFactory {
    fun getCryptoInstance(algorithm: String?, provider: Provider?): Any?
}
