/*
 * Value key that pairs a base URL string with a service interface class for ServiceFactory's proxy
 * cache. equals and hashCode both use exactly these two fields, so keys built separately from the
 * same pair find the same entry.
 */
package flow.coroutines

public class ServiceKey public constructor(baseUrl: String, clazz: Class<*>) {
    public val baseUrl: String

    public val clazz: Class<*>

    init {
        this.baseUrl = baseUrl
        this.clazz = clazz
    }

    public override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is ServiceKey) {
                if (this.clazz == other.clazz) {
                    if (this.baseUrl == other.baseUrl) {
                        return true
                    }
                }

                return false
            }

            return false
        } else {
            return true
        }
    }

    /**
     * Folds the class hash and the URL hash with multiplier 31. Because it uses the same fields as
     * equals, equal keys always hash alike.
     */
    public override fun hashCode(): Int {
        var result: Int = this.clazz.hashCode()
        result = result * 31 + this.baseUrl.hashCode()
        return result
    }

    public override fun toString(): String {
        return "ServiceWrapper(clazz=${this.clazz}, baseUrl=${this.baseUrl})"
    }
}
