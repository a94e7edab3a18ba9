/*
 * Runs a native skin analysis engine on one still image at a time, plus per-frame quality and
 * lighting checks on a live camera feed. create checks the license and fetches the feature
 * settings, either from the cache or from the server, then builds an instance. The constructor
 * loads the native libraries and model files and records which requested features have a model.
 * setImage must succeed first: it copies and analyzes the image, resets the per-image state and,
 * in HD mode, sends the image and face points to a server client whose results are fed back into
 * the engine. Each callback-based image method then runs on one shared worker thread in submission
 * order and reports on the main thread. Camera frames take a separate path through a frame
 * processing thread.
 */
package com.renvivel.perfectlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.PfCommons;
import com.renvivel.common.concurrent.NamedThreadFactory;
import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.downloader.UnzipHelper;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.utility.FileUtils;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.common.utility.Unchecked;
import com.renvivel.perfectlib.core.FrameProcessingThread;
import com.renvivel.perfectlib.core.LivePreviewHelper;
import com.renvivel.perfectlib.core.VenusModel;
import com.renvivel.perfectlib.exceptions.ModuleLoadFailedException;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.jniproxy.CImageBuffer;
import com.renvivel.perfectlib.jniproxy.CUIShadeFinder;
import com.renvivel.perfectlib.jniproxy.CUISkinCareAI;
import com.renvivel.perfectlib.jniproxy.ShadeFinderMode;
import com.renvivel.perfectlib.jniproxy.SkinCareFaceAlignData;
import com.renvivel.perfectlib.makeupcam.camera.ShadeFinderReport;
import com.renvivel.perfectlib.makeupcam.camera.SkinCare3;
import com.renvivel.perfectlib.yceApiClient.YceApiClient;
import com.renvivel.perfectlib.ymk.clflurry.MCSDKCreateFunctionalityEvent;
import com.renvivel.perfectlib.ymk.clflurry.MCSDKSkincareDetectCompleteEvent;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.skincare3.QuerySkinCareSettingResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.skincare3.QuerySkinCareSettingTask;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import connection.ConnectionHook;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import static android.text.TextUtils.isEmpty;
import static com.renvivel.common.PfCommonsJni.getNativeLibraryPath;
import static com.renvivel.common.io.IO.makeDirPrefix;
import static com.renvivel.common.reflect.Proxies.dispatchUncaughtException;
import static com.renvivel.common.rx.Observables.array;
import static com.renvivel.common.rx.Observables.list;
import static com.renvivel.common.utility.Bitmaps.copyBitmap;
import static com.renvivel.common.utility.Bitmaps.isValid;
import static com.renvivel.common.utility.ToastUtils.showCenterToast;
import static com.renvivel.perfectlib.core.ImageBufferBridge.lockAndSwap;
import static com.renvivel.perfectlib.core.ImageBufferBridge.unlockAndSwap;
import static com.renvivel.perfectlib.core.VenusModel.Assets.getPath;
import static com.renvivel.perfectlib.core.VenusModel.Assets.getPathIfExist;
import static com.renvivel.perfectlib.developermode.WatermarkBlender.blendDeveloperMode;
import static com.renvivel.perfectlib.makeupcam.utility.CameraUtils.PictureTaken.getNV21;
import static com.getkeepsafe.relinker.ReLinker.loadLibrary;
import static com.google.common.base.Joiner.on;
import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkState;
import static io.reactivex.android.schedulers.AndroidSchedulers.mainThread;
import static java.lang.System.nanoTime;
import static java.util.Arrays.asList;
import static java.util.concurrent.TimeUnit.NANOSECONDS;

/**
 * Public entry point. An instance owns one native CUISkinCareAI and all per-image state. Instances
 * come only from create, because the constructor is private. The per-image fields are changed by
 * work queued on the serial worker thread, while livePreview and the analysis callback are shared
 * with the camera and frame threads.
 */
@Keep
@KeepPublicClassMembers
public final class SkinCare implements CameraOperator {
    /**
     * Upper bound for the shade finder polling loop in detectFitzpatrickScale. It is 15000 ms,
     * stored in nanoseconds so it can be compared directly with System.nanoTime differences.
     */
    private static final long SHADE_DETECT_TIMEOUT_NANOS;
    /**
     * Runs all skin care tasks one after another.
     */
    private static final ExecutorService serialExecutor = createSerialExecutor();
    /**
     * Wraps the single-thread executor for RxJava. Every subscribeOn(serialScheduler) chain in
     * this class queues behind the ones submitted earlier, so setImage, report and image tasks
     * never overlap on the shared native engine and cachedBitmap. Both fields are static, so tasks
     * from all SkinCare instances share one queue.
     */
    private static final Scheduler serialScheduler = Schedulers.from(serialExecutor);

    /**
     * Taken from PerfectLib.configuration at create time and passed to the renderer on every
     * camera frame.
     */
    private final boolean developerMode;
    /**
     * Receives camera frames from sendCameraBuffer and tracks them on the same skinCareAI used for
     * still images; onDestroyed stops it.
     */
    private final SkinCareFrameProcessingThread frameThread;
    /**
     * Holds the camera geometry set by onCameraOpened and the resume and pause calls. The frame
     * thread reads it for mirroring and rotation, and setFaceDetectPose reads it for the
     * left/right swap.
     */
    private final LivePreviewHelper livePreview;
    /**
     * Always the Nop renderer created in the constructor.
     */
    private final SkinSmoothRenderer smoothRenderer;

    /**
     * Output of AnalyzeSkinCareImage for the current image. setCachedImage replaces it, and every
     * report, skin type and HD server result call passes it on, so those calls only give
     * meaningful results after setImage has succeeded.
     */
    private SkinCareFaceAlignData faceAlignData;
    /**
     * Score overrides read once at construction from an optional properties file. Keys are matched
     * against engine feature names and the special keys overall and skin_age.
     */
    private final Map<String, Integer> testConfig;

    static {
        SHADE_DETECT_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(15000);
    }

    /**
     * Private copy of the last image passed to setImage. Every image task reads it, and drawing
     * tasks draw on further copies of it. The release step queued by onDestroyed recycles it and
     * sets it to null.
     */
    private Bitmap cachedBitmap;

    /**
     * Native engine shared by still-image analysis and the frame thread; loadModels configures its
     * models once.
     */
    private final CUISkinCareAI skinCareAI;

    /**
     * Feature list from the fetched settings, kept as requested, before any check that its models
     * exist.
     */
    private final List<String> availableFeatures;
    /**
     * Subset that loadModels could back with a model, or that the server handles in HD mode. The
     * public calls accept only features that appear in both this list and availableFeatures.
     */
    private final List<String> supportedFeatures;
    /**
     * Copied from the feature info before loadModels runs, because loadModels reads this flag and
     * skinTypeSensitive. They decide whether the moisture, oiliness and redness models load even
     * when those features were not requested.
     */
    private final boolean skinTypeDetection;
    private final boolean skinTypeSensitive;
    /**
     * Gates getFitzpatrickScale; when false, that call fails with UnsupportedOperationException.
     */
    private final boolean fitzpatrickDetection;
    /**
     * Selects the HD model set, the HD report and overall score calls, and the server step in
     * setImage.
     */
    private final boolean featureHD;
    /**
     * This flag and the three below become true only when processHDResult gets a successful engine
     * call for the matching server result, and setCachedImage clears all four. While a flag is
     * false, the matching hd_ feature is dropped from reports and HD images.
     */
    private boolean acneAnalyzed;
    private boolean textureAnalyzed;
    private boolean wrinkleAnalyzed;
    private boolean poreAnalyzed;
    /**
     * Features that getSkinFeatureReports has returned results for since the last setImage. The
     * drawing, mask, HD image and overall score calls require or use this set.
     */
    private final Set<String> analyzedFeatures;

    /**
     * Draws over camera frames; sendCameraBuffer calls render on the camera worker thread after it
     * hands the frame to the frame thread.
     */
    public interface SkinSmoothRenderer {
        void render(FrameProcessingThread.Frame frame, boolean developerMode);

        /**
         * A smooth renderer that only shows the developer mode toast.
         */
        final class Nop implements SkinSmoothRenderer {
            /**
             * Minimum gap between developer mode toasts: 10 s, in nanoseconds.
             */
            private static final long TOAST_INTERVAL_NANOS = TimeUnit.SECONDS.toNanos(10L);
            /**
             * Time of the last toast, or zero after a tracking reset.
             */
            private volatile long lastToastNanos;

            @Override
            public final void render(FrameProcessingThread.Frame frame, boolean developerMode) {
                // Outside developer mode, render does nothing.
                if (developerMode) {
                    // A tracking reset clears the timestamp, so the next interval check measures
                    // from zero rather than from the last toast.
                    if (frame.needToResetTracking) {
                        lastToastNanos = 0;
                    }
                    // Example: a toast at 3 s, then frames at 8 s and 14 s. The 5 s gap is not
                    // above the 10 s interval but the 11 s gap is, so the toast shows again at 14
                    // s and the timestamp moves to 14 s.
                    if (System.nanoTime() - lastToastNanos > TOAST_INTERVAL_NANOS) {
                        showCenterToast("DEVELOPER MODE");
                        lastToastNanos = System.nanoTime();
                    }
                }
            }
        }
    }

    /**
     * Tracks the bitmap until the shade finder reports a Fitzpatrick scale.
     *
     * @throws IllegalStateException if CUIShadeFinder failed
     * @throws RuntimeException      wrapping a {@link TimeoutException} if no result arrives within
     *                               {@link #SHADE_DETECT_TIMEOUT_NANOS}
     */
    private static int detectFitzpatrickScale(CUIShadeFinder shadeFinder, Bitmap bitmap) {
        // The still image is converted to NV21 once, and the same bytes are then passed to the
        // tracker on every pass of the loop.
        byte[] rawNv21 = getNV21(bitmap, false);
        {
            // Reset before the loop. A false return throws IllegalStateException, which
            // getFitzpatrickScale turns into UNKNOWN.
            boolean result = shadeFinder.ResetShadeFinder();
            checkState(result, "ResetShadeFinder failed.");
        }
        final ShadeFinderReport report = new ShadeFinderReport();
        final long startNanos = System.nanoTime();
        // Each pass tracks the same frame with rotation 0 and no mirroring, then reads the report.
        // With a 66 ms sleep per pass, the 15000 ms limit allows at most about 227 passes, and
        // fewer in practice because tracking time counts toward the limit too.
        while (System.nanoTime() - startNanos < SHADE_DETECT_TIMEOUT_NANOS) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            shadeFinder.TrackYUV420Biplanar(rawNv21, width, height, 0, false, false);
            {
                final boolean result = shadeFinder.GetShadeFinderData(report, false);
                checkState(result, "GetShadeFinderData failed. detectionMode=SkinCare Fitzpatrick");
            }
            // Returns as soon as the report id reaches 5; before that, the scale in the report is
            // not used.
            if (report.report_id >= 5) {
                return report.fitzpatrick_scale;
            }
            try {
                // Paces the passes. An interrupt is swallowed here, which clears the thread's
                // interrupt flag, and the loop continues until the timeout.
                Thread.sleep(66L);
            } catch (Exception ignore) {
            }
        }
        // Reached only when the deadline passes without report id 5. Unchecked.of wraps the
        // TimeoutException so it can be thrown from a method without a throws clause.
        throw Unchecked.of(new TimeoutException("Can't detect skin tone"));
    }

    /**
     * Combines the four acne sub-model paths into one '|'-separated string for the engine. It
     * returns an empty string when the array is empty or when any of its first four paths is
     * empty, and addModelIfEnabled then treats the whole group as missing. Example: a, b, c, d
     * gives a|b|c|d, while a, empty, c, d gives an empty string. Only entries 0 to 3 are read.
     */
    private static String joinModelPaths(String moduleName, String... modelPaths) {
        if (MoreCollections.isEmpty(modelPaths)) {
            Log.i("SkinCare", moduleName + " modelPaths is empty");
            return "";
        }
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            final String path = modelPaths[i];
            if (isEmpty(path)) {
                Log.w("SkinCare", "one of the " + moduleName + " model file doesn't exist");
                return "";
            }
            sb.append(path);
            sb.append('|');
        }
        // Removes the separator appended after the last path.
        sb.setLength(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Uses the cached feature info if there is one and refreshes it in the background,
     * otherwise waits for the server.
     */
    private static Single<FeatureInfo> queryFeatureInfo() {
        Log.d("SkinCare", "[queryFeatureInfo] start");
        // An empty cached feature list marks the first run, when there is nothing cached to fall
        // back on.
        final boolean firstTime = Preferences.getFeatureList().isEmpty();

        // Log skin care service raw data
        {
            // Used only for logging: the raw service list is parsed and the first service whose
            // name contains skincare is logged. Nothing in this block affects the returned info.
            final List<ServiceList.Service> services = GsonHelper.GSON.fromJson(
                    PerfectLib.getSkinCareFeatureList(),
                    new TypeToken<List<ServiceList.Service>>() {
                    }.getType()
            );
            for (ServiceList.Service service : services) {
                if (service.serviceName.contains("skincare")) {
                    SkincareService.SkincareServiceConfig skincareServiceConfig = SkincareService.getInstance().parseConfig(service);
                    Log.d("SkinCare", "[queryFeatureInfo] Skincare" + (skincareServiceConfig.hdSetting.isEnabled() ? " HD" : "") + " enabled");
                    Log.d("SkinCare", "[queryFeatureInfo] Available features= " + skincareServiceConfig.featureSetting.features);
                    break;
                }
            }
        }

        // Not subscribed yet. The query starts either when create's chain subscribes or in the
        // background branch below, and parseFeatureInfo saves part of the response to Preferences
        // as a side effect.
        Single<FeatureInfo> featureInfoSingle = QuerySkinCareSettingTask.query()
                .map(SkinCare::parseFeatureInfo);
        // First run: the caller waits for the server, and a network or parse failure fails create.
        if (firstTime) {
            Log.d("SkinCare", "[queryFeatureInfo] wait for request");
            return featureInfoSingle;
        } else {
            // Later runs: the refresh is started and not awaited, and its outcome is only logged.
            // Whatever it saves is picked up by the next create, while this call answers at once
            // from Preferences.
            featureInfoSingle
                    .subscribe(new ConsumerSingleObserver<FeatureInfo>(
                            featureInfo -> onFeatureInfoUpdated(),
                            SkinCare::onFeatureInfoUpdateError
                    ));
            Log.d("SkinCare", "[queryFeatureInfo] use the cache");
            return Single.just(new FeatureInfo(Preferences.getFeatureList(), Preferences.getColorMap(),
                    Preferences.getCheckInventory(), Preferences.getFitzpatrickDetection(),
                    Preferences.getSkinTypeDetection(), Preferences.getSkinTypeSensitive(), Preferences.getFeatureHD()));
        }
    }

    /**
     * Maps the settings response to FeatureInfo. The color map and check inventory value from the
     * response are saved first, and the FeatureInfo is then read back from Preferences. Its
     * feature list and detection flags are therefore whatever Preferences holds, not fields of
     * this response. A missing result or result body throws NullPointerException, which fails the
     * Single.
     */
    private static FeatureInfo parseFeatureInfo(RequestTask.Response response) {
        QuerySkinCareSettingResponse result = (QuerySkinCareSettingResponse) response.getResult();
        Objects.requireNonNull(result, "No response from server.");
        QuerySkinCareSettingResponse.Result settings = result.result;
        Objects.requireNonNull(settings, "No result in response.");
        Map featureColor = settings.featureColor;
        Log.d("SkinCare", "[queryFeatureInfo] queried color map=" + featureColor);
        Preferences.saveColorMap(featureColor);
        String checkInventory = settings.CheckInventory;
        Log.d("SkinCare", "[queryFeatureInfo] queried check inventory =" + checkInventory);
        Preferences.saveCheckInventory(checkInventory);
        return new FeatureInfo(Preferences.getFeatureList(), Preferences.getColorMap(), Preferences.getCheckInventory(),
                Preferences.getFitzpatrickDetection(), Preferences.getSkinTypeDetection(),
                Preferences.getSkinTypeSensitive(), Preferences.getFeatureHD());
    }

    /**
     * Feature info with all detections enabled and HD disabled.
     */
    public static FeatureInfo createDefaultFeatureInfo(List<String> features) {
        // The color map is null and check inventory is the string false; only the feature list
        // comes from the caller.
        return new FeatureInfo(features, null, "false", Boolean.TRUE, Boolean.TRUE, Boolean.TRUE, Boolean.FALSE);
    }

    private static void logFeatureInfo(FeatureInfo featureInfo) {
        Log.d("SkinCare", "[queryFeatureInfo] succeeded. featureMode=" + featureInfo);
    }

    private static void logQueryFeatureInfoError(Throwable e) {
        Log.e("SkinCare", "[queryFeatureInfo] failed", e);
    }

    private static void onFeatureInfoUpdated() {
        Log.d("SkinCare", "[queryFeatureInfo] New skin care features updated.");
    }

    private static void onFeatureInfoUpdateError(Throwable e) {
        Log.e("SkinCare", "[queryFeatureInfo] Update skin care features failed.", e);
    }

    /**
     * @param createCallback Runs in main thread.
     * @throws IllegalStateException if {@link PerfectLib#init} is not called first.
     */
    public static void create(SkinCare.CreateCallback createCallback) {
        Threads.assertMainThread();
        if (!PerfectLib.isSdkInitialized()) {
            throw new IllegalStateException("PerfectLib.init() must be called first.");
        }

        Objects.requireNonNull(createCallback, "createCallback can't be null");
        // Deferred, so queryFeatureInfo, with its Preferences reads and JSON parsing, runs only on
        // subscription and on an io thread rather than on the main thread that calls create.
        Single<FeatureInfo> xx = Single.defer(SkinCare::queryFeatureInfo)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(SkinCare::logFeatureInfo)
                .doOnError(SkinCare::logQueryFeatureInfoError);
        boolean developerMode = PerfectLib.configuration.isDeveloperMode;
        SkinCare.CreateCallback uh = dispatchUncaughtException(SkinCare.CreateCallback.class, createCallback);
        // The license check comes before any network work. The outer chain has no subscribeOn, so
        // the check runs synchronously on the main thread during subscribe. A failure still
        // reaches onFailure as an error through observeOn(mainThread()).
        Completable sAcceptableLicense = Completable.fromAction(SkinCare::checkLicense);
        Single<FeatureInfo> clientmap = sAcceptableLicense.andThen(xx);
        // createInstance loads the native libraries and models on the io thread that emits the
        // feature info; cameraView is passed as null.
        Single<SkinCare> clientmap1 = clientmap.map(featureInfo -> createInstance(null, developerMode, featureInfo));
        Single<SkinCare> doOnSuccess = clientmap1.doOnSuccess(sc -> logInstanceCreated());
        Single<SkinCare> doOnError = doOnSuccess.doOnError(SkinCare::onCreateInstanceError);
        // Resumes with the same error, so failures pass through unchanged.
        Single<SkinCare> errInt = doOnError.onErrorResumeNext((Throwable e) -> Single.<SkinCare>error(e));
        // The functionality event is sent only after an instance was built.
        Single<SkinCare> doOnSuccess1 = errInt.doOnSuccess(sc -> sendCreateFunctionalityEvent());
        // Delivers both success and failure on the main thread.
        Single<SkinCare> clientError = doOnSuccess1.observeOn(mainThread());
        clientError.subscribe(new ConsumerSingleObserver<SkinCare>(
                uh::onSuccess,
                uh::onFailure
        ));
    }

    /**
     * Either license flavor is enough. Whether HD is used is decided later by the fetched
     * featureHD flag, not by which license is present. The module check comes second, so a missing
     * license is reported before a missing module.
     */
    private static void checkLicense() {
        if (!PerfectLib.enabledFunctionalities.contains(Functionality.SKIN_CARE)
                && !PerfectLib.enabledFunctionalities.contains(Functionality.SKIN_CARE_HD)) {
            throw new UnsupportedOperationException("Doesn't have a valid license.");
        }
        if (!ModuleConfig.SUPPORT_FACE_TRACKING) {
            throw new ModuleLoadFailedException("Module 'PerfectLibFaceTracking' is missing.");
        }
    }

    private static void logInstanceCreated() {
        Log.d("SkinCare", "[createInstance] succeeded");
    }

    private static void onCreateInstanceError(Throwable e) {
        Log.e("SkinCare", "[createInstance] failed", e);
    }

    private static void sendCreateFunctionalityEvent() {
        new MCSDKCreateFunctionalityEvent(MCSDKCreateFunctionalityEvent.Functionality.SKINCARE).send();
    }

    /**
     * cameraView is not used; the instance is built only from the feature info and the developer
     * mode flag.
     */
    private static SkinCare createInstance(
            CameraView cameraView,
            boolean developerMode,
            FeatureInfo featureInfo
    ) {
        return new SkinCare(featureInfo, developerMode);
    }

    /**
     * Live path: each camera frame is tracked on the shared engine and, when a callback is set,
     * turned into a SkinCareQualityCheck. The reusable check and lighting report objects are
     * filled only by this thread.
     */
    public static final class SkinCareFrameProcessingThread extends FrameProcessingThread {
        private final CUISkinCareAI skinCareAI;
        private final LivePreviewHelper livePreview;
        private final SkinCare3.SkinCareCheckResult checkResult = new SkinCare3.SkinCareCheckResult();
        private final SkinCare3.BadLightingReport lightingReport = new SkinCare3.BadLightingReport();
        /**
         * volatile because setSylaRexCallback writes it on the main thread while processing reads
         * it on this thread; null means no reports.
         */
        private volatile SylaRexCallback analysisCallback;

        public SkinCareFrameProcessingThread(CUISkinCareAI skinCareAI, LivePreviewHelper livePreview) {
            super("SkinCareFrameProcessingThread");
            this.skinCareAI = skinCareAI;
            this.livePreview = livePreview;
        }

        public final void setAnalysisCallback(SylaRexCallback analysisCallback) {
            this.analysisCallback = analysisCallback;
        }

        @Override
        public final void processing(FrameProcessingThread.Frame frame) {
            // Front camera frames are tracked mirrored. A negative frameOrientation means the
            // frame carries none, so the current device rotation is used instead. Example:
            // frameOrientation -1 with a device rotation of 90 tracks at 90.
            boolean mirror = livePreview.isFrontCamera();
            int orientation = frame.frameOrientation < 0 ? livePreview.getDeviceRotation() : frame.frameOrientation;
            skinCareAI.TrackYUV420Biplanar(frame.data, frame.width, frame.height, orientation, mirror, frame.needToResetTracking);
            skinCareAI.GetSkinCareCheckResult(checkResult);
            skinCareAI.GetBadLightingReport(lightingReport);
            // Read once into a local, so a concurrent change to null between the check and the
            // posted lambda can't cause a NullPointerException.
            final SylaRexCallback analysisCallback = this.analysisCallback;
            if (analysisCallback != null) {
                // Copies are made because checkResult and lightingReport are refilled on the next
                // frame, possibly before the posted lambda has run.
                SkinCareQualityCheck quc = new SkinCareQualityCheck(
                        new SkinCare3.SkinCareCheckResult(checkResult),
                        new SkinCare3.BadLightingReport(lightingReport), livePreview.isFrontCamera()
                );
                PfCommons.post(() -> analysisCallback.onAnalyze(quc));
            }
        }
    }

    /**
     * Runs on the io thread from create, and the order of steps matters. The native libraries load
     * before CUISkinCareAI is created. The detection flags are assigned before loadModels reads
     * them. loadModels finishes before the frame thread is built around the same engine. A model
     * failure surfaces as ModuleLoadFailedException and fails create.
     */
    private SkinCare(FeatureInfo featureInfo, boolean developerMode) {
        Context context = PfCommons.getApplicationContext();
        {
            // The three libraries load in this order before the engine is constructed; the engine
            // is then created from the full path of libvenus_skincare.so in the native library
            // directory.
            loadLibrary(context, "PFMNN");
            loadLibrary(context, "venus_tracking");
            loadLibrary(context, "venus_skincare");
        }
        skinCareAI = new CUISkinCareAI(makeDirPrefix(getNativeLibraryPath()) + "libvenus_skincare.so");

        this.availableFeatures = featureInfo.featureList;
        this.developerMode = developerMode;
        this.skinTypeDetection = featureInfo.skinTypeDetection;
        this.skinTypeSensitive = featureInfo.skinTypeSensitive;
        this.fitzpatrickDetection = featureInfo.fitzpatrickDetection;
        this.featureHD = featureInfo.featureHD;
        this.acneAnalyzed = false;
        this.textureAnalyzed = false;
        this.wrinkleAnalyzed = false;
        this.poreAnalyzed = false;
        this.analyzedFeatures = new HashSet<>();
        // supportedFeatures can be shorter than the requested list when model files are missing.
        // In HD mode it can also gain server-side features.
        supportedFeatures = loadModels(featureInfo.featureList, featureHD);
        if (supportedFeatures.size() != featureInfo.featureList.size()) {
            Log.w("SkinCare", "Some unsupported features are removed. before=" + featureInfo.featureList + "; after=" + supportedFeatures);
        }
        livePreview = new LivePreviewHelper();
        frameThread = new SkinCareFrameProcessingThread(skinCareAI, livePreview);
        smoothRenderer = new SkinSmoothRenderer.Nop();
        // Applies the color overrides from the settings; a rejected entry throws and fails create.
        setFeatureColors(skinCareAI, featureInfo.colorMap);

        // Read last, and loadTestConfig catches its own read errors, so a broken ini file is only
        // logged.
        testConfig = loadTestConfig();
    }

    /**
     * Sends each feature color to the engine in map iteration order. The first rejected entry
     * throws IllegalStateException naming its key and value, and the entries after it are not
     * sent.
     */
    private static void setFeatureColors(CUISkinCareAI skinCareAI, Map<String, String> featureColors) {
        for (Map.Entry<String, String> entry : featureColors.entrySet()) {
            checkState(skinCareAI.SetIndividualSkinCareAIFeatureColor(entry.getKey(), entry.getValue()),
                    "Set feature color failed. key=" + entry.getKey() + ", value=" + entry.getValue()
            );
        }
    }

    /**
     * Reads score overrides from "skin_care_result.ini" in the external files directory, if it exists.
     */
    private static Map<String, Integer> loadTestConfig() {
        // The ini file is looked up in the app's external files directory; when it is absent, no
        // scores are overridden.
        final File file = new File(PfCommons.getApplicationContext().getExternalFilesDir(null), "skin_care_result.ini");
        if (file.exists()) {
            Properties skinCareRes = new Properties();
            // Any read error, not only IOException, yields an empty map.
            try (InputStream is = new FileInputStream(file)) {
                skinCareRes.load(is);
            } catch (Throwable e) {
                Log.e("SkinCare", "load test config failed", e);
                return Collections.emptyMap();
            }
            ImmutableMap.Builder<String, Integer> result = ImmutableMap.builder();
            // Each value must parse as an int; values that don't are logged and left out. Example:
            // wrinkle=80 and overall=abc give a map with only wrinkle mapped to 80. Keys come from
            // a set, so the builder never sees a duplicate.
            for (String name : skinCareRes.stringPropertyNames()) {
                String value = skinCareRes.getProperty(name);
                try {
                    result.put(name, Integer.parseInt(value));
                } catch (NumberFormatException e) {
                    Log.e("SkinCare", "parse the value '" + value + "' failed for property '" + name + "'");
                }
            }
            ImmutableMap<String, Integer> built = result.build();
            Log.d("SkinCare", "test config loaded. result=" + built);
            return built;
        } else {
            return Collections.emptyMap();
        }
    }

    /**
     * Guard used by every task that reads cachedBitmap. Only setCachedImage sets the field, and
     * the release step of onDestroyed recycles and nulls it. Calls made before setImage or after
     * destroy therefore fail here with IllegalStateException.
     */
    private void checkBitmapValid() {
        if (!isValid(cachedBitmap)) {
            throw new IllegalStateException("Cached bitmap is invalid. SkinCare is already released or never set a valid image.");
        }
    }

    /**
     * Configures every model the engine needs and returns the requested features that have a
     * model. For each model it asks the engine which version it expects and builds the file path
     * from that version. The path comes from assets or from a directory, depending on
     * PerfectLib.configuration.modelPath, and is then handed back to the engine. Required models
     * use getPath, and optional ones use getPathIfExist and are left out when the path is empty.
     * Any failure inside the try, including a missing skin map or skin age model, is rethrown as
     * ModuleLoadFailedException.
     */
    private List<String> loadModels(Collection<String> sourceFeatures, Boolean featureHD4) {
        Context context = PfCommons.getApplicationContext();
        final PerfectLib.ModelPath modelPath = PerfectLib.configuration.modelPath;
        final ImmutableList.Builder<String> supportedFeatures = ImmutableList.builder();
        try {
            // internal setting 1 by model path.
            {
                {
                    // Live tracking models: index 0 is the Davinci model and index 1 the Venus
                    // model. They use the same prefixes as the still-image pair below but separate
                    // engine calls.
                    String[] internalModelVersionInnerLive = new String[2];
                    checkState(skinCareAI.GetInternalModelVersionLive(internalModelVersionInnerLive));
                    Log.d("SkinCare", "internal model versions (live)=" + Arrays.toString(internalModelVersionInnerLive));
                    String davinciInner = modelPath.isAssets
                            ? getPath(context, modelPath.path,
                            new VenusModel.Assets("YMK_Davinci_", ".mnn", internalModelVersionInnerLive[0]))
                            : VenusModel.Files.getPath(modelPath.path, new VenusModel.Files(internalModelVersionInnerLive[0]));
                    String venusInner = modelPath.isAssets
                            ? getPath(context, modelPath.path,
                            new VenusModel.Assets("YMK_Venus_", ".mnn", internalModelVersionInnerLive[1]))
                            : VenusModel.Files.getPath(modelPath.path, new VenusModel.Files(internalModelVersionInnerLive[1]));
                    long start = nanoTime();
                    // Each Set call is timed and logged. checkState turns a false return into
                    // IllegalStateException, which the catch below wraps.
                    checkState(skinCareAI.SetInternalModelPathsLive(davinciInner, venusInner));
                    Log.d("SkinCare", "SetInternalModelPathsLive in " + NANOSECONDS.toMillis(nanoTime() - start) + " ms");
                    // Confirms that the engine loaded the pair, not only that it accepted the
                    // paths.
                    checkState(skinCareAI.IsModelLoadedLive());
                }
                String[] internalModelVersion = new String[2];
                checkState(skinCareAI.GetInternalModelVersion(internalModelVersion));
                Log.d("SkinCare", "internal model versions=" + Arrays.toString(internalModelVersion));

                String davinci = modelPath.isAssets
                        ? getPath(context, modelPath.path,
                        new VenusModel.Assets("YMK_Davinci_", ".mnn", internalModelVersion[0]))
                        : VenusModel.Files.getPath(modelPath.path, new VenusModel.Files(internalModelVersion[0]));
                String venus = modelPath.isAssets
                        ? getPath(context, modelPath.path,
                        new VenusModel.Assets("YMK_Venus_", ".mnn", internalModelVersion[1]))
                        : VenusModel.Files.getPath(modelPath.path, new VenusModel.Files(internalModelVersion[1]));
                long start = nanoTime();
                checkState(skinCareAI.SetInternalModelPaths(davinci, venus));
                Log.d("SkinCare", "SetInternalModelPaths in " + NANOSECONDS.toMillis(nanoTime() - start) + " ms");
                checkState(skinCareAI.IsModelLoaded());
            }

            // internal setting 2 by model path.
            {
                {
                    // Three lighting models: backlighting at index 0, exposure at 1 and uneven
                    // lighting at 2.
                    String[] internalModelVersion = new String[3];
                    checkState(skinCareAI.GetBadLightingModelVersion(internalModelVersion));
                    Log.d("SkinCare", "bad lighting model versions=" + Arrays.toString(internalModelVersion));
                    String backlighting = modelPath.isAssets
                            ? getPath(context, modelPath.path,
                            new VenusModel.Assets("backlighting_net_", ".bin", internalModelVersion[0]))
                            : VenusModel.Files.getPath(modelPath.path, new VenusModel.Files(internalModelVersion[0]));
                    String exposure = modelPath.isAssets
                            ? getPath(context, modelPath.path,
                            new VenusModel.Assets("exposure_net_", ".bin", internalModelVersion[1]))
                            : VenusModel.Files.getPath(modelPath.path, new VenusModel.Files(internalModelVersion[1]));
                    String unevenLighting = modelPath.isAssets
                            ? getPath(context, modelPath.path,
                            new VenusModel.Assets("uneven_lighting_net_", ".bin", internalModelVersion[2]))
                            : VenusModel.Files.getPath(modelPath.path, new VenusModel.Files(internalModelVersion[2]));
                    long start = nanoTime();
                    checkState(skinCareAI.SetBadLightingModelPath(backlighting, exposure, unevenLighting));
                    Log.d("SkinCare", "SetBadLightingModelPath in " + NANOSECONDS.toMillis(nanoTime() - start) + " ms");
                }
                // featureHD4 is the HD flag from the feature info. false selects the regular
                // 18-slot model set; true selects the HD set with server-side features.
                if (!featureHD4) {
                    int versionLen = 18;
                    String[] internalModelVersion = new String[versionLen];
                    checkState(skinCareAI.GetSkinCareModelVersions(internalModelVersion));
                    Log.d("SkinCare", "skin care model versions=" + Arrays.toString(internalModelVersion));

                    // Slot meanings follow the version array returned by the engine. Slot 0 (skin
                    // map) and slot 1 (skin age) are required; slots 2 to 17 hold optional feature
                    // models.
                    String skinMap = modelPath.isAssets
                            ? getPath(context, modelPath.path,
                            new VenusModel.Assets("skin_map_model_", ".mnn", internalModelVersion[0]))
                            : VenusModel.Files.getPath(modelPath.path, new VenusModel.Files(internalModelVersion[0]));
                    String skinAge = modelPath.isAssets
                            ? getPath(context, modelPath.path,
                            new VenusModel.Assets("skin_age_model_", ".mnn", internalModelVersion[1]))
                            : VenusModel.Files.getPath(modelPath.path, new VenusModel.Files(internalModelVersion[1]));
                    String darkCircle = modelPath.isAssets
                            ? getPathIfExist(context, modelPath.path,
                            new VenusModel.Assets("skin_dark_circle_model_", ".mnn", internalModelVersion[2]))
                            : VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(internalModelVersion[2]));
                    String moisture = modelPath.isAssets
                            ? getPathIfExist(context, modelPath.path,
                            new VenusModel.Assets("skin_moisture_model_", ".mnn", internalModelVersion[3]))
                            : VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(internalModelVersion[3]));
                    String oiliness = modelPath.isAssets
                            ? getPathIfExist(context, modelPath.path,
                            new VenusModel.Assets("skin_oiliness_model_", ".mnn", internalModelVersion[4]))
                            : VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(internalModelVersion[4]));
                    String redness = modelPath.isAssets
                            ? getPathIfExist(context, modelPath.path,
                            new VenusModel.Assets("skin_redness_model_", ".mnn", internalModelVersion[5]))
                            : VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(internalModelVersion[5]));
                    String texture = modelPath.isAssets
                            ? getPathIfExist(context, modelPath.path,
                            new VenusModel.Assets("skin_texture_model_", ".mnn", internalModelVersion[6]))
                            : VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(internalModelVersion[6]));
                    String wrinkle = modelPath.isAssets
                            ? getPathIfExist(context, modelPath.path,
                            new VenusModel.Assets("skin_wrinkle_model_", ".mnn", internalModelVersion[7]))
                            : VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(internalModelVersion[7]));
                    String agePore = modelPath.isAssets
                            ? getPathIfExist(context, modelPath.path,
                            new VenusModel.Assets("skin_age_spot_model_", ".mnn", internalModelVersion[8]))
                            : VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(internalModelVersion[8]));

                    {
                        // Slot 9 packs four acne sub-model versions separated by '|'. Each becomes
                        // its own path, in the order blackhead, whitehead, inflammatory, hair
                        // exclusion.
                        String[] acneVersionList = internalModelVersion[9].split("\\|");
                        final String acneBlackHead = modelPath.isAssets ?
                            getPathIfExist(context, modelPath.path,
                                new VenusModel.Assets("acne_", "_blackhead.mnn", acneVersionList[0])):
                                VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(acneVersionList[0]));
                        final String acneWhiteHead = modelPath.isAssets ?
                            getPathIfExist(context, modelPath.path,
                                new VenusModel.Assets("acne_", "_whitehead.mnn",acneVersionList[1])) :
                                VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(acneVersionList[1]));
                        final String acneInflammatory = modelPath.isAssets ?
                            getPathIfExist(context, modelPath.path,
                                new VenusModel.Assets("acne_", "_inflammatory.mnn", acneVersionList[2])):
                                VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(acneVersionList[2]));
                        final String acneExcludeHair = modelPath.isAssets ?
                            getPathIfExist(context, modelPath.path,
                                new VenusModel.Assets("acne_exclude_hair_", ".mnn", acneVersionList[3])):
                                VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(acneVersionList[3]));

                        // Rejoined into a single '|'-separated string. If any of the four paths is
                        // empty the result is empty and acne is treated as missing.
                        String acne = joinModelPaths("acne", acneBlackHead, acneWhiteHead, acneInflammatory, acneExcludeHair);
                        String eyeBag = modelPath.isAssets
                                ? getPathIfExist(context, modelPath.path,
                                new VenusModel.Assets("skin_eye_bag_model_", ".mnn", internalModelVersion[10]))
                                : VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(internalModelVersion[10]));
                        String darkCircle2 = modelPath.isAssets
                                ? getPathIfExist(context, modelPath.path,
                                new VenusModel.Assets("skin_dark_circle_v2_model_", ".mnn", internalModelVersion[11]))
                                : VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(internalModelVersion[11]));
                        String pore = modelPath.isAssets
                                ? getPathIfExist(context, modelPath.path,
                                new VenusModel.Assets("skin_pore_model_", ".mnn", internalModelVersion[12]))
                                : VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(internalModelVersion[12]));
                        String radiance = modelPath.isAssets
                                ? getPathIfExist(context, modelPath.path,
                                new VenusModel.Assets("skin_radiance_model_", ".mnn", internalModelVersion[13]))
                                : VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(internalModelVersion[13]));
                        String firmness = modelPath.isAssets
                                ? getPathIfExist(context, modelPath.path,
                                new VenusModel.Assets("skin_sag_contour_model_", ".mnn", internalModelVersion[14]))
                                : VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(internalModelVersion[14]));
                        // The upper and lower eyelid models share the skin_sag_eye_model_ prefix
                        // but take their versions from slots 15 and 16.
                        String droopyUpperEyelid = modelPath.isAssets
                                ? getPathIfExist(context, modelPath.path,
                                new VenusModel.Assets("skin_sag_eye_model_", ".mnn", internalModelVersion[15]))
                                : VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(internalModelVersion[15]));
                        String droopyLowerEyelid = modelPath.isAssets
                                ? getPathIfExist(context, modelPath.path,
                                new VenusModel.Assets("skin_sag_eye_model_", ".mnn", internalModelVersion[16]))
                                : VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(internalModelVersion[16]));
                        // In asset mode, teartrough uses a fixed asset name instead of a queried
                        // version; in file mode it uses slot 17.
                        String teartrough = modelPath.isAssets
                                ? getPathIfExist(context, modelPath.path,
                                new VenusModel.Assets("20240617_teartrough_fp16.mnn"))
                                : VenusModel.Files.getPathIfExist(modelPath.path,
                                new VenusModel.Files(internalModelVersion[17]));

                        // The two base models are mandatory. An empty path throws
                        // IllegalArgumentException, which the catch turns into
                        // ModuleLoadFailedException.
                        checkArgument(!isEmpty(skinMap), "skin map model doesn't exist");
                        checkArgument(!isEmpty(skinAge), "skin age model doesn't exist");

                        // Each call decides two things: whether the model is passed to the engine
                        // and whether the feature is reported as supported. Moisture and oiliness
                        // also load when skin type detection is on, and redness when sensitive
                        // skin detection is on, even if those features weren't requested. In that
                        // case they are not added to supportedFeatures.
                        boolean enableDarkCircle = addModelIfEnabled(supportedFeatures, sourceFeatures, "dark_circle", darkCircle);
                        boolean enableMoisture = addModelIfEnabled(supportedFeatures, sourceFeatures, "moisture", moisture, skinTypeDetection);
                        boolean enableOiliness = addModelIfEnabled(supportedFeatures, sourceFeatures, "oiliness", oiliness, skinTypeDetection);
                        boolean enableRedness = addModelIfEnabled(supportedFeatures, sourceFeatures, "redness", redness, skinTypeSensitive);
                        boolean enableTexture = addModelIfEnabled(supportedFeatures, sourceFeatures, "texture", texture);
                        boolean enableWrinkle = addModelIfEnabled(supportedFeatures, sourceFeatures, "wrinkle", wrinkle);
                        boolean enableAspot = addModelIfEnabled(supportedFeatures, sourceFeatures, "age_spot", agePore);

                        boolean enableAcne = addModelIfEnabled(supportedFeatures, sourceFeatures, "acne", acne);
                        boolean enableEye = addModelIfEnabled(supportedFeatures, sourceFeatures, "eye_bag", eyeBag);
                        final boolean enableDarkCircleV2 = addModelIfEnabled(supportedFeatures, sourceFeatures, "dark_circle_v2", darkCircle2);

                        boolean enablePore = addModelIfEnabled(supportedFeatures, sourceFeatures, "pore", pore);
                        boolean enableRadiance = addModelIfEnabled(supportedFeatures, sourceFeatures, "radiance", radiance);
                        boolean enableFirmness = addModelIfEnabled(supportedFeatures, sourceFeatures, "firmness", firmness);
                        boolean enableDroopyUpperEyelid = addModelIfEnabled(supportedFeatures, sourceFeatures, "droopy_upper_eyelid", droopyUpperEyelid);
                        boolean enableDroopyLowerEyelid = addModelIfEnabled(supportedFeatures, sourceFeatures, "droopy_lower_eyelid", droopyLowerEyelid);
                        boolean enableTeartrough = addModelIfEnabled(supportedFeatures, sourceFeatures, "teartrough", teartrough);

                        long start = nanoTime();
                        // A disabled model is passed as null in its slot. The argument order must
                        // match the slot order of the version array.
                        checkState(skinCareAI.SetSkinCareModelPaths(skinMap, skinAge,
                                enableDarkCircle ? darkCircle : null,
                                enableMoisture ? moisture : null,
                                enableOiliness ? oiliness : null,
                                enableRedness ? redness : null,
                                enableTexture ? texture : null,
                                enableWrinkle ? wrinkle : null,
                                enableAspot ? agePore : null,

                                enableAcne ? acne : null,
                                enableEye ? eyeBag : null,
                                enableDarkCircleV2 ? darkCircle2 : null,
                                enablePore ? pore : null,
                                enableRadiance ? radiance : null,
                                enableFirmness ? firmness : null,
                                enableDroopyUpperEyelid ? droopyUpperEyelid : null,
                                enableDroopyLowerEyelid ? droopyLowerEyelid : null,
                                enableTeartrough ? teartrough : null
                        ), "skin care model set failed");
                        Log.d("SkinCare", "SetSkinCareModelPaths in " + NANOSECONDS.toMillis(nanoTime() - start) + " ms");
                    }
                } else {
                    {
                        String[] internalModelVersion = new String[1];
                        checkState(skinCareAI.GetContourSecondStepModelVersion(internalModelVersion));
                        Log.d("SkinCare", "internal contour model versions=" + Arrays.toString(internalModelVersion));
                        // HD mode: three geometry models are set first, each with a single version
                        // slot.
                        String contourSecondStep = !modelPath.isAssets
                                ? VenusModel.Files.getPath(modelPath.path, new VenusModel.Files(internalModelVersion[0]))
                                : getPathIfExist(context, modelPath.path,
                                new VenusModel.Assets("contour_second_step_49pts_20230713_fp16.mnn"));
                        long start = nanoTime();
                        checkState(skinCareAI.SetContourSecondStepModelPath(contourSecondStep));
                        Log.d("SkinCare", "SetContourSecondStepModelPath in " + NANOSECONDS.toMillis(nanoTime() - start) + " ms");
                    }
                    {
                        String[] internalModelVersion = new String[1];
                        checkState(skinCareAI.GetFace3DPoseModelVersion(internalModelVersion));
                        String facePoseModel = !modelPath.isAssets
                                ? VenusModel.Files.getPath(modelPath.path, new VenusModel.Files(internalModelVersion[0]))
                                : getPath(context, modelPath.path, new VenusModel.Assets("pose_", ".model", internalModelVersion[0]));
                        long start = nanoTime();
                        checkState(skinCareAI.SetFace3DPoseModelPath(facePoseModel));
                        Log.d("SkinCare", "SetFace3DPoseModelPath in " + NANOSECONDS.toMillis(nanoTime() - start) + " ms");
                    }
                    {
                        String[] internalModelVersion = new String[1];
                        checkState(skinCareAI.Get3DFaceartModelVersion(internalModelVersion));
                        String faceArtModel = !modelPath.isAssets
                                ? VenusModel.Files.getPath(modelPath.path, new VenusModel.Files(internalModelVersion[0]))
                                : getPath(context, modelPath.path, new VenusModel.Assets("faceart_", ".model", internalModelVersion[0]));
                        long start = nanoTime();
                        checkState(skinCareAI.Set3DFaceartModelPath(faceArtModel));
                        Log.d("SkinCare", "Set3DFaceartModelPath in " + NANOSECONDS.toMillis(nanoTime() - start) + " ms");
                    }
                    {
                        // setup task name lists
                        {
                            // The requested feature names are sent to the engine before the HD
                            // model versions are queried.
                            final String[] taskNameList = sourceFeatures.toArray(new String[0]);
                            checkState(skinCareAI.SetSkinHDFeatureTaskNameLists(taskNameList));
                        }

                        // Only slots 0 to 12 of the HD version array are read below.
                        String[] internalModelVersion = new String[17];
                        checkState(skinCareAI.GetSkinCareHDModelVersions(internalModelVersion));
                        Log.d("SkinCare", "skin care hd model versions=" + Arrays.toString(internalModelVersion));

                        String skinMap = !modelPath.isAssets
                                ? VenusModel.Files.getPath(modelPath.path, new VenusModel.Files(internalModelVersion[0]))
                                : getPath(context, modelPath.path,
                                new VenusModel.Assets("skin_map_model_", ".mnn", internalModelVersion[0]));
                        String skinAge = !modelPath.isAssets
                                ? VenusModel.Files.getPath(modelPath.path, new VenusModel.Files(internalModelVersion[1]))
                                : getPath(context, modelPath.path,
                                new VenusModel.Assets("skin_age_model_", ".mnn", internalModelVersion[1]));
                        String darkCircle = !modelPath.isAssets
                                ? VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(internalModelVersion[2]))
                                : getPathIfExist(context, modelPath.path,
                                new VenusModel.Assets("skin_dark_circle_model_", ".mnn", internalModelVersion[2]));
                        String moisture = !modelPath.isAssets
                                ? VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(internalModelVersion[3]))
                                : getPathIfExist(context, modelPath.path,
                                new VenusModel.Assets("skin_moisture_model_", ".mnn", internalModelVersion[3]));
                        String oiliness = !modelPath.isAssets
                                ? VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(internalModelVersion[4]))
                                : getPathIfExist(context, modelPath.path,
                                new VenusModel.Assets("skin_oiliness_model_", ".mnn", internalModelVersion[4]));
                        String redness = !modelPath.isAssets
                                ? VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(internalModelVersion[5]))
                                : getPathIfExist(context, modelPath.path,
                                new VenusModel.Assets("skin_redness_model_", ".mnn", internalModelVersion[5]));
                        String spot = !modelPath.isAssets
                                ? VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(internalModelVersion[6]))
                                : getPathIfExist(context, modelPath.path,
                                new VenusModel.Assets("skin_age_spot_model_", ".mnn", internalModelVersion[6]));
                        String eyebag = !modelPath.isAssets
                                ? VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(internalModelVersion[7]))
                                : getPathIfExist(context, modelPath.path,
                                new VenusModel.Assets("skin_eye_bag_model_", ".mnn", internalModelVersion[7]));
                        String radiance = !modelPath.isAssets
                                ? VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(internalModelVersion[8]))
                                : getPathIfExist(context, modelPath.path,
                                new VenusModel.Assets("skin_radiance_model_", ".mnn", internalModelVersion[8]));
                        String firmness = !modelPath.isAssets
                                ? VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(internalModelVersion[9]))
                                : getPathIfExist(context, modelPath.path,
                                new VenusModel.Assets("skin_sag_contour_model_", ".mnn", internalModelVersion[9]));
                        String droopyUpperEyelid = modelPath.isAssets
                                ? getPathIfExist(context, modelPath.path,
                                new VenusModel.Assets("skin_sag_eye_model_", ".mnn", internalModelVersion[10]))
                                : VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(internalModelVersion[10]));
                        String droopyLowerEyelid = modelPath.isAssets
                                ? getPathIfExist(context, modelPath.path,
                                new VenusModel.Assets("skin_sag_eye_model_", ".mnn", internalModelVersion[11]))
                                : VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(internalModelVersion[11]));
                        String teartrough = modelPath.isAssets
                                ? getPathIfExist(context, modelPath.path,
                                new VenusModel.Assets("20240617_teartrough_fp16.mnn"))
                                : VenusModel.Files.getPathIfExist(modelPath.path, new VenusModel.Files(internalModelVersion[12]));

                        checkArgument(!isEmpty(skinMap), "skin map model doesn't exist");
                        checkArgument(!isEmpty(skinAge), "skin age model doesn't exist");
                        // HD feature names carry the hd_ prefix, and the same flag rules apply as
                        // in the regular set.
                        boolean enableDarkCircle = addModelIfEnabled(supportedFeatures, sourceFeatures, "hd_dark_circle", darkCircle);
                        boolean enableMoisture = addModelIfEnabled(supportedFeatures, sourceFeatures, "hd_moisture", moisture, skinTypeDetection);
                        boolean enableOiliness = addModelIfEnabled(supportedFeatures, sourceFeatures, "hd_oiliness", oiliness, skinTypeDetection);
                        boolean enableRedness = addModelIfEnabled(supportedFeatures, sourceFeatures, "hd_redness", redness, skinTypeSensitive);
                        boolean enableSpot = addModelIfEnabled(supportedFeatures, sourceFeatures, "hd_spot", spot);
                        boolean enableEyeBag = addModelIfEnabled(supportedFeatures, sourceFeatures, "hd_eye_bag", eyebag);
                        boolean enableRadiance = addModelIfEnabled(supportedFeatures, sourceFeatures, "hd_radiance", radiance);
                        boolean enableFirmness = addModelIfEnabled(supportedFeatures, sourceFeatures, "hd_firmness", firmness);
                        boolean enableDroopyUpperEyelid = addModelIfEnabled(supportedFeatures, sourceFeatures, "hd_droopy_upper_eyelid", droopyUpperEyelid);
                        boolean enableDroopyLowerEyelid = addModelIfEnabled(supportedFeatures, sourceFeatures, "hd_droopy_lower_eyelid", droopyLowerEyelid);
                        boolean enableTeartrough = addModelIfEnabled(supportedFeatures, sourceFeatures, "hd_teartrough", teartrough);
                        // Features analyzed on the server are supported if requested.
                        int[] featureAmountPtr = new int[1];
                        if (skinCareAI.GetSkinHDFeatureServerFeatureAmount(featureAmountPtr)) {
                            String[] hdFeatureNameList = new String[featureAmountPtr[0]];
                            if (skinCareAI.GetSkinHDFeatureServerFeatureNameList(hdFeatureNameList)) {
                                for (String s : new ArrayList<>(asList(hdFeatureNameList))) {
                                    if (sourceFeatures.contains(s)) {
                                        supportedFeatures.add(s);
                                    }
                                }
                            }
                        }
                        long start = nanoTime();
                        checkState(skinCareAI.SetSkinCareHDModelPaths(skinMap, skinAge,
                                enableDarkCircle ? darkCircle : null,
                                enableMoisture ? moisture : null,
                                enableOiliness ? oiliness : null,
                                enableRedness ? redness : null,
                                enableSpot ? spot : null,
                                enableEyeBag ? eyebag : null,
                                enableRadiance ? radiance : null,
                                enableFirmness ? firmness : null,
                                enableDroopyUpperEyelid ? droopyUpperEyelid : null,
                                enableDroopyLowerEyelid ? droopyLowerEyelid : null,
                                enableTeartrough ? teartrough : null
                        ), "skin care model set failed");
                        Log.d("SkinCare", "SetSkinCareModelPaths in " + NANOSECONDS.toMillis(nanoTime() - start) + " ms");
                    }
                }
            }
        } catch (Throwable e) {
            // Every failure above, checked or not, is logged and rethrown as
            // ModuleLoadFailedException, which fails create.
            Log.e("SkinCare", "Module load failed", e);
            throw new ModuleLoadFailedException(e);
        }
        // These settings come after the try, so a failure here throws IllegalStateException
        // without the ModuleLoadFailedException wrapping.
        checkState(skinCareAI.EnableSkinCareFaceQualityCheck(true));
        checkState(skinCareAI.SetIsBadLightingDetectionEnabled(true));
        // set 1 face
        checkState(skinCareAI.SetMaxDetectedFaceNumber(1));
        return supportedFeatures.build();
    }

    /**
     * Adds {@code feature} to {@code supportedFeatures} if it is requested and its model exists.
     *
     * @return whether the model should be passed to the engine
     */
    private static boolean addModelIfEnabled(ImmutableList.Builder<String> supportedFeatures,
            Collection<String> sourceFeatures, String feature, CharSequence path, boolean... flags) {
        String message;
        // Requested feature: it is added, and true returned, when its path is non-empty; otherwise
        // a warning is logged and false returned. Example: a requested texture with path t.mnn is
        // added and loaded.
        if (sourceFeatures.contains(feature)) {
            if (!isEmpty(path)) {
                supportedFeatures.add(feature);
                return true;
            }
            message = feature + " is enabled but the model file doesn't exist";
        } else {
            // Not requested: with no flags, the model is skipped without a log. With flags, every
            // flag must be true and the path non-empty; the model is then loaded but the feature
            // is not added. Example: moisture not requested, skinTypeDetection true and path m.mnn
            // returns true and leaves supportedFeatures unchanged.
            if (flags.length <= 0) {
                return false;
            }
            for (boolean flag : flags) {
                if (!flag) {
                    return false;
                }
            }
            if (!isEmpty(path)) {
                return true;
            }
            message = "flags are true but the model file doesn't exist";
        }
        Log.w("SkinCare", message);
        return false;
    }

    /**
     * This method only works after {@link #setImage} succeeded.
     *
     * @param features           should be in {@link #getAvailableFeatures()}
     * @param getReportsCallback Runs in main thread.
     */
    public final void getReports(List<String> features, GetReportsCallback getReportsCallback) {
        Objects.requireNonNull(features, "features can't be null");
        Objects.requireNonNull(getReportsCallback, "callback can't be null");
        final GetReportsCallback uh = dispatchUncaughtException(GetReportsCallback.class, getReportsCallback);
        Log.d("SkinCare", "[getReports] start");
        // defer runs getSkinFeatureReports on the serial thread, so its argument checks throw
        // there and reach onFailure on the main thread instead of throwing from this call. The
        // disposable is added to PerfectLib.taskDisposables, as for the other tasks.
        Disposable disposable = Single.defer(() -> getSkinFeatureReports(this, features))
                .subscribeOn(serialScheduler)
                .observeOn(mainThread())
                .subscribe(
                        sylaRex -> onReportsSuccess(uh, sylaRex),
                        err -> onReportsError(uh, err)
                );
        PerfectLib.taskDisposables.add(disposable);
    }

    /**
     * Declared to throw because GetReportsCallback.onSuccess is declared to throw.
     */
    private static void onReportsSuccess(GetReportsCallback uh, List<SylaRexData> reports) throws Exception {
        Log.d("SkinCare", "[getReports] succeeded");
        uh.onSuccess(reports);
    }

    private static void onReportsError(GetReportsCallback uh, Throwable e) {
        Log.e("SkinCare", "[getReports] failed", e);
        uh.onFailure(e);
    }

    /**
     * This method only works after {@link #setImage} succeeded.
     *
     * @param getAnalyzedImageCallback Runs in main thread.
     */
    public final void getAnalyzedImage(List<String> features, GetAnalyzedImageCallback getAnalyzedImageCallback) {
        Objects.requireNonNull(features, "features can't be null");
        Objects.requireNonNull(getAnalyzedImageCallback, "callback can't be null");

        GetAnalyzedImageCallback uh = dispatchUncaughtException(GetAnalyzedImageCallback.class, getAnalyzedImageCallback);
        Log.d("SkinCare", "[getAnalyzedImage] start");
        // fromCallable runs buildAnalyzedImage on the serial thread after any setImage or
        // getReports queued earlier, so analyzedFeatures reflects those calls when it is checked.
        Disposable disposable = Single.fromCallable(() -> buildAnalyzedImage(this, features))
                .subscribeOn(serialScheduler)
                .observeOn(mainThread())
                .subscribe(
                        img -> onImageSuccess(uh, img),
                        err -> onImageError(uh, err)
                );
        PerfectLib.taskDisposables.add(disposable);
    }

    private static void onImageSuccess(GetAnalyzedImageCallback uh, Bitmap img) {
        Log.d("SkinCare", "[getAnalyzedImage] succeeded");
        uh.onSuccess(img);
    }

    private static void onImageError(GetAnalyzedImageCallback uh, Throwable e) {
        Log.e("SkinCare", "[getAnalyzedImage] failed", e);
        uh.onFailure(e);
    }

    /**
     * @throws IllegalArgumentException If {@code features} contains those items not in {@link #getAvailableFeatures()} or not analyzed yet.
     */
    private static Bitmap buildAnalyzedImage(SkinCare skinCare, List<String> features) {

        // Each feature must both be requested in the settings and have a model. Example: with
        // available {wrinkle, acne} and supported {wrinkle}, a request for [acne] fails here even
        // though acne was requested.
        if (new HashSet<>(skinCare.availableFeatures).containsAll(features) && new HashSet<>(skinCare.supportedFeatures).containsAll(features)) {
            // all requested features are supported
        } else {
            throw new IllegalArgumentException("Contains unsupported features.");
        }

        // Only features returned by an earlier getReports since the last setImage can be drawn.
        if (skinCare.analyzedFeatures.containsAll(features)) {
            //  all requested features are analyzed.
        } else {
            throw new IllegalArgumentException("Contains feature that didn't be analyzed yet.");
        }

        final int API_SIZE_LIMIT = 50;

        // Duplicates are removed in first-seen order, then the list is cut to 50 entries. Example:
        // [wrinkle, acne, wrinkle] becomes [wrinkle, acne]. An empty list passes every check and
        // reaches the engine as an empty array.
        String[] featuresv2 = Observable.fromIterable(new LinkedHashSet<>(features))
                .take(API_SIZE_LIMIT) // There is a limit for engine operation.
                .to(array(String[].class));


            skinCare.checkBitmapValid();
            Bitmap res;
            {
                // The engine draws on a copy, so cachedBitmap stays unmarked for later tasks. The
                // buffer is locked for the native call and unlocked in finally even when the
                // engine fails; only after that is the result passed to blendDeveloperMode.
                Bitmap canvas = copyBitmap(skinCare.cachedBitmap);
                CImageBuffer imageBuffer = lockAndSwap(canvas);
                try {
                    boolean result = skinCare.skinCareAI.ShowSylaRexAIResult(imageBuffer, featuresv2);
                    checkState(result, "get analyzed image failed");
                } finally {
                    unlockAndSwap(imageBuffer);
                }
                blendDeveloperMode(canvas);
                res = canvas;
            }
        return res;
    }

    public final void getAnalyzedImageMasks(List<String> features, GetAnalyzedImageMasksCallback callback) {
        Objects.requireNonNull(features, "features can't be null");
        Objects.requireNonNull(callback, "callback can't be null");

        GetAnalyzedImageMasksCallback uh = dispatchUncaughtException(GetAnalyzedImageMasksCallback.class, callback);
        Log.d("SkinCare", "[getAnalyzedImage] start");
        // Queued the same way as getAnalyzedImage; each requested feature gets its own bitmap.
        Disposable disposable = Single.fromCallable(() -> SkinCare.getAnalyzedMasks(this, features))
                .subscribeOn(serialScheduler)
                .observeOn(mainThread())
                .subscribe(
                        output -> onMasksSuccess(uh, output),
                        err -> onMasksError(uh, err)
                );
        PerfectLib.taskDisposables.add(disposable);
    }

    private static void onMasksSuccess(GetAnalyzedImageMasksCallback uh, Map<String, Bitmap> output) {
        Log.d("SkinCare", "[getAnalyzedImageMasks] succeeded");
        uh.onSuccess(output);
    }

    private static void onMasksError(GetAnalyzedImageMasksCallback uh, Throwable e) {
        Log.e("SkinCare", "[getAnalyzedImageMasks] failed", e);
        uh.onFailure(e);
    }

    /**
     * @return Note that the size of returned map may be smaller than requested.
     */
    private static Map<String, Bitmap> getAnalyzedMasks(SkinCare skinCare, List<String> features) {

        if (new HashSet<>(skinCare.availableFeatures).containsAll(features) && new HashSet<>(skinCare.supportedFeatures).containsAll(features)) {
            // all requested features are supported
        } else {
            throw new IllegalArgumentException("Contains unsupported features.");
        }

        if (skinCare.analyzedFeatures.containsAll(features)) {
            //  all requested features are analyzed.
        } else {
            throw new IllegalArgumentException("Contains feature that didn't be analyzed yet.");
        }

        final int API_SIZE_LIMIT = 50;

        final String[] featureRequests = Observable.fromIterable(new LinkedHashSet<>(features))
                .take(API_SIZE_LIMIT) // There is a limit for engine operation.
                .to(array(String[].class));

        skinCare.checkBitmapValid();
        Map<String, Bitmap> res = new HashMap<>();
        // Each feature gets a fresh copy, so masks don't overlap. A feature the engine fails on is
        // logged and left out, which is why the map can be smaller than the request or even empty.
        for (String feature : featureRequests) {
            Bitmap canvas = copyBitmap(skinCare.cachedBitmap);
            CImageBuffer imageBuffer = lockAndSwap(canvas);
            try {
                final boolean result = skinCare.skinCareAI.GetSkinCareAIMaskResult(imageBuffer, feature);
                if (!result) {
                    Log.w("SkinCare", "[getAnalyzedImageMasks] failed to get mask for feature: " + feature);
                } else {
                    blendDeveloperMode(canvas);
                    res.put(feature, canvas);
                }
            } finally {
                unlockAndSwap(imageBuffer);
            }
        }
        return res;
    }

    /**
     * Uses the score from the test config if there is one for the feature.
     */
    private static SylaRexData toSylaRexData(SkinCare skinCare, SkinCare3.SkinFeatureReport it) {
        // Example: testConfig wrinkle=80 and an engine uiScore of 63 for wrinkle give 80; without
        // a wrinkle key, 63 is kept.
        int uiScore;
        if (skinCare.testConfig.containsKey(it.engineFeature)) {
            uiScore = skinCare.testConfig.get(it.engineFeature);
        } else {
            uiScore = it.uiScore;
        }
        return new SylaRexData(it.engineFeature, uiScore);
    }

    /**
     * @throws IllegalArgumentException if {@code features} contains those items not in {@link #getAvailableFeatures()}.
     */
    private static Single<List<SylaRexData>> getSkinFeatureReports(SkinCare skinCare, List<String> features) {

        // Unlike the drawing calls, features need not have been analyzed yet; this call is the one
        // that marks them as analyzed.
        if (new HashSet<>(skinCare.availableFeatures).containsAll(features) && new HashSet<>(skinCare.supportedFeatures).containsAll(features)) {
            // all requested features are supported
        } else {
            throw new IllegalArgumentException("Contains unsupported features.");
        }

        skinCare.checkBitmapValid();

        final int API_SIZE_LIMIT = 50;

        // After duplicates are removed and the 50-entry cap is applied, server HD features whose
        // result has not arrived are dropped. Example: for [hd_wrinkle, hd_moisture] with no
        // wrinkle result from the server, the engine is asked only for hd_moisture, and only
        // hd_moisture becomes analyzed.
        final List<String> featureRequest = Observable.fromIterable(new LinkedHashSet<>(features))
                .take(API_SIZE_LIMIT) // There is a limit for engine operation.
                .filter(f -> isHDFeatureReady(skinCare, f))
                .to(list());

        int featureCount = featureRequest.size();
        // One report object per feature, with only its name set before the call; the engine fills
        // the rest of each object in place.
        final SkinCare3.SkinFeatureReport[] params = new SkinCare3.SkinFeatureReport[featureCount];
        {
            for (int i = 0; i < featureCount; ++i) {
                params[i] = new SkinCare3.SkinFeatureReport();
                params[i].engineFeature = featureRequest.get(i);
            }
        }

        // The cached bitmap itself is locked, not a copy, because reports don't draw. Both report
        // calls use the faceAlignData from setImage.
        CImageBuffer imageBuffer = lockAndSwap(skinCare.cachedBitmap);
        try {
            if (skinCare.featureHD) {
                boolean result = skinCare.skinCareAI.GetSkinHDFeatureReport(imageBuffer, skinCare.faceAlignData, params);
                checkState(result, "get skin analysis hd report failed");
            } else {
                final boolean result = skinCare.skinCareAI.GetSylaRexAIReport(imageBuffer, skinCare.faceAlignData, params);
                checkState(result, "get skin analysis report failed");
            }
        } finally {
            unlockAndSwap(imageBuffer);
        }

        // Sent with the filtered list, after the engine call succeeded.
        MCSDKSkincareDetectCompleteEvent muh = new MCSDKSkincareDetectCompleteEvent(featureRequest);
        muh.send();
        // getReports subscribes to this Single inside its defer, so addAnalyzedFeatures also runs
        // on the serial thread, and only after every report was mapped.
        return Observable.fromArray(params)
                .map(it -> toSylaRexData(skinCare, it))
                .toList()
                .doOnSuccess(r -> addAnalyzedFeatures(skinCare, featureRequest));
    }

    private static void addAnalyzedFeatures(SkinCare skinCare, List<String> featureRequest) {
        skinCare.analyzedFeatures.addAll(featureRequest);
    }

    private static Integer getFitzpatrickScale(SkinCare skinCare) {
        // Bitmap validity is checked before the license, so an instance without an image fails
        // with IllegalStateException whether or not it is licensed.
        skinCare.checkBitmapValid();
        Integer res;
        if (skinCare.fitzpatrickDetection) {
            try {
                Context context = PfCommons.getApplicationContext();
                // Loads the shade finder's own native library in addition to the two it shares
                // with skin care.
                loadLibrary(context, "PFMNN");
                loadLibrary(context, "venus_tracking");
                loadLibrary(context, "venus_shadefinder");
                Method setModelMethod;
                // initShadeFinder
                {
                    // initShadeFinder is looked up on ShadeFinder by reflection and invoked as a
                    // static method with the native shade finder and the mode.
                    Class<?> shadeFinderClass = Class.forName("com.renvivel.perfectlib.ShadeFinder");
                    setModelMethod = shadeFinderClass
                            .getMethod("initShadeFinder", CUIShadeFinder.class,
                                    ShadeFinderMode.class);
                }
                // This native shade finder exists only for this call; finally deletes it whether
                // detection returns or throws.
                final CUIShadeFinder cppShade = new CUIShadeFinder(makeDirPrefix(
                        getNativeLibraryPath()) + "libvenus_shadefinder.so");

                final int fitzpatrickstype;

                try {
                    {
                        final ShadeFinderMode shadeMode = ShadeFinderMode.SHADE_FINDER_WITHOUT_CALIBRATION_V4_FACE_ATTRIBUTE;
                        setModelMethod.invoke(null, cppShade, shadeMode);
                    }
                    fitzpatrickstype = detectFitzpatrickScale(cppShade, skinCare.cachedBitmap);
                } finally {
                    cppShade.delete();
                }

                res = fitzpatrickstype;
            } catch (Exception e) {
                Log.e("SkinCare", "[getFitzpatrickScaleType] Unexpected error in fitzpatrick detection", e);
                res = FitzpatrickScale.UNKNOWN.ordinal();
            }
        } else {
                // Only a missing license, or the invalid bitmap checked above, reaches onFailure.
                throw new UnsupportedOperationException("Doesn't have a valid license.");
        }
        return res;
    }

    /**
     * @throws UnsupportedOperationException (async) if Fitzpatrick detection is not licensed.
     */
    public final void getFitzpatrickScaleType(GetFitzpatrickScaleTypeCallback tmpGetFitzpatrickScaleTypeCallback) {
        Objects.requireNonNull(tmpGetFitzpatrickScaleTypeCallback, "callback can't be null");
        GetFitzpatrickScaleTypeCallback uh = dispatchUncaughtException(GetFitzpatrickScaleTypeCallback.class, tmpGetFitzpatrickScaleTypeCallback);
        Log.d("SkinCare", "[getFitzpatrickScaleType] start");
        Disposable disposable = Single.fromCallable(() -> getFitzpatrickScale(this))
                .subscribeOn(serialScheduler)
                .observeOn(mainThread())
                .subscribe(
                        res -> onFitzpatrickSuccess(uh, res),
                        err -> onFitzpatrickError(uh, err)
                );
        PerfectLib.taskDisposables.add(disposable);
    }

    private static void onFitzpatrickSuccess(GetFitzpatrickScaleTypeCallback uh, Integer res) {
        Log.d("SkinCare", "[getFitzpatrickScaleType] succeeded");
        // Converts the int back with fromInt, whether it is a detected scale or the UNKNOWN
        // ordinal.
        uh.onSuccess(FitzpatrickScale.fromInt(res));
    }

    private static void onFitzpatrickError(GetFitzpatrickScaleTypeCallback uh, Throwable e) {
        Log.e("SkinCare", "[getFitzpatrickScaleType] failed", e);
        uh.onFailure(e);
    }

    public final void getOverallScore(GetOverallScoreCallback getOverallScoreCallback) {
        Objects.requireNonNull(getOverallScoreCallback, "callback can't be null");
        GetOverallScoreCallback uh = dispatchUncaughtException(GetOverallScoreCallback.class, getOverallScoreCallback);
        Log.d("SkinCare", "[getOverallScore] start");
        // Queued on the serial thread like the other tasks, so it sees the analyzedFeatures left
        // by earlier getReports calls.
        Disposable disposable = Single.fromCallable(() -> SkinCare.getOverallReport(this))
                .subscribeOn(serialScheduler)
                .observeOn(mainThread())
                .subscribe(report -> onOverallScoreSuccess(uh, report),
                        err -> onOverallScoreError(uh, err)
                );
        PerfectLib.taskDisposables.add(disposable);
    }

    private static void onOverallScoreSuccess(GetOverallScoreCallback uh, SkinCare3.OverallReport report) {
        Log.d("SkinCare", "[getOverallScore] succeeded");
        uh.onSuccess(report.overallScore, report.skinAge);
    }

    private static void onOverallScoreError(GetOverallScoreCallback uh, Throwable e) {
        Log.e("SkinCare", "[getOverallScore] failed", e);
        uh.onFailure(e);
    }

    private static SkinCare3.OverallReport getOverallReport(SkinCare skinCare) {
        SkinCare3.OverallReport res = new SkinCare3.OverallReport();

        // Return overall value without report
        if (skinCare.analyzedFeatures.isEmpty()) {
            Log.e("SkinCare", "[getOverallScore] doesn't get a valid report yet");
            res.overallScore = -1;
            res.skinAge = -1;
        } else {
            final int API_SIZE_LIMIT = 50;
            // Uses the features analyzed so far, at most 50. analyzedFeatures is a HashSet, so
            // when there are more than 50, which ones are used depends on its iteration order.
            String[] featureList = Observable.fromIterable(skinCare.analyzedFeatures)
                    .take(API_SIZE_LIMIT)
                    .to(array(String[].class));

            boolean result = skinCare.featureHD
                    ? skinCare.skinCareAI.GetOverallScoreForHD(featureList, res)
                    : skinCare.skinCareAI.GetOverallScore(featureList, res);
            checkState(result, "get overall score failed");
        }

        // The overrides apply in both branches. Example: with no reports yet and an ini containing
        // overall=90, the result is a score of 90 and a skin age of -1.
        if (skinCare.testConfig.containsKey("overall")) {
            res.overallScore = skinCare.testConfig.get("overall");
        }
        if (skinCare.testConfig.containsKey("skin_age")) {
            res.skinAge = skinCare.testConfig.get("skin_age");
        }
        return res;
    }

    /**
     * True for every feature except the four server HD features that are still pending; non-HD
     * names are always ready.
     */
    private static boolean isHDFeatureReady(final SkinCare skinCare, String f) {
        List<String> abc = skinCare.getPendingHDFeatures();
        return !abc.contains(f);
    }

    /**
     * HD features whose server results are not applied yet.
     */
    private List<String> getPendingHDFeatures() {
        // Rebuilt on each call from the four flags. Right after setImage all four are pending, and
        // each drops out once processHDResult applies its result.
        List<String> pending = new ArrayList<>();
        if (!this.acneAnalyzed) {
            pending.add("hd_acne");
        }
        if (!this.textureAnalyzed) {
            pending.add("hd_texture");
        }
        if (!this.wrinkleAnalyzed) {
            pending.add("hd_wrinkle");
        }
        if (!this.poreAnalyzed) {
            pending.add("hd_pore");
        }
        return pending;
    }

    /**
     * Same test as isHDFeatureReady; getHDFeatureImage uses this one.
     */
    private static boolean isHDFeatureDone(final SkinCare skinCare, final String feature) {
        List<String> pending = skinCare.getPendingHDFeatures();
        return !pending.contains(feature);
    }

    /**
     * @throws UnsupportedOperationException if skin type detection is not licensed.
     */
    private Single<ImmutableList<SkinTypeAnalysisData>> getSkinTypes() {
        // The license is checked first, then the bitmap, and both checks throw.
        // getSkinTypes(callback) defers this method, so the exception reaches onFailure.
        if (skinTypeDetection) {
        } else {
            throw new UnsupportedOperationException("Doesn't have a valid license.");
        }

        checkBitmapValid();
        final CImageBuffer imageBuffer = lockAndSwap(cachedBitmap);
        // The engine fills three values: index 0 for the full face, 1 for the T-zone and 2 for the
        // U-zone. Each is converted with SkinType.fromValue.
        final int[] result = new int[3];
        try {
            boolean success = skinCareAI.GetSkinTypeReport(imageBuffer, faceAlignData, skinTypeSensitive, result);
            checkState(success, "get skin type analysis report failed");
        } finally {
            unlockAndSwap(imageBuffer);
        }

        return Single.just(ImmutableList.of(
                new SkinTypeAnalysisData("FullFace", SkinType.fromValue(result[0])),
                new SkinTypeAnalysisData("T-Zone", SkinType.fromValue(result[1])),
                new SkinTypeAnalysisData("U-Zone", SkinType.fromValue(result[2]))
        ));
    }

    public final void getSkinTypes(GetSkinTypesCallback getSkinTypesCallback) {
        Objects.requireNonNull(getSkinTypesCallback, "callback can't be null");
        GetSkinTypesCallback uh = dispatchUncaughtException(GetSkinTypesCallback.class, getSkinTypesCallback);
        Log.d("SkinCare", "[getSkinTypes] start");
        Disposable disposable = Single.defer(() -> getSkinTypes())
                .subscribeOn(serialScheduler)
                .observeOn(mainThread())
                .subscribe(skinTypes -> onSkinTypesSuccess(uh, skinTypes),
                        err -> onSkinTypesError(uh, err)
                );
        PerfectLib.taskDisposables.add(disposable);
    }

    private static void onSkinTypesSuccess(GetSkinTypesCallback uh, ImmutableList<SkinTypeAnalysisData> skinTypes) {
        Log.d("SkinCare", "[getSkinTypes] succeeded");
        uh.onSuccess(skinTypes);
    }

    private static void onSkinTypesError(GetSkinTypesCallback uh, Throwable e) {
        Log.e("SkinCare", "[getSkinTypes] failed", e);
        uh.onFailure(e);
    }

    private static Bitmap getSkinTypeImage(SkinCare skinCare) {
        {
            // Draws the single skin_type feature on a copy of the cached image. Unlike
            // buildAnalyzedImage it checks neither the license nor analyzedFeatures, only the
            // bitmap.
            final String skinTypeFeature = "skin_type";
            final String[] features = {skinTypeFeature};
            skinCare.checkBitmapValid();
            Bitmap res;
            {
                Bitmap canvas = copyBitmap(skinCare.cachedBitmap);
                CImageBuffer imageBuffer = lockAndSwap(canvas);
                try {
                    boolean result = skinCare.skinCareAI.ShowSylaRexAIResult(imageBuffer, features);
                    checkState(result, "get analyzed image failed");
                } finally {
                    unlockAndSwap(imageBuffer);
                }
                blendDeveloperMode(canvas);
                res = canvas;
            }
            return res;
        }
    }

    public final void getSkinTypeAnalyzedImage(GetSkinTypeAnalyzedImageCallback callback) {
        Objects.requireNonNull(callback, "callback can't be null");
        GetSkinTypeAnalyzedImageCallback uh = dispatchUncaughtException(GetSkinTypeAnalyzedImageCallback.class, callback);

        Log.d("SkinCare", "[getSkinTypeAnalyzedImage] start");
        Disposable disposable = Single.fromCallable(() -> getSkinTypeImage(this))
                .subscribeOn(serialScheduler)
                .observeOn(mainThread())
                .subscribe(img -> onSkinTypeImageSuccess(uh, img),
                        err -> onSkinTypeImageError(uh, err)
                );
        PerfectLib.taskDisposables.add(disposable);
    }

    private static void onSkinTypeImageSuccess(GetSkinTypeAnalyzedImageCallback uh, Bitmap img) {
        Log.d("SkinCare", "[getSkinTypeAnalyzedImage] succeeded");
        uh.onSuccess(img);
    }

    private static void onSkinTypeImageError(GetSkinTypeAnalyzedImageCallback uh, Throwable e) {
        Log.e("SkinCare", "[getSkinTypeAnalyzedImage] failed", e);
        uh.onFailure(e);
    }

    /**
     * The list as fetched, not filtered by loadModels; the task methods still reject features that
     * have no model.
     */
    public final List<String> getAvailableFeatures() {
        return availableFeatures;
    }

    /**
     * Only resume and pause are forwarded to livePreview; the other lifecycle calls just enforce
     * the main thread.
     */
    public final void onCreated() {
        Threads.assertMainThread();
    }

    public final void onResumed() {
        Threads.assertMainThread();
        livePreview.onResume();
    }

    public final void onPaused() {
        Threads.assertMainThread();
        livePreview.onPause();
    }

    public final void onStarted() {
        Threads.assertMainThread();
    }

    public final void onStopped() {
        Threads.assertMainThread();
    }

    @Override
    public final void onCameraOpened(
            boolean useFrontCamera,
            int cameraOrientation,
            int deviceRotation,
            int previewRotation
    ) {
        // Called on a camera worker thread. The frame thread reads the geometry stored here for
        // mirroring and rotation, and setFaceDetectPose checks it for the front camera.
        Threads.assertWorkerThread();
        livePreview.onCameraOpened(
                useFrontCamera,
                cameraOrientation,
                deviceRotation,
                previewRotation
        );
        livePreview.applyOnPreview();
    }

    @Override
    public final void sendCameraBuffer(CameraFrame data) {
        Threads.assertWorkerThread();
        // Wraps the camera data in a Frame with timestamp -1. The same frame object goes to the
        // frame thread and then to the renderer.
        FrameProcessingThread.Frame frame = new FrameProcessingThread.Frame();
        frame.data = data.data;
        frame.width = data.width;
        frame.height = data.height;
        frame.timestamp = -1;
        frame.needToResetTracking = data.needToResetTracking;
        {
            frameThread.sendNewFrame(frame);
        }
        smoothRenderer.render(frame, developerMode);
    }

    public final void onDestroyed() {
        Threads.assertMainThread();
        // The frame thread is stopped first. The release of cachedBitmap is queued on the serial
        // scheduler, so it runs after every task already queued, and tasks queued later fail
        // checkBitmapValid. A release error is only logged.
        frameThread.quit();
        Completable.fromAction(() -> recycleCachedBitmap(this))
                .subscribeOn(serialScheduler)
                .subscribe(new CallbackCompletableObserver(throwable -> onReleaseError(), Functions.EMPTY_ACTION));
    }

    private static void onReleaseError() {
        Log.e("SkinCare", "release originalPicture failed");
    }

    /**
     * @param pose not {@code null}
     */
    public final void setFaceDetectPose(FaceDetectPose pose) {
        Objects.requireNonNull(pose, "pose can't be null");
        int intPose;
        // Example: on the front camera LEFT sends RIGHT's ordinal 2, on the back camera LEFT sends
        // 1, and FRONTAL sends 0 on either.
        if (livePreview.isFrontCamera()) {
            // Swap left and right for the front camera.
            if (pose == FaceDetectPose.LEFT) {
                intPose = FaceDetectPose.RIGHT.ordinal();
            } else if (pose == FaceDetectPose.RIGHT) {
                intPose = FaceDetectPose.LEFT.ordinal();
            } else {
                intPose = pose.ordinal();
            }
        } else {
            intPose = pose.ordinal();
        }
        skinCareAI.SetPoseModeAndThreshold(intPose);
    }

    /**
     * Analyzes a copy of {@code bitmap}; with HD features the server analysis runs afterwards.
     */
    public final void setImage(
            Bitmap bitmap,
            SetImageCallback setImageCallback
    ) {
        Objects.requireNonNull(bitmap, "image can't be null");
        Objects.requireNonNull(setImageCallback, "callback can't be null");
        SetImageCallback uh = dispatchUncaughtException(SetImageCallback.class, setImageCallback);
        Log.d("SkinCare", "[setImage] start");
        // The copy and analysis happen in setCachedImage when the chain runs on the serial thread.
        Completable completable = Completable.fromAction(() -> setCachedImage(this, bitmap));
        Completable hdCompletable;
        // The HD server step is decided now, on the calling thread, by asking the engine for the
        // server key count and list. If either query fails, only the local analysis runs and
        // setImage can still succeed.
        if (featureHD) {
            int[] amount = new int[1];
            if (skinCareAI.GetSkinHDFeatureServerKeyAmount(amount)){
                String[] names = new String[amount[0]];
                if (skinCareAI.GetSkinHDFeatureServerKeyList(names)) {
                    ArrayList<String> serverKeys = new ArrayList<>(asList(names));
                    // Deferred, so runSkinCareHD reads faceAlignData and cachedBitmap only after
                    // setCachedImage has replaced them.
                    hdCompletable = Completable.defer(() -> runSkinCareHD(SkinCare.this, serverKeys));
                } else {
                    Log.d("SkinCare", "[runSkinCareHD] GetSkinHDFeatureServerFeatureNameList failed");
                    hdCompletable = Completable.complete();
                }
            } else {
                Log.d("SkinCare", "[runSkinCareHD] GetSkinHDFeatureServerKeyAmount failed");
                hdCompletable = Completable.complete();
            }
        } else {
            hdCompletable = Completable.complete();
        }
        // andThen starts the HD step only after the local analysis succeeds; an analysis failure
        // reaches onFailure and skips the server.
        Disposable disposable = completable.andThen(hdCompletable)
                .subscribeOn(serialScheduler)
                .observeOn(mainThread())
                .subscribe(
                        () -> onSetImageSuccess(uh),
                        (e) -> onSetImageError(uh, e)
                );
        PerfectLib.taskDisposables.add(disposable);
    }

    private static Completable runSkinCareHD(SkinCare skinCare, List<String> serverKeys) {
        // The engine fills this list, through the one-element holder, with face points from the
        // current alignment data. If that fails, the server step is skipped and the chain
        // completes normally.
        Object[] featurePointsHolder = new Object[1];
        ArrayList<PointF> featurePoints = new ArrayList<>();
        featurePointsHolder[0] = featurePoints;
        if (!skinCare.skinCareAI.GetFeaturePoints(skinCare.faceAlignData, featurePointsHolder)) {
            Log.d("SkinCare", "[runSkinCareHD] GetFeaturePoints failed");
            return Completable.complete();
        }
        // Each server result goes through handleHDResult. An error from the client fails setImage.
        return YceApiClient.runSkinCareHD(serverKeys, skinCare.cachedBitmap, featurePoints)
                .flatMapCompletable(result -> handleHDResult(skinCare, result));
    }

    private static Completable handleHDResult(SkinCare skinCare, YceApiClient.RunSkinCareHDResult result) {
        // Without a URL all four HD flags stay false, so those features stay out of reports.
        if (result.resultURL == null) {
            return Completable.complete();
        }
        Log.d("SkinCare", "[runSkinCareHD] Result URL: " + result.resultURL);
        // processHDResult catches its own exceptions, so download or parse problems never fail
        // setImage.
        return Completable.fromAction(() -> skinCare.processHDResult(result));
    }

    /**
     * Downloads and unzips the server result, then passes the wrinkle, pore, acne and texture results to the engine.
     */
    public final void processHDResult(YceApiClient.RunSkinCareHDResult result) {
        Log.d("SkinCare", "processHDResult: Starting processing for URL: " + result.resultURL);
        try {
            // A URL whose connection is not an HttpURLConnection makes the cast throw
            // ClassCastException, which the outer catch logs like any other failure.
            URLConnection connection = new URL(result.resultURL).openConnection();
            ConnectionHook.onOpen(connection);
            HttpURLConnection httpConnection = (HttpURLConnection) connection;
            try {
            httpConnection.setRequestMethod("GET");
            // Allows 15 s for connecting and 15 s for each read; a timeout throws and ends
            // processing through the outer catch.
            httpConnection.setConnectTimeout(15000);
            httpConnection.setReadTimeout(15000);
            int responseCode = httpConnection.getResponseCode();
            // Any status other than 200 returns after logging, and finally still disconnects.
            if (responseCode != 200) {
                Log.e("SkinCare", "processHDResult: Download failed, code: " + responseCode);
                return;
            }
            File cacheDir = PfCommons.getApplicationContext().getCacheDir();
            // The previous download folder is removed before writing, and the unzip folder below
            // likewise, so files from an earlier result can't mix with this one.
            File downloadDir = new File(cacheDir, "sylarexResult_download");
            if (downloadDir.exists()) {
                FileUtils.deleteRecursive(downloadDir);
            }
            downloadDir.mkdirs();
            File zipFile = new File(downloadDir, "result.zip");
            try (InputStream inputStream = httpConnection.getInputStream();
                 FileOutputStream outputStream = new FileOutputStream(zipFile)) {
                // Copies the body in 4096-byte chunks until end of stream. try-with-resources
                // closes both streams before unzipping starts.
                byte[] buffer = new byte[4096];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
            }
            Log.d("SkinCare", "processHDResult: Download completed, file saved at: " + zipFile.getAbsolutePath());

            File unzipDir = new File(cacheDir, "sylarexResult");
            if (unzipDir.exists()) {
                FileUtils.deleteRecursive(unzipDir);
            }
            UnzipHelper.unzip(zipFile, unzipDir);
            // The archive must contain a top-level "sylarexResult" folder. Every result file
            // below is looked up inside it.
            File resultDir = new File(unzipDir, "sylarexResult");
            Log.d("SkinCare", "processHDResult: Unzip succeeded");

            // Each result type below is independent: a missing or unreadable file only skips that
            // type and leaves its flag false. An exception inside one type, though, ends the whole
            // method and skips the types after it.
            Map<String, Object> wrinkleInfo = YceApiClient.parseJSON(new File(resultDir, "wrinkle_info.json").getAbsolutePath());
            if (wrinkleInfo != null) {
                // Seven wrinkle images are read, wrinkle_output0.png to wrinkle_output6.png. Any
                // that fail to decode are passed to the engine as null buffers, so the wrinkle
                // step runs whenever the JSON parses.
                Bitmap[] wrinkleBitmaps = new Bitmap[7];
                for (int i = 0; i < wrinkleBitmaps.length; i++) {
                    wrinkleBitmaps[i] = BitmapFactory.decodeFile(
                            new File(resultDir, "wrinkle_output" + i + ".png").getAbsolutePath());
                }
                // The original image is locked together with the wrinkle images. finally unlocks
                // every locked buffer and skips the null slots.
                CImageBuffer imageBuffer = lockAndSwap(cachedBitmap);
                CImageBuffer[] wrinkleBuffers = new CImageBuffer[wrinkleBitmaps.length];
                for (int i = 0; i < wrinkleBitmaps.length; i++) {
                    wrinkleBuffers[i] = wrinkleBitmaps[i] != null ? lockAndSwap(wrinkleBitmaps[i]) : null;
                }
                try {
                    if (skinCareAI.SetHDWrinkleImageToEngineFromServerResult(imageBuffer, wrinkleBuffers[0],
                            wrinkleBuffers[1], wrinkleBuffers[2], wrinkleBuffers[3], wrinkleBuffers[4],
                            wrinkleBuffers[5], wrinkleBuffers[6], wrinkleInfo, faceAlignData,
                            cachedBitmap.getWidth(), cachedBitmap.getHeight())) {
                        // The flag changes only when the engine accepts the result; a false return
                        // just reaches the log line below.
                        wrinkleAnalyzed = true;
                    }
                    Log.d("SkinCare", "processHDResult: Wrinkle info processed");
                } finally {
                    unlockAndSwap(imageBuffer);
                    for (CImageBuffer wrinkleBuffer : wrinkleBuffers) {
                        if (wrinkleBuffer != null) {
                            unlockAndSwap(wrinkleBuffer);
                        }
                    }
                }
            }

            // Pore needs only its one image.
            Bitmap poreBitmap = BitmapFactory.decodeFile(new File(resultDir, "pore_output.png").getAbsolutePath());
            if (poreBitmap != null) {
                CImageBuffer poreBuffer = lockAndSwap(poreBitmap);
                try {
                    if (skinCareAI.SetHDPoreImageToEngineFromServerResult(poreBuffer, faceAlignData,
                            cachedBitmap.getWidth(), cachedBitmap.getHeight())) {
                        poreAnalyzed = true;
                    }
                    Log.d("SkinCare", "processHDResult: Pore result processed");
                } finally {
                    unlockAndSwap(poreBuffer);
                }
            }

            Bitmap acneBitmap = BitmapFactory.decodeFile(new File(resultDir, "acne_output.png").getAbsolutePath());
            Bitmap acneInfectedBitmap = BitmapFactory.decodeFile(new File(resultDir, "acne_infected_output.png").getAbsolutePath());
            // Acne needs both images; if either fails to decode, acne stays pending.
            if (acneBitmap != null && acneInfectedBitmap != null) {
                CImageBuffer acneBuffer = lockAndSwap(acneBitmap);
                CImageBuffer acneInfectedBuffer = lockAndSwap(acneInfectedBitmap);
                try {
                    if (skinCareAI.SetHDAcneImageToEngineFromServerResult(acneBuffer, acneInfectedBuffer, faceAlignData,
                            cachedBitmap.getWidth(), cachedBitmap.getHeight())) {
                        acneAnalyzed = true;
                    }
                    Log.d("SkinCare", "processHDResult: Acne result processed");
                } finally {
                    unlockAndSwap(acneBuffer);
                    unlockAndSwap(acneInfectedBuffer);
                }
            }

            Bitmap textureBitmap = BitmapFactory.decodeFile(new File(resultDir, "texture_output.png").getAbsolutePath());
            Map<String, Object> textureInfo = YceApiClient.parseJSON(new File(resultDir, "texture_info.json").getAbsolutePath());
            if (textureBitmap != null && textureInfo != null) {
                // A numeric scores value is used as it is; anything else becomes 0. Example:
                // scores 72 gives 72.0, while a string "72" or a missing key gives 0.0.
                Object scores = textureInfo.get("scores");
                float score = scores instanceof Number ? ((Number) scores).floatValue() : 0.0F;
                CImageBuffer textureBuffer = lockAndSwap(textureBitmap);
                try {
                    if (skinCareAI.SetHDTextureImageToEngineFromServerResult(textureBuffer, faceAlignData,
                            cachedBitmap.getWidth(), cachedBitmap.getHeight(), score)) {
                        textureAnalyzed = true;
                    }
                    Log.d("SkinCare", "processHDResult: Texture result processed");
                } finally {
                    unlockAndSwap(textureBuffer);
                }
            }
            Log.d("SkinCare", "processHDResult: All results processed successfully");
            } finally {
                // Disconnects on every path out of the inner try, including the early return on a
                // bad status.
                httpConnection.disconnect();
            }
        } catch (Exception e) {
            // Failures are logged and not rethrown, so the caller sees normal completion.
            Log.e("SkinCare", "processHDResult: Exception during processing", e);
        }
    }

    private static void recycleCachedBitmap(SkinCare skinCare) {
        // Setting the field to null after recycling makes checkBitmapValid reject later tasks.
        if (skinCare.cachedBitmap != null) {
            skinCare.cachedBitmap.recycle();
            skinCare.cachedBitmap = null;
        }
    }

    private static void setCachedImage(SkinCare skinCare, Bitmap bitmap) {
        // The previous copy is recycled unless that has already happened.
        if (skinCare.cachedBitmap != null && !skinCare.cachedBitmap.isRecycled()) {
            skinCare.cachedBitmap.recycle();
        }
        skinCare.cachedBitmap = copyBitmap(bitmap);

        // Reset
        skinCare.analyzedFeatures.clear();
        // All per-image state is cleared before the engine reset and analysis, so a failed
        // analysis leaves no reports or HD flags from the previous image.
        skinCare.faceAlignData = null;
        skinCare.acneAnalyzed = false;
        skinCare.textureAnalyzed = false;
        skinCare.wrinkleAnalyzed = false;
        skinCare.poreAnalyzed = false;

        {
            // The engine's own analysis state is reset before the new image is analyzed; a false
            // return fails setImage.
            boolean result = skinCare.skinCareAI.ResetSylaRex();
            checkState(result, "reset skin analysis failed");
        }
        CImageBuffer frame = lockAndSwap(skinCare.cachedBitmap);
        try {
            // The engine fills this new alignment object and the three quality codes.
            skinCare.faceAlignData = new SkinCareFaceAlignData();
            int[] quality = new int[3];
            if (!skinCare.skinCareAI.AnalyzeSkinCareImage(frame, skinCare.faceAlignData, quality, true)) {
                List<String> errorInfo = new ArrayList<>();

                // On failure, each code is compared with its accepted values: face area must be 3,
                // frontal must be 2, and lighting must be 2 or 3. Example: codes {3, 1, 4} give
                // the message "Bad face frontal, lighting quality". If all three codes are
                // acceptable but analysis still failed, the message is "Bad quality".
                if (quality[0] != 3) {
                    Log.e("SkinCare", "bad face area quality=" + quality[0]);
                    errorInfo.add(" face area");
                }

                if (quality[1] != 2) {
                    Log.e("SkinCare", "bad face frontal quality=" + quality[1]);
                    errorInfo.add(" face frontal");
                }

                if (quality[2] != 2 && quality[2] != 3) {
                    Log.e("SkinCare", "bad lighting quality=" + quality[2]);
                    errorInfo.add(" lighting");
                }

                String errorMsg = "Bad" + on(',').join(errorInfo) + " quality";
                throw new IllegalStateException("Analyze image failed. " + errorMsg);
            }
        } finally {
            // Unlocked whether the analysis passed or threw.
            unlockAndSwap(frame);
        }
    }

    private static void onSetImageSuccess(SetImageCallback uh) {
        Log.d("SkinCare", "[setImage] succeeded");
        uh.onSuccess();
    }

    private static void onSetImageError(SetImageCallback uh, Throwable e) {
        Log.e("SkinCare", "[setImage] failed", e);
        uh.onFailure(e);
    }

    public final void setSylaRexCallback(SylaRexCallback callback) {
        // The frame thread uses the new callback from its next frame on; null stops the quality
        // reports.
        Threads.assertMainThread();
        frameThread.setAnalysisCallback(callback);
    }

    private static void onHDImageError(GetAnalyzedHDImageCallback uh, Throwable e) {
        Log.e("SkinCare", "[getAnalyzedHDImage] failed", e);
        uh.onFailure(e);
    }

    private static void onHDImageSuccess(GetAnalyzedHDImageCallback uh, Bitmap res) {
        Log.d("SkinCare", "[getAnalyzedHDImage] succeeded");
        uh.onSuccess(res);
    }

    public final void getAnalyzedHDImage(
            String feature,
            GetAnalyzedHDImageCallback getAnalyzedHDImageCallback
    ) {
        Objects.requireNonNull(feature, "features can't be null");
        Objects.requireNonNull(getAnalyzedHDImageCallback, "callback can't be null");

        GetAnalyzedHDImageCallback uh = dispatchUncaughtException(GetAnalyzedHDImageCallback.class, getAnalyzedHDImageCallback);
        Log.d("SkinCare", "[getAnalyzedHDImage] start");
        Disposable disposable = Single.fromCallable(() -> SkinCare.getHDFeatureImage(SkinCare.this, feature))
                .subscribeOn(serialScheduler)
                .observeOn(mainThread())
                .subscribe(
                        img -> onHDImageSuccess(uh, img),
                        err -> onHDImageError(uh, err)
                );
        PerfectLib.taskDisposables.add(disposable);
    }

    private static Bitmap getHDFeatureImage(SkinCare skinCare, String feature) {
        Bitmap res;

        // Single-feature version of the checks in buildAnalyzedImage.
        if (skinCare.availableFeatures.contains(feature) && skinCare.supportedFeatures.contains(feature)) {
            // all requested features are supported
        } else {
            throw new IllegalArgumentException("Contains unsupported feature.");
        }

        if (skinCare.analyzedFeatures.contains(feature)) {
            //  all requested features are analyzed.
        } else {
            throw new IllegalArgumentException("Contains feature that didn't be analyzed yet.");
        }

        final int API_SIZE_LIMIT = 50;
        // A server HD feature whose result hasn't been applied is filtered out here. The array is
        // then empty, and the engine is called with null instead of a feature name.
        String[] featuresv2 = Observable.fromIterable(Collections.singletonList(feature))
                .take(API_SIZE_LIMIT) // There is a limit for engine operation.
                .filter(f -> isHDFeatureDone(skinCare, f))
                .to(array(String[].class));

        skinCare.checkBitmapValid();
        {
            Bitmap canvas = copyBitmap(skinCare.cachedBitmap);
            CImageBuffer imageBuffer = lockAndSwap(canvas);
            try {
                String firstFeature = featuresv2.length > 0 ? featuresv2[0] : null;
                boolean result = skinCare.skinCareAI.ShowHDSylaRexAIResult(imageBuffer, firstFeature);
                checkState(result, "get analyzed image failed");
            } finally {
                unlockAndSwap(imageBuffer);
            }
            blendDeveloperMode(canvas);
            res = canvas;
        }
        return res;
    }

    /**
     * Gives the package the same one-thread executor; work submitted to it is ordered with all
     * SkinCare tasks.
     */
    static ExecutorService getExecutor() {
        return serialExecutor;
    }

    private static ExecutorService createSerialExecutor() {
        // One core thread, so tasks run one after another in submission order. The thread may exit
        // after 5 s idle and is recreated for the next task. The keep-alive time is set before
        // allowCoreThreadTimeOut, which rejects a zero keep-alive time.
        ThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1,
                NamedThreadFactory.withName("SkinCareSerialExecutor"));
        executor.setKeepAliveTime(5L, TimeUnit.SECONDS);
        executor.setMaximumPoolSize(1);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * While set, it receives a quality check for each frame the frame thread processes. The call
     * is handed to PfCommons.post rather than made directly on the frame thread.
     */
    @FunctionalInterface
    @Keep
    @KeepPublicClassMembers
    public interface SylaRexCallback {
        void onAnalyze(SkinCareQualityCheck skinCareQualityCheck);
    }

    /**
     * onSuccess gets three entries, in the order full face, T-zone, U-zone.
     */
    @Keep
    @KeepPublicClassMembers
    public interface GetSkinTypesCallback {
        void onSuccess(List<SkinTypeAnalysisData> skinTypes);

        void onFailure(Throwable e);
    }

    /**
     * onSuccess gets a copy of the image with the skin_type feature drawn.
     */
    @Keep
    @KeepPublicClassMembers
    public interface GetSkinTypeAnalyzedImageCallback {
        void onSuccess(Bitmap img);

        void onFailure(Throwable e);
    }

    /**
     * onSuccess gets one entry per reported feature, in request order after duplicates are
     * removed, with test config overrides applied. Pending server HD features are missing from it.
     */
    @Keep
    @KeepPublicClassMembers
    public interface GetReportsCallback {
        void onSuccess(List<SylaRexData> reports) throws Exception;

        void onFailure(Throwable e);
    }

    /**
     * onSuccess gets a copy of the image with the single HD feature drawn.
     */
    @Keep
    @KeepPublicClassMembers
    public interface GetAnalyzedHDImageCallback {
        void onSuccess(Bitmap img);

        void onFailure(Throwable e);
    }

    @Keep
    @KeepPublicClassMembers
    public interface GetAnalyzedImageCallback {
        /**
         * @param img nonnull
         */
        void onSuccess(Bitmap img);

        void onFailure(Throwable e);
    }

    /**
     * The map is keyed by feature name and can lack features whose mask failed.
     */
    @Keep
    @KeepPublicClassMembers
    public interface GetAnalyzedImageMasksCallback {
        void onSuccess(Map<String, Bitmap> result);

        void onFailure(Throwable e);
    }

    /**
     * onSuccess also receives UNKNOWN when detection failed or timed out; onFailure is used for a
     * missing license or image.
     */
    @Keep
    @KeepPublicClassMembers
    public interface GetFitzpatrickScaleTypeCallback {
        void onSuccess(FitzpatrickScale scaleType);

        void onFailure(Throwable e);
    }

    @Keep
    @KeepPublicClassMembers
    public interface GetOverallScoreCallback {
        /**
         * @param score     The overall score, or -1 if there is no report yet.
         * @param skinAge   The skin age value, or -1 if there is no report yet.
         */
        void onSuccess(int score, int skinAge);

        void onFailure(Throwable e);
    }

    /**
     * onSuccess comes after the local analysis and, in HD mode, after the server step has finished
     * or been skipped.
     */
    @Keep
    @KeepPublicClassMembers
    public interface SetImageCallback {
        void onSuccess();

        void onFailure(Throwable e);
    }

    /**
     * onFailure receives license, module, network and model loading errors.
     */
    @Keep
    @KeepPublicClassMembers
    public interface CreateCallback {
        /**
         * @param skinCare nonnull
         */
        void onSuccess(SkinCare skinCare);

        void onFailure(Throwable e);
    }

    /**
     * The face detect position of the camera.
     */
    @Keep
    @KeepPublicClassMembers
    public enum FaceDetectPose {
        /**
         * setFaceDetectPose sends the ordinals 0, 1 and 2 of these constants to the engine, so
         * reordering them changes the engine input.
         */
        FRONTAL,
        /**
         * The face turns left.
         */
        LEFT,
        /**
         * The face turns right.
         */
        RIGHT
    }

}
