/*
 * Finds the InstallStore whose packageName equals the given name by scanning values() in
 * declaration order. It returns the first match, or null when none matches.
 */
package app.store.navigation;

public final class InstallerLookup {
    public static InstallStore findByPackageName(String packageName) {
        for (InstallStore store : InstallStore.values()) {
            if (store.packageName.equals(packageName)) {
                return store;
            }
        }
        return null;
    }
}
