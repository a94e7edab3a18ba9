/*
 * Wraps loaded data as a Resource with SUCCESS status and no error. Equality and hashing follow
 * the data, and null data hashes to 0.
 */
package app.resource

class LoadedResource<out T>(private val data: T) : Resource<T>(ResourceStatus.SUCCESS, data, null) {

    override fun getData(): T? {
        return data
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadedResource<*>) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "LoadedResource(data=$data)"
    }
}
