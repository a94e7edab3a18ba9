/*
 * Determines which InstallStore installed this package and caches it in cachedStore, so the
 * package manager is queried only until a result is stored. On SDK 30 and later it first asks
 * getInstallSourceInfo for the installing package. If that step is skipped or finds no known
 * store, it tries the older getInstallerPackageName. If that also fails, it settles on
 * FallbackStore, so the method returns a non-null store on success.
 */
package app.store.navigation;

import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;

import app.device.VersionCheck;

/**
 * Resolves the store the app was installed from and caches the result.
 */
public final class InstallSourceResolver {
    public final PackageManager packageManager;
    public final String packageName;
    /**
     * Set after the first successful resolution; later calls return it without touching the
     * package manager.
     */
    public InstallStore cachedStore;

    public InstallSourceResolver(PackageManager packageManager, String packageName) {
        super();
        this.packageManager = packageManager;
        this.packageName = packageName;
    }

    public final InstallStore getInstallStore() {
        try {
            InstallStore store = cachedStore;
            if (store != null) return store;

            InstallStore result = null;
            // API-aware installer resolution
            boolean sdkOk = VersionCheck.isSdkAtLeast(30);
            if (sdkOk) {
                InstallSourceInfo installInfo = packageManager.getInstallSourceInfo(packageName);
                String installingPackage = installInfo.getInstallingPackageName();
                if (installingPackage != null) {
                    InstallStore byPackage = InstallerLookup.findByPackageName(installingPackage);
                    if (byPackage != null) {
                        result = byPackage;
                    }
                }
            }

            // This path also runs on SDK 30 and later when the installing package is null or
            // unknown.
            if (result == null) {
                String deprecatedInstaller = packageManager.getInstallerPackageName(packageName);
                if (deprecatedInstaller != null) {
                    result = InstallerLookup.findByPackageName(deprecatedInstaller);
                }
                InstallStore fallback = result;
                if (fallback == null) {
                    // For example, an installer package name that matches no InstallStore ends
                    // here with FallbackStore.
                    fallback = InstallStore.FallbackStore;
                }
                result = fallback;
            }

            cachedStore = result;
            return result;
        } catch (Throwable thrown) {
            // Exceptions from the package manager, such as a missing package, propagate unchanged,
            // and nothing is cached.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions such as NameNotFoundException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
