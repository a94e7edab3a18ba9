/*
 * Declares no members; only the implicit public constructor exists here.
 */
package app.skin.model;

public final class SylaRexUtils {
}
