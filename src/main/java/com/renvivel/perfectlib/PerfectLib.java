/*
 * Runs the SDK's process-wide lifecycle as a static state machine (RELEASED, INITIALIZING,
 * INITIALIZED, RELEASING) and holds the shared volatile settings that other SDK code reads, such
 * as effect toggles, enabled functionalities and the active configuration. init and release must
 * be called on the main thread. Each publishes a SettableFuture and chains onto the other's, so an
 * init started mid-release waits for the release to settle, and a release waits for a pending
 * init. Init runs as one RxJava chain on the io scheduler, and any failure releases components
 * before the init future fails. Optional modules are reached only by reflection on class names,
 * gated by ModuleConfig flags.
 */
package com.renvivel.perfectlib;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.cyberlink.clgpuimage.GPUImageConfig;
import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.PfCommons;
import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.guava.DefaultFutureCallback;
import com.renvivel.common.guava.FluentFuture;
import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.io.IO;
import com.renvivel.common.logger.LoggerSettings;
import com.renvivel.common.opengl.GLInfo;
import com.renvivel.common.reflect.Proxies;
import com.renvivel.common.rx.RxErrorHandler;
import com.renvivel.common.rx.Singles;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.core.ApplyEffectParams;
import com.renvivel.perfectlib.developermode.WatermarkBlender;
import com.renvivel.perfectlib.exceptions.AuthorizationFailedException;
import com.renvivel.perfectlib.exceptions.HttpCacheNotInstalledException;
import com.renvivel.perfectlib.internal.DebugFlags;
import com.renvivel.perfectlib.internal.InternalErrorRetriever;
import com.renvivel.perfectlib.internal.InternalSettings;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.internal.PermissionActionCoroutine;
import com.renvivel.perfectlib.ymk.Globals;
import com.renvivel.perfectlib.ymk.SdkConfigLoader;
import com.renvivel.perfectlib.ymk.clflurry.CLFlurryAgentHelper;
import com.renvivel.perfectlib.ymk.clflurry.SdkInitEvent;
import com.renvivel.perfectlib.ymk.kernelctrl.TestConfigHelper;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.InitResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.InitDomainHandler;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.NetworkTaskManagerHolder;
import com.renvivel.perfectlib.ymk.kernelctrl.preference.QuickLaunchPreferenceHelper;
import com.renvivel.perfectlib.ymk.kernelctrl.preference.PreferenceHelper;
import com.renvivel.perfectlib.ymk.utility.SettingHelper;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableSet;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import com.renvivel.uma.countly.CountlySettings;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every member is static and the private constructor blocks instances. All shared state lives in
 * the static fields below and is driven by init and release.
 */
@Keep
@KeepPublicClassMembers
public final class PerfectLib {
    private PerfectLib() {
    }

    /**
     * Live-effect toggles. loadEffectParams fills the existing object in place,
     * computeFunctionalities turns off flags that have no license, and release swaps in a fresh
     * instance. The field is volatile, so readers on other threads see the swapped reference.
     */
    static volatile ApplyEffectParams effectParams = new ApplyEffectParams();
    /**
     * Same lifecycle as effectParams but for photo makeup. Some checks in computeFunctionalities
     * consult only effectParams, yet they still clear the matching flag here.
     */
    static volatile ApplyEffectParams photoMakeupParams = new ApplyEffectParams();
    /**
     * Reset to false, and the companion set to empty, when a release completes or fails.
     */
    static volatile boolean isSkinEmulationEnabled;
    static volatile Set<String> skinEmulationEnabledFunctions = Collections.emptySet();
    /**
     * Cleared to null whenever a release finishes, whether it succeeds or fails.
     */
    static volatile File watermarkOnPreviewOnlyImagePath;
    /**
     * Rebuilt from PreferenceHelper on each loadEffectParams call. A release puts back an empty
     * default instance.
     */
    static volatile HandFunctionalities handFunctionalities = new HandFunctionalities();
    public static volatile AccessoryFunctionalities accessoryFunctionalities = new AccessoryFunctionalities();

    /**
     * Published in onInitComplete from the computed license set. It holds an empty set whenever
     * the SDK is not initialized.
     */
    static volatile Set<Functionality> enabledFunctionalities = Collections.emptySet();
    /**
     * Read from preferences in onInitComplete, after the network init response has been stored.
     */
    static volatile Set<String> enabledAiFaceConditions = Collections.emptySet();

    /**
     * Becomes the caller's configuration only after init succeeds, and returns to DEFAULT on
     * release. During INITIALIZING, code reading this field still sees the old value.
     */
    static volatile Configuration configuration = Configuration.DEFAULT;
    /**
     * Can be changed at any time, with or without init, and release does not reset it.
     */
    static volatile DownloadCacheStrategy downloadCacheStrategy = DownloadCacheStrategy.CACHE_FIRST;

    /**
     * Disposed near the end of release. onInitComplete replaces it because a disposed
     * CompositeDisposable immediately disposes anything added to it later.
     */
    static volatile CompositeDisposable taskDisposables = new CompositeDisposable();

    /**
     * Every transition happens on the main thread: init, release, and the subscribe callbacks that
     * observeOn the main thread. The field is volatile so getState sees the current value from any
     * thread.
     */
    private static volatile State state = State.RELEASED;

    /**
     * All three futures start out completed. The first init then finds releaseFuture already done,
     * the first release finds initFuture already done, and the first cancel of cacheCleanerFuture
     * does nothing.
     */
    private static ListenableFuture<Set<Functionality>> initFuture = Futures.immediateFuture(Collections.emptySet());
    private static ListenableFuture<Object> releaseFuture = Futures.immediateFuture("PerfectLib");
    private static ListenableFuture<Object> cacheCleanerFuture = Futures.immediateFuture("PerfectLib");
    /**
     * Globals and the RxJava error handler are set up once per process. This flag survives
     * release, so re-initialising skips that setup.
     */
    private static boolean globalsInitialized;

    /**
     * Started at the end of initHandlers and stopped in releaseComponents.
     */
    private static final PermissionActionCoroutine startupTask = PermissionActionCoroutine.getInstance();

    /**
     * INITIALIZING and RELEASING count as not initialized, so getters that call this throw
     * IllegalStateException until onInitComplete has run.
     */
    public static void assertInitialized() {
        if (!isSdkInitialized()) {
            throw new IllegalStateException("Use SDK without initialized.");
        }
    }

    /**
     * Requires INITIALIZED; the value comes from SettingHelper.
     */
    public static String getCountryCode() {
        assertInitialized();
        return SettingHelper.getCountryCode();
    }

    /**
     * Needs no init; returns whatever was last set, CACHE_FIRST by default.
     */
    public static DownloadCacheStrategy getDownloadCacheStrategy() {
        return downloadCacheStrategy;
    }

    public static String getLocaleCode() {
        assertInitialized();
        return SettingHelper.getLanguageLocaleCode();
    }

    /**
     * The size is in megabytes. cleanCache also reads it during release as the limit passed to the
     * cache cleaner.
     */
    public static int getMaxCacheSize() {
        assertInitialized();
        return PreferenceHelper.getInstance().getMaxCacheSizeInMb();
    }

    /**
     * Unlike the other getters, this one does not call assertInitialized.
     */
    public static String getSkinCareFeatureList() {
        return PreferenceHelper.getInstance().getSkinCareFeatureList();
    }

    public static State getState() {
        return state;
    }

    /**
     * A fixed string. configureSdk also logs it as VERSION.
     */
    public static String getVersion() {
        return "5.22.5.104081307";
    }

    /**
     * The wrapper is built before the thread check, so a null callback throws NullPointerException
     * even when called off the main thread. Only an init started from RELEASED or RELEASING uses
     * the configuration argument; the other states keep the pending or current one.
     */
    public static void init(Context applicationContext, Configuration configuration, InitialCallback initialCallback) {
        final InitialCallbackWrapper initialCallbackWrapper = new InitialCallbackWrapper(initialCallback);

        Threads.assertMainThread();
        Objects.requireNonNull(applicationContext, "applicationContext can't be null");
        Objects.requireNonNull(configuration, "configuration can't be null");

        Log.d(TAG, "SDK start init. configuration=" + configuration);

        // If the SDK is already INITIALIZED or INITIALIZING, no new work starts and the callback
        // simply joins the existing initFuture. A call made while RELEASING falls into default and
        // starts a new init that waits for the release.
        switch (state) {
            case INITIALIZED:
                Log.d(TAG, "SDK already initialized.");
                break;
            case INITIALIZING:
                Log.d(TAG, "SDK is initializing.");
                break;
            default:
                Log.d(TAG, "SDK start initializing.");

                // The state is set synchronously, before any async work. A second init in the same
                // main-thread turn therefore hits the INITIALIZING branch instead of starting a
                // duplicate chain.
                state = State.INITIALIZING;

                if (!globalsInitialized) {
                    // The context is normalised to the application context before Globals keeps
                    // it, even if an Activity was passed in.
                    applicationContext = applicationContext.getApplicationContext();
                    new Globals(applicationContext).onCreate();

                    Log.d(TAG, "isDebug=" + PfCommons.isDebug());

                    // Installs a process-wide handler for errors RxJava cannot deliver to a
                    // subscriber. It is set only once, together with Globals.
                    RxJavaPlugins.setErrorHandler(new RxErrorHandler());

                    globalsInitialized = true;
                }

                // The previous release handed this future to CacheCleaner.cleanUp. Cancelling it
                // with false signals that cleanup without interrupting a running thread.
                cacheCleanerFuture.cancel(false);

                final SettableFuture<Set<Functionality>> initFuture = SettableFuture.create();
                // The new future is published before the release wait is attached. Any callback or
                // release issued afterwards then attaches to this init, not to an older completed
                // one.
                PerfectLib.initFuture = initFuture;

                // Either outcome of the previous release starts initAsync, so a failed release
                // does not block a new init. The listener runs on AsyncTask's pool, and initAsync
                // then moves the work onto the io scheduler.
                MoreFutures.addCallback(releaseFuture, new DefaultFutureCallback<Object>() {
                    @Override
                    public void onFailure(Throwable t) {
                        initAsync(initFuture, configuration, initialCallbackWrapper);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        initAsync(initFuture, configuration, initialCallbackWrapper);
                    }
                }, AsyncTask.THREAD_POOL_EXECUTOR);

                break;
        }

        // This runs in all three branches. When the SDK is already initialized, the completed
        // future fires the listener at once, and the result is still delivered through
        // PfCommons.post.
        addInitialCallback(initialCallbackWrapper);
    }

    public static boolean isSdkInitialized() {
        return state == State.INITIALIZED;
    }

    /**
     * Outcomes by state: RELEASED posts onReleased straight away, RELEASING joins the running
     * release, and INITIALIZED or INITIALIZING starts a release that waits for initFuture. The
     * callback is wrapped by Proxies.dispatchUncaughtException before any of these paths.
     */
    public static void release(final ReleaseCallback releaseCallback) {
        Threads.assertMainThread();
        Objects.requireNonNull(releaseCallback, "releaseCallback can't be null");

        final ReleaseCallback proxy = Proxies.dispatchUncaughtException(ReleaseCallback.class, releaseCallback);

        if (state == State.RELEASED) {
            Log.d(TAG, "SDK already released.");

            PfCommons.post(() -> proxy.onReleased());
            return;
        }

        if (state == State.RELEASING) {
            Log.d(TAG, "SDK is releasing.");

            addReleaseCallback(proxy);
            return;
        }

        Log.d(TAG, "SDK start releasing.");

        // The state is set before waiting on initFuture. This way, when a pending init completes,
        // onInitComplete sees RELEASING and leaves the state alone.
        state = State.RELEASING;

        final SettableFuture<Object> future = SettableFuture.create();
        releaseFuture = future;

        // If the pending init failed, its own error path (releaseAndFail) already released the
        // components. This release therefore only completes its future and does not run
        // releaseComponents again.
        MoreFutures.addCallback(initFuture, new DefaultFutureCallback<Object>() {
            @Override
            public void onFailure(Throwable t) {
                Log.i(TAG, "Release task waits for init task but init task failed. So, it already released SDK", t);
                future.set("PerfectLib");
            }

            @Override
            public void onSuccess(Object result) {
                releaseAndNotify(future);
            }
        }, AsyncTask.THREAD_POOL_EXECUTOR);

        // Registered after the new releaseFuture is published, so the callback tracks this
        // release.
        addReleaseCallback(proxy);
    }

    /**
     * Accepts exactly two ASCII letters and keeps their case: "us" and "US" return true, while
     * "USA", "u1" and "" return false. Throws before validating if the SDK is not initialized.
     */
    public static boolean setCountryCode(String countryCode) {
        assertInitialized();

        if (TextUtils.isEmpty(countryCode)) {
            Log.e(TAG, "countryCode is empty string or null.");
            return false;
        }

        final Matcher matcher = Pattern.compile("^[a-zA-Z]{2}$").matcher(countryCode);
        if (matcher.matches()) {
            Log.i(TAG, "Set countryCode=\"" + countryCode + "\" to SDK.");
            SettingHelper.setCountryCode(countryCode);
            return true;
        }

        Log.e(TAG, "countryCode doesn't match the pattern /^[a-zA-Z]{2}$/.");
        return false;
    }

    /**
     * Needs no init. When InternalSettings.current already forces logcat or file logging on, the
     * caller's choice for that channel is ignored, so internal debug flags take precedence over
     * the public API.
     */
    public static void setDebugMode(DebugMode debugMode) {
        Objects.requireNonNull(debugMode, "debugMode can't be null");
        Log.d(TAG, "[setDebugMode] debugMode=" + debugMode);

        if (InternalSettings.current.logcat) {
            Log.d(TAG, "[setDebugMode] logcat debug flag on, skip config");
        } else {
            if (debugMode.logcatEnabled) {
                LoggerSettings.setLogcatEnabled(true);
                LoggerSettings.setLogcatLevel(debugMode.logcatLevel);
            } else {
                LoggerSettings.setLogcatEnabled(false);
            }
        }

        if (InternalSettings.current.file) {
            Log.d(TAG, "[setDebugMode] file logger debug flag on, skip config");
        } else {
            if (debugMode.fileLogEnabled) {
                // Passing a folder here is what enables file logging. The else branch closes the
                // log instead of only lowering its level.
                LoggerSettings.setFileLogFolder(debugMode.fileLogFolder);
                LoggerSettings.setFileLogLevel(debugMode.fileLogLevel);
            } else {
                LoggerSettings.closeFileLog();
            }
        }
    }

    public static void setDownloadCacheStrategy(DownloadCacheStrategy downloadCacheStrategy) {
        Objects.requireNonNull(downloadCacheStrategy, "downloadCacheStrategy can't be null");
        PerfectLib.downloadCacheStrategy = downloadCacheStrategy;
    }

    /**
     * Expects two letters, an underscore, then two letters: "en_US" and "zh_tw" pass, while
     * "en-US", "eng_US" and "en" fail and return false.
     */
    public static boolean setLocaleCode(String localeCode) {
        assertInitialized();

        if (TextUtils.isEmpty(localeCode)) {
            Log.e(TAG, "localeCode is empty string or null.");
            return false;
        }

        final Matcher matcher = Pattern.compile("^[a-zA-Z]{2}_[a-zA-Z]{2}$").matcher(localeCode);
        if (matcher.matches()) {
            Log.i(TAG, "Set localeCode=\"" + localeCode + "\" to SDK.");
            SettingHelper.setLanguageLocaleCode(localeCode);
            return true;
        }

        Log.e(TAG, "localeCode doesn't match the pattern /^[a-zA-Z]{2}_[a-zA-Z]{2}$.");
        return false;
    }

    /**
     * Zero is accepted; only negative values throw. The value goes under the preference key that
     * getMaxCacheSize reads and that cleanCache hands to the cache cleaner at release.
     */
    public static void setMaxCacheSize(int maxCacheSizeInMb) {
        assertInitialized();

        if (maxCacheSizeInMb < 0) {
            throw new IllegalArgumentException("maxCacheSizeInMb can't less than zero.");
        }

        PreferenceHelper.getInstance().putInt("MAX_CACHE_SIZE_IN_MB", maxCacheSizeInMb);
        Log.d(TAG, "setMaxCacheSize=" + maxCacheSizeInMb);
    }

    /**
     * Called whether the release succeeds or fails, because addReleaseCallback maps both outcomes
     * to onReleased.
     */
    @Keep
    @KeepPublicClassMembers
    public interface ReleaseCallback {
        void onReleased();
    }

    /**
     * Points at model or config data either inside the APK assets (isAssets true) or on the file
     * system. configureSdk and preloadContent read both fields directly.
     */
    @Keep
    @KeepPublicClassMembers
    public static final class ModelPath {
        final boolean isAssets;
        final String path;

        /**
         * Both factories end up here, so a null path is always rejected. The stored path is
         * whatever IO.makeDirPrefix returns for the input.
         */
        private ModelPath(boolean isAssets, String path) {
            this.isAssets = isAssets;
            Objects.requireNonNull(path);
            this.path = IO.makeDirPrefix(path);
        }

        public static ModelPath assets(String path) {
            Objects.requireNonNull(path, "path can't be null");
            return new ModelPath(true, path);
        }

        /**
         * Unlike assets(), this has no null check of its own and relies on the constructor's
         * unnamed requireNonNull.
         */
        public static ModelPath file(String path) {
            return new ModelPath(false, path);
        }

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper("ModelPath").add("isAssets", isAssets).add("path", path).toString();
        }
    }

    private static final String TAG = "PerfectLib";

    /**
     * Carries the caller's callback and a map of non-fatal errors. The map is filled during init,
     * for example by ContentPreloader, which receives this wrapper, and is handed to the callback
     * as is. ConcurrentHashMap lets worker threads add entries while the main thread reads.
     */
    public static class InitialCallbackWrapper {
        final InitialCallback callback;
        final Map<String, Throwable> errors = new ConcurrentHashMap<>();

        public InitialCallbackWrapper(InitialCallback callback) {
            Objects.requireNonNull(callback, "initialCallback can't be null!");
            // The proxy routes exceptions thrown by the caller's callback to
            // Proxies.dispatchUncaughtException, instead of letting them escape inside future
            // listeners.
            this.callback = Proxies.dispatchUncaughtException(InitialCallback.class, callback);
        }

        /**
         * The first error recorded for a key wins and later ones for the same key are dropped.
         * Because the map is a ConcurrentHashMap, a null key or throwable throws
         * NullPointerException.
         */
        public void put(String key, Throwable throwable) {
            if (!errors.containsKey(key)) {
                errors.put(key, throwable);
            }
        }
    }

    /**
     * Each init call gets exactly one of these two methods, posted through PfCommons.post. The
     * errors map may be non-empty even on success.
     */
    @Keep
    @KeepPublicClassMembers
    public interface InitialCallback {
        void onInitialized(Set<Functionality> allFunctionalities, Map<String, Throwable> errors);

        void onFailure(Throwable error, Map<String, Throwable> errors);
    }

    @Keep
    @KeepPublicClassMembers
    public enum State {
        INITIALIZED,
        INITIALIZING,
        RELEASED,
        RELEASING
    }


    /**
     * Attaches to whichever initFuture is current when called. The posted lambda reads the errors
     * map at delivery time, so entries added during init are included.
     */
    private static void addInitialCallback(final InitialCallbackWrapper callbackWrapper) {
        MoreFutures.addCallback(initFuture, new DefaultFutureCallback<Set<Functionality>>() {
            @Override
            public void onFailure(Throwable t) {
                PfCommons.post(() -> {
                    callbackWrapper.callback.onFailure(t, callbackWrapper.errors);
                });
            }

            @Override
            public void onSuccess(Set<Functionality> result) {
                PfCommons.post(() -> {
                    callbackWrapper.callback.onInitialized(result, callbackWrapper.errors);
                });
            }
        });
    }

    /**
     * Both outcomes collapse to onReleased, so a caller cannot tell that a release failed. This
     * calls the callback directly from the listener instead of re-posting it.
     */
    private static void addReleaseCallback(final ReleaseCallback releaseCallback) {
        MoreFutures.addCallback(releaseFuture, new DefaultFutureCallback<Object>() {
            @Override
            public void onFailure(Throwable t) {
                releaseCallback.onReleased();
            }

            @Override
            public void onSuccess(Object result) {
                releaseCallback.onReleased();
            }
        });
    }

    /**
     * Order matters: reset the domain handler, release the optional handlers and cache, stop the
     * startup task, then clear InternalSettings. Handler failures are swallowed inside
     * releaseHandlersCompletable, but an exception from the other three steps ends the chain with
     * an error.
     */
    private static Completable releaseComponents() {
        return Completable.fromRunnable(NetworkTaskManagerHolder.getInitDomainHandler()::reset)
                .andThen(releaseHandlersCompletable())
                .andThen(Completable.fromRunnable(startupTask::stop))
                .andThen(Completable.fromRunnable(() -> InternalSettings.clear()))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Runs twice during init: once before the network init response is stored and once after, so
     * the second pass sees server-updated preferences. Flags read by key default to true when the
     * key is missing. Hand and accessory objects are replaced, while both effect param objects are
     * updated in place.
     */
    private static void loadEffectParams() {
        effectParams.enableFaceShaper = PreferenceHelper.getInstance().isFaceShaperEnabled();
        effectParams.enableEyeEnlarger = PreferenceHelper.getInstance().isEyeEnlargerEnabled();
        effectParams.enableTeethWhitening = PreferenceHelper.getInstance().isTeethWhiteningEnabled();
        effectParams.enableMakeup = PreferenceHelper.getInstance().getBoolean("8c533e4d-8dee-472b-88ae-23958087a236", true);
        effectParams.enableHairDye = PreferenceHelper.getInstance().getBoolean("5392ce5e-fb36-4c65-864a-45e27399802f", true);
        effectParams.enableFunSticker = PreferenceHelper.getInstance().getBoolean("770cb509-08c2-4004-ad1c-fe00050c5155", true);
        effectParams.enableDetailedReshape = PreferenceHelper.getInstance().getBoolean("a5d92b49-599e-4647-94bb-0cb5c4b39b54", true);
        effectParams.enableCubeEyewear = PreferenceHelper.getInstance().getBoolean("db6c20d6-9772-440a-83b5-7c7cd45c22d6", true);
        effectParams.enableReal3DEyewear = PreferenceHelper.getInstance().getBoolean("b354a7ba-9828-44bb-b6b8-e529b1b1a2da", true);
        effectParams.enableEarrings = PreferenceHelper.getInstance().getBoolean("05982a41-e607-43af-a1da-9c9ac30681f8", true);
        effectParams.enableBackground = PreferenceHelper.getInstance().getBoolean("163a3804-45c7-49fa-8fb4-e12c2fe1f99f", true);
        effectParams.enableNecklace = PreferenceHelper.getInstance().isNecklaceEnabled();

        photoMakeupParams.enableFaceShaper = PreferenceHelper.getInstance().isFaceShaperEnabled();
        photoMakeupParams.enableEyeEnlarger = PreferenceHelper.getInstance().isEyeEnlargerEnabled();
        photoMakeupParams.enableTeethWhitening = PreferenceHelper.getInstance().isTeethWhiteningEnabled();
        photoMakeupParams.enableMakeup = PreferenceHelper.getInstance().getBoolean("a04adc79-a0ab-4726-bee8-4dc857a8672e", true);
        photoMakeupParams.enableHairDye = PreferenceHelper.getInstance().getBoolean("089d2498-8bf1-411d-bc73-66cd9262897d", true);
        photoMakeupParams.enableDetailedReshape = PreferenceHelper.getInstance().getBoolean("8db48cd5-5537-44a2-9280-347994063ac1", true);
        photoMakeupParams.enableCubeEyewear = PreferenceHelper.getInstance().getBoolean("0e409f66-17cd-4bcd-99f9-f0faaf885790", true);
        photoMakeupParams.enableReal3DEyewear = PreferenceHelper.getInstance().getBoolean("f3162186-d3c4-465b-af95-4da31cb1851a", true);
        photoMakeupParams.enableEarrings = PreferenceHelper.getInstance().getBoolean("5d60e3a7-a146-4cef-bab8-6a00860c29de", true);
        photoMakeupParams.enableBackground = PreferenceHelper.getInstance().getBoolean("93b923b7-81da-4336-a0fb-3d5a1b7a00ba", true);
        photoMakeupParams.enableNecklace = PreferenceHelper.getInstance().isPhotoNecklaceEnabled();

        Log.d(TAG, "effectParams=" + effectParams);
        Log.d(TAG, "photoMakeupParams=" + photoMakeupParams);

        handFunctionalities = new HandFunctionalities(PreferenceHelper.getInstance());

        Log.d(TAG, "handFunctionalities=" + handFunctionalities);

        accessoryFunctionalities = new AccessoryFunctionalities(PreferenceHelper.getInstance());

        Log.d(TAG, "accessoryFunctionalities=" + accessoryFunctionalities);

        InitResponse.DataCollection collectData = PreferenceHelper.getInstance().getDataCollection();
        // Events are logged unless the server response explicitly leaves out "consoleReport".
        boolean needToLogEvents = true;

        if (collectData != null) {
            List<String> dataList = collectData.collectData;
            // A collection whose list is null also disables logging. For example, ["x"] gives
            // false and ["consoleReport"] gives true.
            needToLogEvents = dataList != null && dataList.contains("consoleReport");

            Log.d(TAG, "countlyEventQueueSize=" + collectData.countlyEventQueueSize);
            // Updated only when a collection exists. Otherwise CountlySettings.eventQueueSize
            // keeps whatever value it had before.
            CountlySettings.eventQueueSize = collectData.countlyEventQueueSize;
        }

        CLFlurryAgentHelper.needToLogEvents = needToLogEvents;

        Log.d(TAG, "needToLogEvents=" + needToLogEvents);
    }

    /**
     * Runs after cached content has been updated. Any reflection failure surfaces here: a missing
     * class or method, or an InvocationTargetException wrapping what the handler threw. Because
     * this runs in doOnComplete, such a failure fails the whole init.
     */
    private static void initHandlers(Configuration config) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        QuickLaunchPreferenceHelper.getSettingCountryCode();

        Globals.initFully();

        Log.d(TAG, "maxTextureSize=" + GLInfo.MAX_TEXTURE_SIZE);

        // Nothing here acts on the test config; its presence is only logged.
        TestConfigHelper testConfigHelper = TestConfigHelper.getInstance();
        if (testConfigHelper.isConfigExist()) {
            Log.d(TAG, "enable test config");
        }

        if (ModuleConfig.SUPPORT_PRODUCT_HANDLER) {
            // The SKU handler is initialised before the look handler, and the server-driven look
            // deletion runs only after LookHandler.init.
            Class<?> skuHandler = Class.forName("com.renvivel.perfectlib.SkuHandler");
            Method initSkuHandler = skuHandler.getDeclaredMethod("init", Configuration.ImageSource.class);
            initSkuHandler.invoke(null, config.imageSource);

            Class<?> lookHandler = Class.forName("com.renvivel.perfectlib.LookHandler");
            Method initLookHandler = lookHandler.getDeclaredMethod("init", Configuration.ImageSource.class);
            initLookHandler.invoke(null, config.imageSource);
            Method deleteLookByServerResponse = lookHandler.getDeclaredMethod("deleteLooksByServerResponse");
            deleteLookByServerResponse.invoke(null);

            if (ModuleConfig.SUPPORT_TUTORIAL) {
                Class<?> tutorialHandler = Class.forName("com.renvivel.perfectlib.TutorialHandler");
                Method initTutorialHandler = tutorialHandler.getDeclaredMethod("init");
                initTutorialHandler.invoke(null);
            }
        }

        // Started last, after all handlers exist. releaseComponents stops it.
        startupTask.start();
    }

    /**
     * Loads the SDK config from the given path, or from the default when configPath is null. It
     * then fails init with IOException unless the result reports isValid. The API key appears in
     * the log only as "***".
     */
    private static void configureSdk(Configuration config) throws IOException, ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (config.configPath != null) {
            SdkConfigLoader.reloadConfig(config.configPath.isAssets, config.configPath.path);
        } else {
            SdkConfigLoader.reloadDefaultConfig();
        }

        if (!SdkConfigLoader.config.isValid()) {
            throw new IOException("No valid configuration file.");
        }

        // Runs only after validation, so the hair style license setup never sees a config that
        // failed isValid.
        SdkConfigLoader.setupHairStyleLicense();


        Log.d(TAG, MoreObjects.toStringHelper("SDK configurations")
                .add("VERSION", getVersion())
                .add("COUNTLY_ID", SdkConfigLoader.config.countlyId)
                .add("COUNTLY_DOMAIN", SdkConfigLoader.config.countlyDomain)
                .add("API_KEY", SdkConfigLoader.config.apiKey != null ? "***" : null)
                .add("PARAMETER_PLATFORM", SdkConfigLoader.config.platform)
                .add("PARAMETER_PRODUCT", SdkConfigLoader.config.product)
                .add("PARAMETER_VERSION", SdkConfigLoader.config.version)
                .add("PARAMETER_VERSION_TYPE", SdkConfigLoader.config.versionType)
                .add("DOMAINS", SdkConfigLoader.config.domains)
                .toString());
        Log.d(TAG, "localeCode=" + SettingHelper.getLanguageLocaleCode());
        Log.d(TAG, "countryCode=" + SettingHelper.getCountryCode());

        Context applicationContext = PfCommons.getApplicationContext();
        // Analytics setup needs the loaded config, so it comes after reloadConfig.
        CLFlurryAgentHelper.init(applicationContext);
    }

    /**
     * Any IOException from InternalSettings.load skips the rest of this method, including
     * DebugFlags.init. configureLogError then swallows it, so init carries on with the default
     * logger settings.
     */
    private static void configureLogger() throws IOException {
        InternalSettings.load();

        InternalSettings settings = InternalSettings.current;

        if (settings.logcat) {
            LoggerSettings.setLogcatEnabled(true);
            LoggerSettings.setLogcatLevel(2);
        }

        if (settings.file) {
            // The file log is closed before the folder is switched, so logging restarts in the
            // app's external files directory.
            LoggerSettings.closeFileLog();
            LoggerSettings.setFileLogFolder(PfCommons.getApplicationContext().getExternalFilesDir(null));
            LoggerSettings.setFileLogLevel(2);
        }

        DebugFlags.init();
    }

    /**
     * Turns a logger setup failure into a logged, completed step so init is not aborted.
     */
    private static Completable configureLogError(Throwable throwable) {
        Log.e(TAG, "DebugConfig::init.", throwable);
        return Completable.complete();
    }

    /**
     * Developer mode is pushed to the domain handler before the network init call is made. A
     * successful response is saved through setInitResponse, and later steps such as
     * loadEffectParams and computeFunctionalities read it back from PreferenceHelper.
     */
    private static Completable initNetworkCompletable(Configuration config) {
        NetworkTaskManagerHolder.getInitDomainHandler().setDeveloperMode(config.isDeveloperMode);
        return Singles.fromListenableFuture(FluentFuture.from(
                NetworkTaskManagerHolder.get().init()),
                CallingThread.ANY)
                .doOnSuccess(PreferenceHelper.getInstance()::setInitResponse)
                .ignoreElement()
                .onErrorResumeNext(PerfectLib::onAuthorizationError);
    }

    /**
     * Skipped when there is no preload path or it is empty. Errors from the preload Completable
     * are logged and swallowed, but reflection errors thrown while building it are not, and those
     * fail init.
     */
    private static Completable preloadContent(Configuration config, InitialCallbackWrapper callbackWrapper) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        ModelPath modelPath = config.preloadPath;

        if (modelPath == null ||
                TextUtils.isEmpty(modelPath.path)) {

            Log.d(TAG, "preloadPath is empty, ignore preload step");

            return Completable.complete();
        }

        Class<?> contentPreloader = Class.forName("com.renvivel.perfectlib.ContentPreloader");
        // The constructor is looked up by its exact parameter types. The argument order on the
        // next line must match ModelPath, wrapper, image source, sticker quality.
        Constructor<?> contentPreloaderConstructor = contentPreloader.getDeclaredConstructor(ModelPath.class, InitialCallbackWrapper.class, Configuration.ImageSource.class,
                Configuration.FunStickerQuality.class);
        Method preloadContent = contentPreloader.getDeclaredMethod("preload");
        Object contentPreloaderInstance = contentPreloaderConstructor.newInstance(modelPath, callbackWrapper, config.imageSource, config.funStickerQuality);
        Object rxJavaCompletable = preloadContent.invoke(contentPreloaderInstance);

        return ((Completable) rxJavaCompletable)
                .onErrorResumeNext((e) -> {
                    Log.e(TAG, "preload failed.", e);
                    return Completable.complete();
                });
    }

    private static void releaseTutorialHandler() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> tutorialHandler = Class.forName("com.renvivel.perfectlib.TutorialHandler");
        Method releaseTutorialHandler = tutorialHandler.getDeclaredMethod("release");
        releaseTutorialHandler.invoke(null);
    }

    /**
     * Does nothing when the stored preview flag already matches config.previewMode. Otherwise it
     * clears SKUs, looks, nail looks, jewelry looks and tutorials in turn, then sets the new
     * preview mode on InitDomainHandler. This method itself does not write the preference.
     */
    private static Completable setPreviewMode(Configuration config)  {
        final boolean isEnable = config.previewMode;
        Log.d(TAG, "setPreviewMode start. isEnable=" + isEnable);

        boolean preIsEnable = PreferenceHelper.getInstance().isPreviewModeEnabled();
        if (preIsEnable == isEnable) {
            Log.d(TAG, "setPreviewMode (unchanged) end. isEnable=" + isEnable);
            return Completable.complete();
        }

        // Each clear is deferred, so its reflection call runs only after the previous step
        // finishes. The onErrorResumeNext after each step logs and swallows that step's error so
        // the next clear still runs.
        return Completable.defer(() ->
            PerfectLib.clearSkuCompletable()
        )
            .onErrorResumeNext(PerfectLib::onSkuClearError)
            .andThen(Completable.defer(() ->
                PerfectLib.clearLookCompletable()
            ))
            .onErrorResumeNext(PerfectLib::onLookClearError)
            .andThen(Completable.defer(() ->
                PerfectLib.clearNailLookCompletable()
            ))
            .onErrorResumeNext(PerfectLib::onNailLookClearError)
            .andThen(Completable.defer(() ->
                PerfectLib.clearJewelryLookCompletable()
            ))
            .onErrorResumeNext(PerfectLib::onJewelryLookClearError)
            .andThen(Completable.defer(() ->
                PerfectLib.clearTutorialCompletable()
            ))
            .onErrorResumeNext(PerfectLib::onTutorialClearError)
            .andThen(Completable.fromAction(() ->
                PerfectLib.clearNetworkTasks(isEnable)
            ))
            .doOnTerminate(() ->
                PerfectLib.onPreviewModeEnd(isEnable)
            );
    }

    private static void onPreviewModeEnd(boolean isEnable) {
        Log.d(TAG, "setPreviewMode end. isEnable=" + isEnable);
    }

    /**
     * Passes the current max cache size in MB, plus the future that the next init cancels, to
     * CacheCleaner.cleanUp. The returned Completable is cast without a check.
     */
    private static Completable cleanCache(SettableFuture<Object> cacheCleanerFuture) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> cacheStrategyClazz = Class.forName("com.renvivel.perfectlib.CacheCleaner");
        Method method = cacheStrategyClazz.getDeclaredMethod("cleanUp", int.class, Future.class);
        return (Completable) method.invoke(null, PreferenceHelper.getInstance().getMaxCacheSizeInMb(), cacheCleanerFuture);
    }

    /**
     * With the product handler module present, init fails with HttpCacheNotInstalledException
     * unless android.net.http.HttpResponseCache has been installed. After that it initialises the
     * database, updates content cache-first, checks fun sticker quality and preloads content, in
     * that order. Without the module it completes immediately.
     */
    private static Completable updateCacheContent(Configuration config, InitialCallbackWrapper callbackWrapper) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (ModuleConfig.SUPPORT_PRODUCT_HANDLER) {
            if (HttpResponseCache.getInstalled() == null) {
                Log.e(TAG, "HttpResponseCache doesn't be installed. Please refer to the doc of android.net.http.HttpResponseCache.");
                throw new HttpCacheNotInstalledException("HttpResponseCache doesn't be installed, please check starting guide.");
            }

            try {
                Class<?> rawDbApi = Class.forName("com.renvivel.perfectlib.hc.YMKDatabase");
                Method method = rawDbApi.getDeclaredMethod("initDbAndCleanUp");
                method.invoke(null);
            } catch (Throwable t) {
                Log.e(TAG, "[initDbAndCleanUp] failed.", t);
                // Logs and rethrows, so a database init failure still fails the whole init.
                throw t;
            }

            // Passing an Object[] to invoke's varargs uses it as the argument array itself, so the
            // method receives exactly one argument, the image source.
            Object[] imageSourceObj = new Object[]{config.imageSource};
            Object completable = null;
            {
                Class<?> cacheStrategyClazz = Class.forName("com.renvivel.perfectlib.CacheStrategyContentUpdater");
                Method method = cacheStrategyClazz.getDeclaredMethod("updateCacheFirstThenUpdateContent", Configuration.ImageSource.class);
                completable = method.invoke(null, imageSourceObj);
            }

            return ((Completable) completable)
                    .andThen(Completable.fromAction(() -> checkFunStickerQuality(config)))
                    .andThen(Completable.defer(() -> preloadContent(config, callbackWrapper)));
        }
        else {
            return Completable.complete();
        }
    }

    /**
     * The stored quality defaults to SD when unset. valueOf throws IllegalArgumentException for a
     * stored name that is not a FunStickerQuality constant, which fails init.
     */
    private static void checkFunStickerQuality(Configuration config) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
        String funStickerQualityStr = preferenceHelper.getString("FUN_STICKER_QUALITY", Configuration.FunStickerQuality.SD.name());
        Configuration.FunStickerQuality beforeStickerQuality = Configuration.FunStickerQuality.valueOf(funStickerQualityStr);
        // When the stored name differs from the configured one, looks are deleted first and only
        // then is the new name stored. If the deletion throws, the old value stays and the check
        // repeats on the next init.
        if (beforeStickerQuality != config.funStickerQuality) {
            Log.d(TAG, "fun sticker quality changed");
            Class<?> lookHandler = Class.forName("com.renvivel.perfectlib.LookHandler");
            Method deletLooksForFunStickerQualityChanged = lookHandler.getDeclaredMethod("deleteLooksForFunStickerQualityChanged");
            deletLooksForFunStickerQualityChanged.invoke(null);
            preferenceHelper.putString("FUN_STICKER_QUALITY", config.funStickerQuality.name());
        }
    }

    /**
     * Three outcomes. An authorization failure stores its HTTP status and fails init. Any other
     * error is tolerated if the stored status equals HTTP_OK (200), so the previous init response
     * is reused. Otherwise the error, possibly wrapped as a no-network error, fails init.
     */
    private static Completable onAuthorizationError(Throwable throwable) {
        if (throwable instanceof AuthorizationFailedException) {
            int statusCode = ((AuthorizationFailedException) throwable).getStatusCode();
            PreferenceHelper.getInstance().putInt("45619df4-1ce2-41cf-bc62-64d8c0fc00dc", statusCode);
            Log.e(TAG, "[Authorization] server return error");
            return Completable.error(throwable);
        }

        // This method writes only failure codes, and the default 0 counts as not working. A first
        // ever init that hits a network error therefore fails.
        boolean isLastServerRespWorking = PreferenceHelper.getInstance().getInt("45619df4-1ce2-41cf-bc62-64d8c0fc00dc", 0) == HttpURLConnection.HTTP_OK;
        if (isLastServerRespWorking) {
            Log.d(TAG, "[Authorization] get the latest init response failed, use the previous one", throwable);
            return Completable.complete();
        }

        try {
            // The throw and catch only turn whatever wrapNoNetworkExceptionIfNecessary returns
            // into an error Completable.
            throw InternalErrorRetriever.wrapNoNetworkExceptionIfNecessary(throwable);
        } catch (Throwable t) {
            Log.e(TAG, "[Authorization] network error");
            return Completable.error(t);
        }
    }

    /**
     * Steps that depend on earlier results are wrapped in defer, so they are built only after the
     * previous step completes. Actions in doOnComplete run inline, and any exception they throw
     * fails the chain. Every error path ends in releaseAndFail and then onInitFailed on the main
     * thread.
     */
    private static void initAsync(SettableFuture<Set<Functionality>> future, Configuration configuration, InitialCallbackWrapper initialCallbackWrapper) {
        Single<Set<Functionality>> initSingle = Completable.fromAction(PerfectLib::loadEffectParams)
                .subscribeOn(Schedulers.io())
                .andThen(Completable.fromAction(PerfectLib::configureLogger)
                        .onErrorResumeNext(PerfectLib::configureLogError))
                .doOnComplete(() -> PerfectLib.configureSdk(configuration))
                .andThen(Completable.defer(() -> PerfectLib.initNetworkCompletable(configuration)))
                .doOnComplete(PerfectLib::loadEffectParams)
                .andThen(Completable.defer(() -> PerfectLib.setPreviewMode(configuration)))
                .andThen(Completable.defer(() -> PerfectLib.updateCacheContent(configuration, initialCallbackWrapper)))
                .doOnComplete(() -> PerfectLib.initHandlers(configuration))
                .andThen(Single.fromCallable(() -> {
                    // Computed last, so it sees the effect flags and licenses left by all earlier
                    // steps.
                    Set<Functionality> functionalities = PerfectLib.computeFunctionalities(configuration);
                    return functionalities;
                }))
                .doOnSuccess((functionalities) -> PerfectLib.startCLFlurryAgent());

        // Components are released before the error reaches the subscriber. A release waiting on
        // initFuture therefore has nothing left to release.
        initSingle.onErrorResumeNext((throwable) ->
                PerfectLib.releaseAndFail(throwable)
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (functionalities) -> {
                            Set<Functionality> scheduledFunctionalities = functionalities;
                            // Runs on the main thread because of observeOn, which keeps state
                            // transitions on one thread.
                            PerfectLib.onInitComplete(configuration, future, scheduledFunctionalities);
                        },
                        throwable -> {
                            PerfectLib.onInitFailed(future, throwable);
                        }
                );
    }

    private static void startCLFlurryAgent() {
        CLFlurryAgentHelper.onStart();
    }

    /**
     * The state moves to INITIALIZED only from INITIALIZING. If release was called meanwhile,
     * RELEASING is kept, and that release then runs its own cleanup once this future completes.
     */
    private static void onInitComplete(Configuration configuration, SettableFuture<Set<Functionality>> future, Set<Functionality> availableFunctionalities) {
        if (state == State.INITIALIZING) {
            state = State.INITIALIZED;
        }
        PerfectLib.effectParams.defaultOccluderFilePath = "";

        PerfectLib.configuration = configuration;

        CLFlurryAgentHelper.analyticsParam = configuration.analyticsParam;

        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
        // The activation event goes out only when the stored marker differs from this constant.
        // The constant is then stored, so the event is sent once per marker value, while the
        // SdkInitEvent below is sent on every successful init.
        if (preferenceHelper.getInt("ACTIVATION_EVENT_SENT_VERSION", 0) != 11900) {
            SdkInitEvent.newBuilder().sendActivation();
            preferenceHelper.putInt("ACTIVATION_EVENT_SENT_VERSION", 11900);
        }
        new SdkInitEvent().send();

        GPUImageConfig.isDeveloperMode = configuration.isDeveloperMode;
        WatermarkBlender.isDeveloperMode = configuration.isDeveloperMode;

        // A fresh container is needed because release disposed the previous one.
        taskDisposables = new CompositeDisposable();

        enabledFunctionalities = availableFunctionalities;
        enabledAiFaceConditions = PreferenceHelper.getInstance().getStringSet("f0a4e420-6682-45ec-abf2-79604f725e66", Collections.emptySet());

        Log.d(TAG, "SDK initialized. availableFunctionalities=" + availableFunctionalities
            + ", enabledAiFaceConditions="
            + (enabledAiFaceConditions));

        // Completing the future last means callbacks and any waiting release only see a fully
        // published state.
        future.set(availableFunctionalities);
    }

    /**
     * Sets RELEASED unconditionally, including over RELEASING. A release waiting on this future
     * takes its onFailure path and just completes its own future.
     */
    private static void onInitFailed(SettableFuture<Set<Functionality>> future, Throwable t) {
        state = State.RELEASED;
        Log.e(TAG, "SDK init failed.", t);
        future.setException(t);
    }

    /**
     * If releaseComponents itself errors, that error replaces t, because the error Single is only
     * subscribed after a successful release.
     */
    private static SingleSource<Set<Functionality>> releaseAndFail(Throwable t) {
        return releaseComponents()
                .andThen(Single.<Set<Functionality>>error(t));
    }

    /**
     * A failure stopping CLFlurryAgentHelper is logged and ignored, so only releaseComponents can
     * make the release fail. The result is handled on the main thread.
     */
    private static void releaseAndNotify(SettableFuture<Object> future) {
        releaseComponents()
                .andThen(Completable.fromRunnable(() -> {
                            CLFlurryAgentHelper.onStop();
                        })
                                .onErrorResumeNext(PerfectLib::onCLFlurryStopError)
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {
                            PerfectLib.onReleaseComplete(future);
                        },
                        (throwable) -> {
                            PerfectLib.onReleaseFailed(future, throwable);
                        }
                );
    }

    /**
     * The state changes only from RELEASING. An init called during the release has already set
     * INITIALIZING, and that must not be overwritten. Completing the future afterwards unblocks
     * that waiting init and fires release callbacks.
     */
    private static void onReleaseComplete(SettableFuture<Object> future) {
            if (state == State.RELEASING) {
                state = State.RELEASED;
            }
            effectParams = new ApplyEffectParams();
            photoMakeupParams = new ApplyEffectParams();
            handFunctionalities = new HandFunctionalities();
            isSkinEmulationEnabled = false;
            skinEmulationEnabledFunctions = Collections.emptySet();
            configuration = Configuration.DEFAULT;
            CLFlurryAgentHelper.analyticsParam = null;
            GPUImageConfig.isDeveloperMode = false;
            WatermarkBlender.isDeveloperMode = false;
            enabledFunctionalities = Collections.emptySet();
            watermarkOnPreviewOnlyImagePath = null;

            Log.d(TAG, "SDK released.");

            // Logger settings are released just before the future completes, so nothing after this
            // point in the release logs through the configured logger.
            LoggerSettings.release();
            future.set("PerfectLib");
    }

    /**
     * Resets the same shared state as a successful release. A failed releaseFuture still lets a
     * waiting init proceed, since its listener runs initAsync on both outcomes.
     */
    private static void onReleaseFailed(SettableFuture<Object> future, Throwable throwable) {
        if (state == State.RELEASING) {
            state = State.RELEASED;
        }
        effectParams = new ApplyEffectParams();
        photoMakeupParams = new ApplyEffectParams();
        handFunctionalities = new HandFunctionalities();
        isSkinEmulationEnabled = false;
        skinEmulationEnabledFunctions = Collections.emptySet();
        configuration = Configuration.DEFAULT;
        CLFlurryAgentHelper.analyticsParam = null;
        GPUImageConfig.isDeveloperMode = false;
        WatermarkBlender.isDeveloperMode = false;
        enabledFunctionalities = Collections.emptySet();
        watermarkOnPreviewOnlyImagePath = null;

        Log.e(TAG, "SDK release failed.", throwable);

        LoggerSettings.release();
        future.setException(throwable);
    }

    private static Completable onCLFlurryStopError(Throwable throwable) {
        Log.e(TAG, "CLFlurryAgentHelper::onStop", throwable);
        return Completable.complete();
    }

    /**
     * Each handler release, the cache cleanup and the disposal swallow their own errors, so this
     * Completable only completes. With SUPPORT_PRODUCT_HANDLER off it just disposes the task
     * disposables.
     */
    private static Completable releaseHandlersCompletable() {
        Completable completable = Completable.complete();

        if (ModuleConfig.SUPPORT_PRODUCT_HANDLER) {
            completable = completable.andThen(Completable.fromAction(PerfectLib::releaseSkuHandler))
                    .onErrorResumeNext(PerfectLib::onSkuReleaseError)
                    .andThen(Completable.fromAction(PerfectLib::releaseLookHandler))
                    .onErrorResumeNext(PerfectLib::onLookReleaseError);

            if (ModuleConfig.SUPPORT_TUTORIAL) {
                completable = completable.andThen(Completable.fromAction(PerfectLib::releaseTutorialHandler))
                    .onErrorResumeNext(PerfectLib::onTutorialReleaseError);
            }

            // The future is published before cleanup starts, so a new init can cancel it via
            // cacheCleanerFuture.cancel.
            final SettableFuture<Object> cacheCleanerFuture = SettableFuture.create();
            PerfectLib.cacheCleanerFuture = cacheCleanerFuture;
            completable = completable.andThen(
                        Completable.defer(() -> cleanCache(cacheCleanerFuture))
                                .onErrorResumeNext(PerfectLib::onCleanUpError)
                    );
        }

        return completable.andThen(Completable.fromRunnable(taskDisposables::dispose))
                .onErrorResumeNext(PerfectLib::onTaskDisposeError);
    }

    private static Completable onSkuReleaseError(Throwable throwable) {
        Log.e(TAG, "skuHandler::release", throwable);
        return Completable.complete();
    }

    private static Completable onLookReleaseError(Throwable throwable) {
        Log.e(TAG, "lookHandler::release", throwable);
        return Completable.complete();
    }

    private static Completable onTutorialReleaseError(Throwable throwable) {
        Log.e(TAG, "TutorialHandler::release", throwable);
        return Completable.complete();
    }

    private static Completable onCleanUpError(Throwable throwable) {
        Log.e(TAG, "cleanUp", throwable);
        return Completable.complete();
    }

    private static Completable onTaskDisposeError(Throwable throwable) {
        Log.e(TAG, "taskDisposables::dispose", throwable);
        return Completable.complete();
    }

    /**
     * Calls the SkuHandler's static no-argument release by reflection. Any error comes back as a
     * checked exception, which onSkuReleaseError then swallows.
     */
    private static void releaseSkuHandler() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> skuHandler = Class.forName("com.renvivel.perfectlib.SkuHandler");
        skuHandler.getDeclaredMethod("release").invoke(null);
    }

    private static void releaseLookHandler() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> lookHandler = Class.forName("com.renvivel.perfectlib.LookHandler");
        lookHandler.getDeclaredMethod("release").invoke(null);
    }

    /**
     * Returns the tutorial handler's clear Completable when that module exists. Otherwise it
     * returns a completed one, so setPreviewMode's chain keeps the same shape across builds.
     */
    private static Completable clearTutorialCompletable() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Log.d(TAG, "clear jewelry look finish");
        return ModuleConfig.SUPPORT_TUTORIAL ?
            (Completable) Class.forName("com.renvivel.perfectlib.TutorialHandler").getDeclaredMethod("clearAllCompletable").invoke(null)
            :
            Completable.complete();
    }

    /**
     * Runs after all clears have finished. It is the only step in setPreviewMode that pushes the
     * new mode onward, here as a static flag on InitDomainHandler.
     */
    private static void clearNetworkTasks(boolean isPreviewModeEnable) {
        Log.d(TAG, "clear tutorial finish");
        InitDomainHandler.setPreviewMode(isPreviewModeEnable);
    }

    /**
     * Gated on SUPPORT_PRODUCT_HANDLER, like the nail, jewelry and SKU clears below. The
     * reflective result is cast to Completable without a check.
     */
    private static Completable clearLookCompletable() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Log.d(TAG, "clear sku finish");
        return ModuleConfig.SUPPORT_PRODUCT_HANDLER ?
            (Completable) Class.forName("com.renvivel.perfectlib.LookHandler").getDeclaredMethod("clearAllCompletable").invoke(null)
            :
            Completable.complete();
    }

    private static Completable clearJewelryLookCompletable() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Log.d(TAG, "clear nail look finish");
        return ModuleConfig.SUPPORT_PRODUCT_HANDLER ?
            (Completable) Class.forName("com.renvivel.perfectlib.JewelryLookHandler").getDeclaredMethod("clearAllCompletable").invoke(null)
            :
            Completable.complete();
    }

    private static Completable clearNailLookCompletable() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Log.d(TAG, "clear makeup look finish");
        return ModuleConfig.SUPPORT_PRODUCT_HANDLER ?
            (Completable) Class.forName("com.renvivel.perfectlib.NailLookHandler").getDeclaredMethod("clearAllCompletable").invoke(null)
            :
            Completable.complete();
    }

    private static Completable clearSkuCompletable() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        return ModuleConfig.SUPPORT_PRODUCT_HANDLER ?
            (Completable) Class.forName("com.renvivel.perfectlib.SkuHandler").getDeclaredMethod("clearAllCompletable").invoke(null)
            :
            Completable.complete();
    }

    /**
     * These on...ClearError helpers keep setPreviewMode going: each one logs which clear failed
     * and completes, so the next clear still runs.
     */
    private static Completable onSkuClearError(Throwable throwable) {
        Log.e(TAG, "SkuHandler::clearAllCompletable", throwable);
        return Completable.complete();
    }

    private static Completable onLookClearError(Throwable throwable) {
        Log.e(TAG, "LookHandler::clearAllCompletable", throwable);
        return Completable.complete();
    }

    private static Completable onNailLookClearError(Throwable throwable) {
        Log.e(TAG, "NailLookHandler::clearAllCompletable", throwable);
        return Completable.complete();
    }

    private static Completable onJewelryLookClearError(Throwable throwable) {
        Log.e(TAG, "JewelryLookHandler::clearAllCompletable", throwable);
        return Completable.complete();
    }

    private static Completable onTutorialClearError(Throwable throwable) {
        Log.e(TAG, "TutorialHandler::clearAllCompletable", throwable);
        return Completable.complete();
    }

    /**
     * Two branches. With stored licenses, each module's functionality is added only if licensed,
     * and effect flags are turned off for anything not enabled, so the params match the returned
     * set. Without licenses (null), functionalities are enabled by module flags and effect toggles
     * alone, with no date checks.
     */
    private static Set<Functionality> computeFunctionalities(Configuration config) {
        InitResponse.Licenses initResponse = PreferenceHelper.getInstance().getLicenses();

        if (initResponse != null) {
            boolean isDeveloperMode = config.isDeveloperMode;

            // An EnumSet keeps enum declaration order, and the final ImmutableSet.copyOf preserves
            // it in the result.
            Collection<Functionality> enabledFunctionalities = EnumSet.noneOf(Functionality.class);

            if (ModuleConfig.SUPPORT_SHADE_FINDER) {
                addFunctionalityIfLicensed(initResponse.shadeFinder, enabledFunctionalities, Functionality.SHADE_FINDER, isDeveloperMode);
            }
            if (ModuleConfig.SUPPORT_SKIN_CARE_3) {
                addFunctionalityIfLicensed(initResponse.skincare, enabledFunctionalities, Functionality.SKIN_CARE, isDeveloperMode);
                addFunctionalityIfLicensed(initResponse.skincareHD, enabledFunctionalities, Functionality.SKIN_CARE_HD, isDeveloperMode);
            }
            if (ModuleConfig.SUPPORT_MAKEUP) {
                // The makeup license is checked only if either param set asks for makeup. With
                // both flags false, MAKEUP cannot be added here even when licensed.
                if (effectParams.enableMakeup || photoMakeupParams.enableMakeup) {
                    addFunctionalityIfLicensed(initResponse.makeup, enabledFunctionalities, Functionality.MAKEUP, isDeveloperMode);
                }
                if (!enabledFunctionalities.contains(Functionality.MAKEUP)) {
                    effectParams.enableFaceShaper = false;
                    effectParams.enableEyeEnlarger = false;
                    effectParams.enableTeethWhitening = false;
                    effectParams.enableMakeup = false;
                    photoMakeupParams.enableFaceShaper = false;
                    photoMakeupParams.enableEyeEnlarger = false;
                    photoMakeupParams.enableTeethWhitening = false;
                    photoMakeupParams.enableMakeup = false;

                    // This relies on SHADE_FINDER having been decided earlier in this method. For
                    // example, with makeup expired but shade finder licensed, the makeup flags are
                    // cleared and MAKEUP is then re-added in foundation-only mode.
                    if (enabledFunctionalities.contains(Functionality.SHADE_FINDER)) {
                        addMakeupForShadeFinder(enabledFunctionalities);
                    }
                }

                if (effectParams.enableHairDye || photoMakeupParams.enableHairDye) {
                    addFunctionalityIfLicensed(initResponse.hairColor, enabledFunctionalities, Functionality.HAIR_COLOR, isDeveloperMode);
                }
                if (!enabledFunctionalities.contains(Functionality.HAIR_COLOR)) {
                    effectParams.enableHairDye = false;
                    photoMakeupParams.enableHairDye = false;
                }

                // Only the live params' fun sticker flag is consulted and cleared; photo makeup
                // params are left unchanged.
                if (effectParams.enableFunSticker) {
                    addFunctionalityIfLicensed(initResponse.funSticker, enabledFunctionalities, Functionality.FUN_STICKER, isDeveloperMode);
                }
                if (!enabledFunctionalities.contains(Functionality.FUN_STICKER)) {
                    effectParams.enableFunSticker = false;
                }

                // The license check is gated by the live reshape flag alone, but both param sets
                // are cleared when RESHAPE ends up missing. The eyewear, 3D eyewear, earring and
                // background blocks follow the same pattern.
                if (effectParams.enableDetailedReshape) {
                    addFunctionalityIfLicensed(initResponse.reshape, enabledFunctionalities, Functionality.RESHAPE, isDeveloperMode);
                }
                if (!enabledFunctionalities.contains(Functionality.RESHAPE)) {
                    effectParams.enableDetailedReshape = false;
                    photoMakeupParams.enableDetailedReshape = false;
                }
                if (effectParams.enableCubeEyewear) {
                    addFunctionalityIfLicensed(initResponse.eyewear, enabledFunctionalities, Functionality.EYEWEAR, isDeveloperMode);
                }
                if (!enabledFunctionalities.contains(Functionality.EYEWEAR)) {
                    effectParams.enableCubeEyewear = false;
                    photoMakeupParams.enableCubeEyewear = false;
                }
                if (effectParams.enableReal3DEyewear) {
                    addFunctionalityIfLicensed(initResponse.eyewear3D, enabledFunctionalities, Functionality.EYEWEAR_3D, isDeveloperMode);
                }
                if (!enabledFunctionalities.contains(Functionality.EYEWEAR_3D)) {
                    effectParams.enableReal3DEyewear = false;
                    photoMakeupParams.enableReal3DEyewear = false;
                }
                if (effectParams.enableEarrings) {
                    addFunctionalityIfLicensed(initResponse.earring, enabledFunctionalities, Functionality.EARRINGS, isDeveloperMode);
                }
                if (!enabledFunctionalities.contains(Functionality.EARRINGS)) {
                    effectParams.enableEarrings = false;
                    photoMakeupParams.enableEarrings = false;
                }
                if (effectParams.enableBackground) {
                    addFunctionalityIfLicensed(initResponse.background, enabledFunctionalities, Functionality.BACKGROUND, isDeveloperMode);
                }
                if (!enabledFunctionalities.contains(Functionality.BACKGROUND)) {
                    effectParams.enableBackground = false;
                    photoMakeupParams.enableBackground = false;
                }
            }
            // Modules from here on are license checks only and do not touch the effect params.
            if (ModuleConfig.SUPPORT_ACCESSORY) {
                addFunctionalityIfLicensed(initResponse.necklace, enabledFunctionalities, Functionality.NECKLACE, isDeveloperMode);
            }
            if (ModuleConfig.SUPPORT_FACE_ATTRIBUTE) {
                addFunctionalityIfLicensed(initResponse.aiFaceAnalyzer, enabledFunctionalities, Functionality.FACE_ATTRIBUTE, isDeveloperMode);
            }

            if (ModuleConfig.SUPPORT_HAND) {
                addFunctionalityIfLicensed(initResponse.nail, enabledFunctionalities, Functionality.NAIL, isDeveloperMode);
                addFunctionalityIfLicensed(initResponse.ring, enabledFunctionalities, Functionality.RING, isDeveloperMode);
                addFunctionalityIfLicensed(initResponse.watch, enabledFunctionalities, Functionality.WATCH, isDeveloperMode);
                addFunctionalityIfLicensed(initResponse.bracelet, enabledFunctionalities, Functionality.BRACELET, isDeveloperMode);
                addFunctionalityIfLicensed(initResponse.stacking, enabledFunctionalities, Functionality.JEWELRY, isDeveloperMode);
            }

            if (ModuleConfig.SUPPORT_HAIR_STYLIST) {
                addFunctionalityIfLicensed(initResponse.hairStyle, enabledFunctionalities, Functionality.HAIR_STYLIST, isDeveloperMode);
            }

            if (ModuleConfig.SUPPORT_TUTORIAL) {
                addFunctionalityIfLicensed(initResponse.tutorial, enabledFunctionalities, Functionality.TUTORIAL, isDeveloperMode);
            }

            Log.d(TAG, "[getAvailableFunctionalities] effectParams=" + effectParams);
            Log.d(TAG, "[getAvailableFunctionalities] photoMakeupParams=" + photoMakeupParams);
            return ImmutableSet.copyOf(enabledFunctionalities);
        }

        // Reached only when no licenses have been stored. Flags are never cleared in this branch,
        // so the params keep whatever loadEffectParams read.
        Collection<Functionality> enabledFunctionalities = EnumSet.noneOf(Functionality.class);

        if (ModuleConfig.SUPPORT_SHADE_FINDER) {
            enabledFunctionalities.add(Functionality.SHADE_FINDER);
        }
        if (ModuleConfig.SUPPORT_SKIN_CARE_3) {
            enabledFunctionalities.add(Functionality.SKIN_CARE);
            enabledFunctionalities.add(Functionality.SKIN_CARE_HD);
        }
        if (ModuleConfig.SUPPORT_MAKEUP) {
            // The shade finder fallback is used only when makeup is not requested. If it is
            // requested, full MAKEUP is added without foundation-only mode.
            if (effectParams.enableMakeup || photoMakeupParams.enableMakeup) {
                enabledFunctionalities.add(Functionality.MAKEUP);
            } else if (enabledFunctionalities.contains(Functionality.SHADE_FINDER)) {
                addMakeupForShadeFinder(enabledFunctionalities);
            }

            if (effectParams.enableHairDye || photoMakeupParams.enableHairDye) {
                enabledFunctionalities.add(Functionality.HAIR_COLOR);
            }
        }

        return ImmutableSet.copyOf(enabledFunctionalities);
    }

    /**
     * Adds MAKEUP but sets enableFoundationOnly on both param sets. Nothing in this class sets it
     * back to false; a release replaces both objects.
     */
    private static void addMakeupForShadeFinder(Collection<Functionality> enabledFunctionalities) {
        Log.d(TAG, "Add makeup functionality for shade finder. Only foundation can be used.");
        enabledFunctionalities.add(Functionality.MAKEUP);

        effectParams.enableFoundationOnly = true;
        photoMakeupParams.enableFoundationOnly = true;
    }

    /**
     * Dates are compared with System.currentTimeMillis, so they are epoch milliseconds. Outcomes:
     * a null license is skipped, endDate before now is expired, and an endDate equal to now is
     * still valid. A not-yet-started license is added only in developer mode; for example,
     * startDate one day ahead with isDeveloperMode true gets added.
     */
    private static void addFunctionalityIfLicensed(InitResponse.Licenses.License license, Collection<Functionality> enabledFunctionalities, Functionality functionality, boolean isDeveloperMode) {
        if (license == null) {
            Log.w(TAG, functionality + " has no license.");
            return;
        }

        long now = System.currentTimeMillis();

        if (license.endDate < now) {
            Log.w(TAG, functionality + " license has expired.");
            return;
        }

        if (license.startDate > now) {
            if (isDeveloperMode) {
                Log.d(TAG, functionality + " license hasn't started yet but developer mode enabled.");
                enabledFunctionalities.add(functionality);
            } else {
                Log.w(TAG, functionality + " license hasn't started yet.");
            }

            return;
        }

        Log.d(TAG, functionality + " license is valid.");
        enabledFunctionalities.add(functionality);
    }
}
