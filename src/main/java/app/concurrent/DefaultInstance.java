package app.concurrent;

/**
 * The single instance ResourceIdsHolder.ids holds; nothing reads members of it.
 */
public final class DefaultInstance {
}
