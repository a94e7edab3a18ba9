// Stand-in for the push SDK's id generator (the real SDK is not served): a new random UUID text per call.
package uuid

import java.util.UUID

object UuidGenerator {
    @JvmStatic
    fun generate(): String = UUID.randomUUID().toString()
}
