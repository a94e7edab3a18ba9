package app.ixtetor

/**
 * The key under which InstanceRegistry keeps the one push SDK wrapper instance.
 */
enum class ImplementationType {
    IMPLEMENTATION,
}
