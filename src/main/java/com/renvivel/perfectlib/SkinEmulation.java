/*
 * Builds a skin-emulation engine around a native CUISkinCareAI instance, so a caller can render
 * removal effects such as wrinkle, pore and spot removal on a still image, and it also feeds live
 * camera frames to a processing thread. Creation is asynchronous: create checks the license on the
 * calling thread and gets cached or fresh feature info. The constructor then loads the live,
 * still-image, bad-lighting and per-feature emulation models in turn. After setImage has analyzed
 * and cached a copy of a bitmap, each getEmulationImage call copies that cache and runs the native
 * removal on the copy, so results never build on one another. Still-image work runs on one shared
 * scheduler and results arrive on the main thread; onDestroyed stops the frame thread and recycles
 * the cached bitmap.
 */
package com.renvivel.perfectlib;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepClassMembers;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.PfCommons;
import com.renvivel.common.PfCommonsJni;
import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.io.IO;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.reflect.Proxies;
import com.renvivel.common.utility.Bitmaps;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.common.utility.Unchecked;
import com.renvivel.perfectlib.core.FrameProcessingThread;
import com.renvivel.perfectlib.core.ImageBufferBridge;
import com.renvivel.perfectlib.core.LivePreviewHelper;
import com.renvivel.perfectlib.core.VenusModel;
import com.renvivel.perfectlib.developermode.WatermarkBlender;
import com.renvivel.perfectlib.exceptions.ModuleLoadFailedException;
import com.renvivel.perfectlib.internal.InternalErrorRetriever;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.jniproxy.CImageBuffer;
import com.renvivel.perfectlib.jniproxy.CUISkinCareAI;
import com.renvivel.perfectlib.jniproxy.SkinCareFaceAlignData;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.skincare3.FeatureInfoRequest;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.skincare3.FeatureInfoResponse;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.reflect.TypeToken;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Implements CameraOperator so a camera source can push frames and camera-open events. The
 * lifecycle methods assert the main thread and the camera methods assert a worker thread.
 */
@Keep
@KeepPublicClassMembers
public final class SkinEmulation implements CameraOperator
{
    private static final String LOG_TAG = "SkinEmulation";

    /**
     * Owned copy of the last image given to setImage. analyzeImage recycles the previous copy
     * before replacing it, and releaseBitmap recycles and clears it. getEmulationResult never
     * draws on it directly, only on a copy.
     */
    @Nullable
    private Bitmap cachedBitmap;

    /**
     * Receives the outcome of create on the main thread: either a fully constructed instance or
     * the error that stopped construction.
     */
    @Keep
    @KeepPublicClassMembers
    public interface CreateCallback
    {
        void onSuccess(@NonNull SkinEmulation skinEmulation);

        void onFailure(@NonNull Throwable error);

    }

    /**
     * Shared scheduler over SkinCare's executor. Image analysis, emulation rendering and bitmap
     * release all run on it, so cachedBitmap and faceAlignData are touched from that executor
     * rather than from the main thread.
     */
    private static final Scheduler scheduler = Schedulers.from(SkinCare.getExecutor());

    @NonNull
    private final CUISkinCareAI skinCareAI;
    /**
     * Alignment filled in by the native analysis in analyzeImage. It is set to null at the start
     * of each analysis and again if the analysis throws, and is passed as it stands to
     * GetSkinEmulationResult.
     */
    @Nullable
    private SkinCareFaceAlignData faceAlignData;

    @NonNull
    private final SkinCare.SkinCareFrameProcessingThread frameProcessingThread;
    @NonNull
    private final SkinCare.SkinSmoothRenderer skinSmoothRenderer;

    /**
     * True only when the feature info listed at least one emulation feature; getEmulationResult
     * refuses to run otherwise.
     */
    private final boolean emulationEnabled;
    /**
     * Expanded emulation keys exposed through getAvailableFeatures, computed from the same input
     * as supportedFeatures.
     */
    @NonNull
    private final Set<String> availableFeatures;
    /**
     * Expanded keys returned by loadModels; areFeaturesSupported checks the keys of each emulation
     * request against this set.
     */
    @NonNull
    private final Set<String> supportedFeatures;
    /**
     * Set from the developer-mode flag and passed to the live renderer with every camera frame.
     */
    private final boolean isMirrored;
    /**
     * Shared with the frame processing thread; camera-open, resume and pause events are forwarded
     * to it.
     */
    @NonNull
    private final LivePreviewHelper livePreviewHelper;

    /**
     * Order matters here: each model version must be queried from the native side before its path
     * can be resolved and set, and loadModels runs only after the base models and quality settings
     * are in place. Any failure inside the try block is logged and rethrown as
     * ModuleLoadFailedException, so the constructor either completes or throws.
     */
    private SkinEmulation(boolean isDeveloperMode, boolean emulationEnabled, @NonNull Set<String> supportedFeatures)
    {


        this.isMirrored = isDeveloperMode;
        this.emulationEnabled = emulationEnabled;
        // The input holds server feature names, which expandFeatures maps to emulation keys; for
        // example, wrinkleRemoval becomes wrinkleLowerFace, wrinkleForehead and wrinkleAroundEyes,
        // and unknown names are dropped.
        this.availableFeatures = expandFeatures(supportedFeatures);


        // The native library file is located by name inside the app's native library directory.
        skinCareAI = new CUISkinCareAI(IO.makeDirPrefix(PfCommonsJni.getNativeLibraryPath()) + "libvenus_skincare.so");
        Context context = PfCommons.getApplicationContext();
        PerfectLib.ModelPath modelPath = PerfectLib.configuration.modelPath;
        try
        {


            // for live preview

            String[] latestLiveModelVersions = new String[2];
            // The live pipeline reports two versions: index 0 selects the Davinci model and index
            // 1 the Venus model, which give the two paths below.
            Preconditions.checkState(skinCareAI.GetInternalModelVersionLive(latestLiveModelVersions));
            Log.d(LOG_TAG, "internal model versions (live)=" + Arrays.toString(latestLiveModelVersions));

            // Each model path is resolved from bundled assets when modelPath.isAssets is set,
            // using a file-name prefix, the reported version and an extension; otherwise it comes
            // from the configured directory using the version alone. The same pattern repeats for
            // every model in this class.
            String latestLiveDavinciModelPath = modelPath.isAssets ? VenusModel.Assets.getPath(context, modelPath.path,
                    new VenusModel.Assets("YMK_Davinci_", ".mnn", latestLiveModelVersions[0])) : VenusModel.Files.getPath(modelPath.path,
                    new VenusModel.Files(latestLiveModelVersions[0]));
            String latestLiveVenusModelPath = modelPath.isAssets ? VenusModel.Assets.getPath(context, modelPath.path,
                    new VenusModel.Assets("YMK_Venus_", ".mnn", latestLiveModelVersions[1])) : VenusModel.Files.getPath(modelPath.path,
                    new VenusModel.Files(latestLiveModelVersions[1]));

            long startTimeNano = System.nanoTime();
            Preconditions.checkState(skinCareAI.SetInternalModelPathsLive(latestLiveDavinciModelPath, latestLiveVenusModelPath));
            Log.d(LOG_TAG, "SetInternalModelPathsLive in " + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTimeNano) + " ms");
            // A true result from setting the paths is not taken as proof of loading; the separate
            // loaded check must also pass.
            Preconditions.checkState(skinCareAI.IsModelLoadedLive());

            // The still-image models have their own version pair, with the same Davinci and Venus
            // index layout as the live ones.
            String[] latestModelVersions = new String[2];
            Preconditions.checkState(skinCareAI.GetInternalModelVersion(latestModelVersions));
            Log.d(LOG_TAG, "internal model versions=" + Arrays.toString(latestModelVersions));

            String latestDavinciModelPath = modelPath.isAssets ? VenusModel.Assets.getPath(context, modelPath.path,
                    new VenusModel.Assets("YMK_Davinci_", ".mnn", latestModelVersions[0])) : VenusModel.Files.getPath(modelPath.path,
                    new VenusModel.Files(latestModelVersions[0]));
            String latestVenusModelPath = modelPath.isAssets ? VenusModel.Assets.getPath(context, modelPath.path,
                    new VenusModel.Assets("YMK_Venus_", ".mnn", latestModelVersions[1])) : VenusModel.Files.getPath(modelPath.path,
                    new VenusModel.Files(latestModelVersions[1]));

            startTimeNano = System.nanoTime();
            Preconditions.checkState(skinCareAI.SetInternalModelPaths(latestDavinciModelPath, latestVenusModelPath));
            Log.d(LOG_TAG, "SetInternalModelPaths in " + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTimeNano) + " ms");
            Preconditions.checkState(skinCareAI.IsModelLoaded());

            // for bad lighting detection

            String[] latestModelPaths = new String[3];
            // Three bad-lighting versions come back in the order backlight, exposure, uneven
            // lighting, matching the argument order of SetBadLightingModelPath.
            Preconditions.checkState(skinCareAI.GetBadLightingModelVersion(latestModelPaths));
            Log.d(LOG_TAG, "bad lighting model versions=" + Arrays.toString(latestModelPaths));

            String backlightPath = modelPath.isAssets ? VenusModel.Assets.getPath(context, modelPath.path,
                    new VenusModel.Assets("backlighting_net_", ".bin", latestModelPaths[0]))
                    : VenusModel.Files.getPath(modelPath.path, new VenusModel.Files(latestModelPaths[0]));
            String exposurePath = modelPath.isAssets ? VenusModel.Assets.getPath(context, modelPath.path,
                    new VenusModel.Assets("exposure_net_", ".bin", latestModelPaths[1]))
                    : VenusModel.Files.getPath(modelPath.path, new VenusModel.Files(latestModelPaths[1]));
            String unevenLightingPath = modelPath.isAssets ? VenusModel.Assets.getPath(context, modelPath.path,
                    new VenusModel.Assets("uneven_lighting_net_", ".bin", latestModelPaths[2]))
                    : VenusModel.Files.getPath(modelPath.path, new VenusModel.Files(latestModelPaths[2]));
            startTimeNano = System.nanoTime();
            Preconditions.checkState(skinCareAI.SetBadLightingModelPath(backlightPath, exposurePath, unevenLightingPath));
            Log.d(LOG_TAG, "SetBadLightingModelPath in " + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTimeNano) + " ms");


        }
        catch(Throwable t)
        {
            Log.e(LOG_TAG, "Module load failed", t);
            throw new ModuleLoadFailedException(t);
        }

        // These settings run outside the try block, so a false result here surfaces as
        // IllegalStateException rather than ModuleLoadFailedException. Face detection is limited
        // to one face.
        Preconditions.checkState(skinCareAI.EnableSkinCareFaceQualityCheck(true));
        Preconditions.checkState(skinCareAI.SetIsBadLightingDetectionEnabled(true));
        Preconditions.checkState(skinCareAI.SetMaxDetectedFaceNumber(1));

        // Feature models are loaded after the base models. The returned set holds expanded keys
        // for every requested feature, whether or not that feature loaded a model of its own.
        this.supportedFeatures = loadModels(supportedFeatures);
        livePreviewHelper = new LivePreviewHelper();
        // The frame thread shares the native instance and the preview helper with this object, so
        // live frames and still-image calls go to the same CUISkinCareAI.
        frameProcessingThread = new SkinCare.SkinCareFrameProcessingThread(skinCareAI, livePreviewHelper);
        skinSmoothRenderer = new SkinCare.SkinSmoothRenderer.Nop();
    }

    /**
     * Must be called on the main thread after PerfectLib.init. checkLicense runs synchronously on
     * the calling thread during subscribe. The feature query is subscribed on the io scheduler,
     * and construction runs on whichever thread emits the feature info. Every outcome, including
     * errors passed through InternalErrorRetriever, reaches the callback on the main thread.
     */
    public static void create(@NonNull final CreateCallback createCallback)
    {
        Threads.assertMainThread();

        if( !PerfectLib.isSdkInitialized() )
            throw new IllegalStateException("PerfectLib.init() must be called first.");
        
        Objects.requireNonNull(createCallback, "createCallback can't be null");

        // Deferred so that the cache check and request setup in queryFeatureInfo happen at
        // subscription time on the io scheduler, not when create is called.
        Single<FeatureInfo> queryFeatureInfoSingle = Single.defer(() -> queryFeatureInfo())
                                                           .subscribeOn(Schedulers.io())
                                                           .doOnSuccess(SkinEmulation::onFeatureInfoQueried)
                                                           .doOnError(SkinEmulation::onQueryFailed);

        // Read once here, so the new instance uses the flag as it stood when create was called.
        final boolean isDeveloperMode = PerfectLib.configuration.isDeveloperMode;
        // The caller's callback is wrapped by Proxies.dispatchUncaughtException, and only the
        // wrapper is invoked below.
        final CreateCallback callback = Proxies.dispatchUncaughtException(CreateCallback.class, createCallback);

        Completable.fromAction(SkinEmulation::checkLicense)
              .andThen(queryFeatureInfoSingle)
              .map(featureInfo -> newInstance(isDeveloperMode, featureInfo))
              .doOnSuccess(skinEmulation -> SkinEmulation.onInstanceCreated())
              .doOnError(SkinEmulation::onCreateFailed)
              .onErrorResumeNext(InternalErrorRetriever::onErrorResumeSingle)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(callback::onSuccess, callback::onFailure);
    }

    /**
     * Emulation is enabled exactly when the feature list is non-empty. The list is copied into a
     * HashSet, which collapses duplicates and keeps later changes to featureInfo's list away from
     * the constructor's input.
     */
    public static SkinEmulation newInstance(boolean isDeveloperMode, @NonNull FeatureInfo featureInfo)
    {
        return new SkinEmulation(isDeveloperMode, !featureInfo.emulationFeatures.isEmpty(), new HashSet<>(featureInfo.emulationFeatures));
    }

    /**
     * Builds a duplicate-free set. For example, {"poreRemoval", "rednessRemoval", "unknown"} gives
     * {"pore", "redness"}. Keys absent from featureKeyMap, or mapped to an empty list, add
     * nothing, and an empty input gives an empty set.
     */
    private static Set<String> expandFeatures(@NonNull Set<String> featureKeys)
    {
        ImmutableSet.Builder<String> builder = ImmutableSet.builder();
        for( String key : featureKeys )
        {
            List<String> expandedKeys = featureKeyMap.get(key);
            if( !MoreCollections.isEmpty(expandedKeys) )
            {
                for( String expandedKey : expandedKeys )
                {
                    builder.add(expandedKey);
                }
            }
        }
        return builder.build();
    }

    /**
     * Saves the queried color map and check inventory, then builds the feature info from the preferences.
     */
    public static FeatureInfo parseFeatureInfo(@NonNull RequestTask.Response response)
    {
        // A missing response or result throws NullPointerException with the given message. This
        // method stores only the color map and the check-inventory value; every other field of the
        // returned FeatureInfo is read back from Preferences as it stands.
        final FeatureInfoResponse apiResponse = (FeatureInfoResponse) response.getResult();
        Objects.requireNonNull(apiResponse, "No response from server.");
        final FeatureInfoResponse.Result resultData = apiResponse.result;
        Objects.requireNonNull(resultData, "No result in response.");
        final Map<String, String> colorMap = resultData.featureColor;
        Log.d(LOG_TAG, "[queryFeatureInfo] queried color map=" + colorMap);
        Preferences.saveColorMap(colorMap);

        String Config = resultData.CheckInventory;
        Log.d(LOG_TAG, "[queryFeatureInfo] queried check inventory =" + Config);
        Preferences.saveCheckInventory(Config);

        return new FeatureInfo(Preferences.getFeatureEmulationList(), Preferences.getColorMap(), Preferences.getCheckInventory(),
                Preferences.getFitzpatrickDetection(), Preferences.getSkinTypeDetection(), Preferences.getSkinTypeSensitive(),
                Preferences.getFeatureHD());
    }

    /**
     * Success hook for the background refresh started in queryFeatureInfo. It only logs, because
     * later calls read the stored values from Preferences.
     */
    public static void onFeaturesUpdated()
    {
        Log.d(LOG_TAG, "[queryFeatureInfo] New skin emulation features updated.");
    }

    /**
     * Failure hook for the background refresh. The error is only logged and never reaches the
     * create callback, which has already been given the cached info.
     */
    public static void onFeaturesUpdateFailed(Throwable error)
    {
        Log.e(LOG_TAG, "[queryFeatureInfo] Update skin emulation features failed.", error);
    }

    /**
     * When Preferences already holds a non-empty emulation list, returns that cached info at once
     * while also subscribing to the request to refresh Preferences. With an empty list it returns
     * the request itself, so the caller waits for the server. The scan of the service list logs
     * the features configured for the skincare service.
     */
    public static SingleSource<FeatureInfo> queryFeatureInfo()
    {
        Log.d(LOG_TAG, "[queryFeatureInfo] start");
        // An empty cached list selects the waiting path below.
        final boolean requestNow = Preferences.getFeatureEmulationList().isEmpty();
        final String features = PerfectLib.getSkinCareFeatureList();

        // The JSON feature list is parsed into services, and scanning stops at the first one whose
        // name contains skincare; a list without such a service skips the logging.
        for( ServiceList.Service service : GsonHelper.GSON.<List<ServiceList.Service>>fromJson(features, new TypeToken<List<ServiceList.Service>>()
        {
        }
                .getType()) )
        {
            if( service.serviceName.contains("skincare") )
            {

                SkincareService.SkincareServiceConfig config = SkincareService.getInstance().parseConfig(service);
                Log.d(LOG_TAG, "[queryFeatureInfo] SkinEmulation enabled");
                Log.d(LOG_TAG, "[queryFeatureInfo] Available skin emulation features= " + config.skinEmulation.features);
                break;
            }
        }

        // On each successful response, parseFeatureInfo runs and updates Preferences before
        // producing the FeatureInfo.
        Single<FeatureInfo> s = FeatureInfoRequest.query().map((response) -> parseFeatureInfo(response));
        if( !requestNow )
        {
            // refresh the cached values in the background
            s.subscribe(new ConsumerSingleObserver<FeatureInfo>(t -> onFeaturesUpdated(), (error) -> onFeaturesUpdateFailed(error)));
            Log.d(LOG_TAG, "[queryFeatureInfo] use the cache");
            return Single.just(new FeatureInfo(Preferences.getFeatureEmulationList(), Preferences.getColorMap(), Preferences.getCheckInventory(),
                    Preferences.getFitzpatrickDetection(), Preferences.getSkinTypeDetection(), Preferences.getSkinTypeSensitive(),
                    Preferences.getFeatureHD()));
        }
        else
        {
            Log.d(LOG_TAG, "[queryFeatureInfo] wait for request");
            return s;
        }
    }

    public static void onInstanceCreated()
    {
        Log.d(LOG_TAG, "[createInstance] succeeded");
    }

    public static void onCreateFailed(Throwable error)
    {
        Log.e(LOG_TAG, "[createInstance] failed", error);
    }

    /**
     * Runs before any network work. It throws UnsupportedOperationException when the skin-care
     * functionality is not enabled, and ModuleLoadFailedException when ModuleConfig reports no
     * face tracking support.
     */
    public static void checkLicense()
    {
        if( !PerfectLib.enabledFunctionalities.contains(Functionality.SKIN_CARE) )
        {
            throw new UnsupportedOperationException("Doesn't have a valid license.");
        }
        if( !ModuleConfig.SUPPORT_FACE_TRACKING )
        {
            throw new ModuleLoadFailedException("Module 'PerfectLibFaceTracking' is missing.");
        }
    }

    /**
     * Carries the removal strengths to the native GetSkinEmulationResult call. The fields are not
     * read anywhere in this class; their values reach native code only as part of this object.
     */
    @KeepClassMembers
    public static final class RemovalParameters
    {
        private final int wrinkle_removal_intensity_around_eyes;
        private final int wrinkle_removal_intensity_forehead;
        private final int wrinkle_removal_intensity_lower_face;
        private final int dark_circle_removal_strength;
        private final int unevenness_removal_strength;
        private final int pore_removal_intensity;
        private final int texture_stream_removal_intensity;
        private final int eyebag_removal_intensity;
        private final int redness_removal_intensity;

        /**
         * Keys are the expanded emulation keys; spot feeds the unevenness strength and texture
         * feeds the texture-stream strength. For {"pore": 40, "spot": 70}, the pore and unevenness
         * fields get 40 and 70 and all others get 0. A key present with a null value throws
         * NullPointerException instead of defaulting, and unknown keys are ignored here.
         */
        public RemovalParameters(@NonNull Map<String, Integer> emulationValues)
        {
            wrinkle_removal_intensity_around_eyes = emulationValues.containsKey("wrinkleAroundEyes") ? Objects.requireNonNull(emulationValues.get("wrinkleAroundEyes")) : 0;
            wrinkle_removal_intensity_forehead = emulationValues.containsKey("wrinkleForehead") ? Objects.requireNonNull(emulationValues.get("wrinkleForehead")) : 0;
            wrinkle_removal_intensity_lower_face = emulationValues.containsKey("wrinkleLowerFace") ? Objects.requireNonNull(emulationValues.get("wrinkleLowerFace")) : 0;
            dark_circle_removal_strength = emulationValues.containsKey("darkCircle") ? Objects.requireNonNull(emulationValues.get("darkCircle")) : 0;
            unevenness_removal_strength = emulationValues.containsKey("spot") ? Objects.requireNonNull(emulationValues.get("spot")) : 0;
            pore_removal_intensity = emulationValues.containsKey("pore") ? Objects.requireNonNull(emulationValues.get("pore")) : 0;
            texture_stream_removal_intensity = emulationValues.containsKey("texture") ? Objects.requireNonNull(emulationValues.get("texture")) : 0;
            eyebag_removal_intensity = emulationValues.containsKey("eyebag") ? Objects.requireNonNull(emulationValues.get("eyebag")) : 0;
            redness_removal_intensity = emulationValues.containsKey("redness") ? Objects.requireNonNull(emulationValues.get("redness")) : 0;
        }
    }

    /**
     * Returns the expanded keys, which are the names accepted as keys of emulationValues.
     */
    @NonNull
    public final Set<String> getAvailableFeatures()
    {
        return availableFeatures;
    }

    /**
     * Replaces the analysis callback on the frame processing thread; the signature allows null.
     */
    @MainThread
    public final void setSylaRexCallback(@Nullable SkinCare.SylaRexCallback sylaRexCallback)
    {
        Threads.assertMainThread();
        frameProcessingThread.setAnalysisCallback(sylaRexCallback);
    }

    /**
     * Copying and analysis run on the shared scheduler. The callback runs on the main thread,
     * either after the image has been copied and analyzed or with the error that stopped it. The
     * task is added to PerfectLib.taskDisposables.
     */
    @MainThread
    public final void setImage(@NonNull Bitmap image, @NonNull final SkinCare.SetImageCallback setImageCallback)
    {
        Objects.requireNonNull(image, "image can't be null");
        Objects.requireNonNull(setImageCallback, "callback can't be null");
        final SkinCare.SetImageCallback callback = Proxies.dispatchUncaughtException(SkinCare.SetImageCallback.class, setImageCallback);

        Log.d(LOG_TAG, "[setImage] start");

        // The copy is made later, on the scheduler, so the caller's bitmap must still be usable
        // when analyzeImage runs.
        Disposable task = Completable.fromAction(() -> analyzeImage(SkinEmulation.this, image))
                                     .subscribeOn(scheduler)
                                     .observeOn(AndroidSchedulers.mainThread())
                                     .subscribe(() -> SkinEmulation.onImageSetSuccess(callback), (error) -> onImageSetFailure(callback, error));

        PerfectLib.taskDisposables.add(task);
    }

    public static void onImageSetSuccess(SkinCare.SetImageCallback callback)
    {
        Log.d(LOG_TAG, "[setImage] succeeded");
        callback.onSuccess();
    }

    public static void onImageSetFailure(SkinCare.SetImageCallback callback, Throwable error)
    {
        Log.e(LOG_TAG, "[setImage] failed", error);
        callback.onFailure(error);
    }

    /**
     * Checks run in this order, each with its own exception: emulation disabled, then any
     * unsupported key, then an invalid cached bitmap. The native call draws into a fresh copy of
     * the cache, so calls with different values always start from the same analyzed image. The
     * watermark step runs after the buffer is unlocked.
     */
    @WorkerThread
    @NonNull
    public static Bitmap getEmulationResult(SkinEmulation skinEmulation, Map<String, Integer> emulationValues)
    {

        if( !skinEmulation.emulationEnabled )
            throw new UnsupportedOperationException("Skin emulation is NOT enabled!");

        if( !skinEmulation.areFeaturesSupported(emulationValues) )
            throw new UnsupportedOperationException("emulationValues contains unsupported type!");

        if( !Bitmaps.isValid(skinEmulation.cachedBitmap) )
            throw new IllegalStateException("Cached bitmap is invalid. SkinCare is already released or never set a valid image.");


        // Working on a copy leaves cachedBitmap unchanged for later requests; the returned bitmap
        // belongs to the caller.
        Bitmap dest = Bitmaps.copyBitmap(skinEmulation.cachedBitmap);
        // unlockAndSwap is paired with lockAndSwap in finally, so it also runs when
        // RemovalParameters throws on a null value or the native call fails.
        final CImageBuffer buffer = ImageBufferBridge.lockAndSwap(dest);
        try
        {
            RemovalParameters removalParameters = new RemovalParameters(emulationValues);
            // faceAlignData is the alignment from the last analysis, or null if that analysis
            // failed.
            Preconditions.checkState(skinEmulation.skinCareAI.GetSkinEmulationResult(buffer, skinEmulation.faceAlignData, removalParameters),
                    "get analyzed image failed");
        }
        finally
        {
            ImageBufferBridge.unlockAndSwap(buffer);
        }

        // Every result passes through the developer-mode watermark helper, which decides inside
        // itself whether to change the bitmap.
        WatermarkBlender.blendDeveloperMode(dest);
        return dest;
    }

    public static void onResultSuccess(@NonNull SkinCare.GetAnalyzedImageCallback callback, Bitmap result)
    {
        Log.d(LOG_TAG, "[getSkinEmulationResult] succeeded");
        callback.onSuccess(result);
    }

    public static void onResultFailure(@NonNull SkinCare.GetAnalyzedImageCallback callback, Throwable error)
    {
        Log.e(LOG_TAG, "[getSkinEmulationResult] failed", error);
        callback.onFailure(error);
    }

    /**
     * The values are copied before leaving the main thread, so later edits to the caller's map
     * cannot change the request. The result or error arrives on the main thread through the
     * wrapped callback.
     */
    @MainThread
    public final void getEmulationImage(@NonNull Map<String, Integer> emulationValues, @NonNull final SkinCare.GetAnalyzedImageCallback callback)
    {

        Objects.requireNonNull(emulationValues, "emulationValues can't be null");
        Objects.requireNonNull(callback, "callback can't be null");

        // ImmutableMap.copyOf rejects null keys and values, so such a map fails here with
        // NullPointerException on the caller's thread rather than on the worker.
        final ImmutableMap<String, Integer> copiedEmulationValues = ImmutableMap.copyOf(emulationValues);

        Log.d(LOG_TAG, "[getSkinEmulationResult] succeeded. copiedEmulationValues=" + copiedEmulationValues);

        final SkinCare.GetAnalyzedImageCallback cb = Proxies.dispatchUncaughtException(SkinCare.GetAnalyzedImageCallback.class, callback);

        Disposable task = Single.fromCallable(() -> getEmulationResult(SkinEmulation.this, copiedEmulationValues))
                                .subscribeOn(scheduler)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((result) -> onResultSuccess(cb, result), (error) -> onResultFailure(cb, error));

        PerfectLib.taskDisposables.add(task);
    }

    /**
     * Called on a worker thread for each camera frame. The frame's fields go into a new Frame, but
     * data is the same array reference, not a copy. The timestamp is set to -1 instead of being
     * taken from the camera frame, and the frame reaches the processing thread before the
     * renderer.
     */
    @Override
    public final void sendCameraBuffer(final CameraFrame frame)
    {
        Threads.assertWorkerThread();
        FrameProcessingThread.Frame newFrame = new FrameProcessingThread.Frame();
        newFrame.data = frame.data;
        newFrame.width = frame.width;
        newFrame.height = frame.height;
        newFrame.timestamp = -1;
        newFrame.needToResetTracking = frame.needToResetTracking;
        frameProcessingThread.sendNewFrame(newFrame);
        skinSmoothRenderer.render(newFrame, isMirrored);
    }

    @Override
    public final void onCameraOpened(final boolean needMirrored, int cameraPreviewWidth, int cameraPreviewHeight, int rotationDegree)
    {
        Threads.assertWorkerThread();
        // The new geometry is stored in the preview helper first and applied right after.
        livePreviewHelper.onCameraOpened(needMirrored, cameraPreviewWidth, cameraPreviewHeight, rotationDegree);
        livePreviewHelper.applyOnPreview();
    }

    /**
     * The frame thread is told to quit on the main thread; the cached bitmap is then released on
     * the shared scheduler. A release error is only logged, and the error object itself is
     * discarded.
     */
    public final void onDestroyed()
    {
        Threads.assertMainThread();
        frameProcessingThread.quit();
        Completable.fromAction(() -> releaseBitmap(SkinEmulation.this))
                   .subscribeOn(scheduler)
                   .subscribe(new CallbackCompletableObserver(error -> onReleaseFailed(), Functions.EMPTY_ACTION));
    }

    /**
     * onCreated, onStarted and onStopped only assert the main thread, while onResumed and onPaused
     * also forward to the preview helper.
     */
    public final void onCreated()
    {
        Threads.assertMainThread();
    }

    public final void onStarted()
    {
        Threads.assertMainThread();
    }

    public final void onResumed()
    {
        Threads.assertMainThread();
        livePreviewHelper.onResume();
    }

    public final void onPaused()
    {
        Threads.assertMainThread();
        livePreviewHelper.onPause();
    }

    public final void onStopped()
    {
        Threads.assertMainThread();
    }

    public static void onReleaseFailed()
    {
        Log.e(LOG_TAG, "release originalPicture failed");
    }

    /**
     * Recycles and clears the cache; a repeated call then does nothing, and analyzeImage's null
     * check skips recycling.
     */
    public static void releaseBitmap(SkinEmulation skinEmulation)
    {
        if( skinEmulation.cachedBitmap != null )
        {
            skinEmulation.cachedBitmap.recycle();
            skinEmulation.cachedBitmap = null;
        }
    }

    public static void onFeatureInfoQueried(FeatureInfo featureInfo)
    {
        Log.d(LOG_TAG, "[queryFeatureInfo] succeeded. featureMode=" + featureInfo);
    }

    public static void onQueryFailed(Throwable error)
    {
        Log.e(LOG_TAG, "[queryFeatureInfo] failed", error);
    }

    /**
     * Queries six emulation versions in fixed order: skin map, wrinkle, wrinkle removal, pore,
     * texture stream and redness. The skin-map path is resolved with getPath and always passed;
     * the others use getPathIfExist and are passed only when their feature is requested, null
     * otherwise. Dark-circle and spot removal instead load the 3D faceart and pose models, and
     * eyebag removal loads nothing here. For example, {"wrinkleRemoval", "spotRemoval"} sets both
     * wrinkle paths, passes null for pore, texture and redness, loads faceart and pose, and
     * returns the three wrinkle keys plus spot.
     */
    @NonNull
    private Set<String> loadModels(@NonNull Set<String> features)
    {
        Context context = PfCommons.getApplicationContext();
        PerfectLib.ModelPath modelPath = PerfectLib.configuration.modelPath;
        try
        {

            String[] modelVersions = new String[6];
            Preconditions.checkState(skinCareAI.GetEmulationModelVersion(modelVersions));
            String skinMapModelPath = modelPath.isAssets ? VenusModel.Assets.getPath(context, modelPath.path,
                    new VenusModel.Assets("skin_map_model_", ".mnn", modelVersions[0])) : VenusModel.Files.getPath(modelPath.path,
                    new VenusModel.Files(modelVersions[0]));
            String wrinkleModelPath = modelPath.isAssets ? VenusModel.Assets.getPathIfExist(context, modelPath.path,
                    new VenusModel.Assets("skin_wrinkle_model_", ".mnn", modelVersions[1])) : VenusModel.Files.getPathIfExist(modelPath.path,
                    new VenusModel.Files(modelVersions[1]));
            String wrinkleRemovalModelPath = modelPath.isAssets ? VenusModel.Assets.getPathIfExist(context, modelPath.path,
                    new VenusModel.Assets("skin_wrinkle_removal_model_", ".mnn", modelVersions[2])) : VenusModel.Files.getPathIfExist(
                    modelPath.path, new VenusModel.Files(modelVersions[2]));
            String poreModelPath = modelPath.isAssets ? VenusModel.Assets.getPathIfExist(context, modelPath.path,
                    new VenusModel.Assets("skin_pore_model_", ".mnn", modelVersions[3])) : VenusModel.Files.getPathIfExist(modelPath.path,
                    new VenusModel.Files(modelVersions[3]));
            String textureModelPath = modelPath.isAssets ? VenusModel.Assets.getPathIfExist(context, modelPath.path,
                    new VenusModel.Assets("skin_texture_stream_model_", ".mnn", modelVersions[4])) : VenusModel.Files.getPathIfExist(
                    modelPath.path, new VenusModel.Files(modelVersions[4]));
            String rednessModelPath = modelPath.isAssets ? VenusModel.Assets.getPathIfExist(context, modelPath.path,
                    new VenusModel.Assets("skin_redness_model_", ".mnn", modelVersions[5])) : VenusModel.Files.getPathIfExist(modelPath.path,
                    new VenusModel.Files(modelVersions[5]));

            long startTimeNano = System.nanoTime();
            // The flags test the unexpanded server names, which are the keys of featureKeyMap.
            boolean isSupportDarkCircleRemoval = features.contains("darkCircleRemoval");
            boolean isSupportWrinkleRemoval = features.contains("wrinkleRemoval");
            boolean isSupportPoreRemoval = features.contains("poreRemoval");
            boolean isSupportSpotRemoval = features.contains("spotRemoval");
            boolean isSupportTextureRemoval = features.contains("textureRemoval");
            boolean isSupportEyebagRemoval = features.contains("eyebagRemoval");
            boolean isSupportRednessRemoval = features.contains("rednessRemoval");
            Log.d(LOG_TAG, "isSupportDarkCircleRemoval=" + isSupportDarkCircleRemoval + ", " + "isSupportWrinkleRemoval=" +
                    isSupportWrinkleRemoval + ", " + "isSupportPoreRemoval=" + isSupportPoreRemoval + ", " + "isSupportSpotRemoval=" +
                    isSupportSpotRemoval + ", " + "isSupportTextureRemoval=" + isSupportTextureRemoval + ", " + "isSupportEyebagRemoval=" +
                    isSupportEyebagRemoval + ", " + "isSupportRednessRemoval=" + isSupportRednessRemoval);
            // Wrinkle removal needs two models, so a single flag gates both the wrinkle path and
            // the wrinkle-removal path.
            Preconditions.checkState(skinCareAI.SetEmulationModelPaths(skinMapModelPath, isSupportWrinkleRemoval ? wrinkleModelPath : null,
                    isSupportWrinkleRemoval ? wrinkleRemovalModelPath : null, isSupportPoreRemoval ? poreModelPath : null,
                    isSupportTextureRemoval ? textureModelPath : null, isSupportRednessRemoval ? rednessModelPath : null));
            Log.d(LOG_TAG, "SetEmulationModelPaths in " + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTimeNano) + " ms");

            // Either feature triggers one load of the faceart and pose models, even when both
            // features are requested.
            if( isSupportSpotRemoval || isSupportDarkCircleRemoval )
            {
                String[] fartModelAndPoseModelVersions = new String[1];
                Preconditions.checkState(skinCareAI.Get3DFaceartModelVersion(fartModelAndPoseModelVersions));
                String faceartModelPath = modelPath.isAssets ? VenusModel.Assets.getPath(context, modelPath.path,
                        new VenusModel.Assets("faceart_", ".model", fartModelAndPoseModelVersions[0])) : VenusModel.Files.getPath(
                        modelPath.path, new VenusModel.Files(fartModelAndPoseModelVersions[0]));
                startTimeNano = System.nanoTime();
                Preconditions.checkState(skinCareAI.Set3DFaceartModelPath(faceartModelPath));
                Log.d(LOG_TAG, "Set3DFaceartModelPath in " + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTimeNano) + " ms");

                // A fresh one-slot array is used for the pose version, so a slot the native call
                // leaves unfilled holds null rather than the faceart version.
                fartModelAndPoseModelVersions = new String[1];
                Preconditions.checkState(skinCareAI.GetFace3DPoseModelVersion(fartModelAndPoseModelVersions));
                String poseModelPath = modelPath.isAssets ? VenusModel.Assets.getPath(context, modelPath.path,
                        new VenusModel.Assets("pose_", ".model", fartModelAndPoseModelVersions[0])) : VenusModel.Files.getPath(modelPath.path,
                        new VenusModel.Files(fartModelAndPoseModelVersions[0]));
                startTimeNano = System.nanoTime();
                Preconditions.checkState(skinCareAI.SetFace3DPoseModelPath(poseModelPath));
                Log.d(LOG_TAG, "SetFace3DPoseModelPath in " + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTimeNano) + " ms");
            }

            // Expanded from the same input as availableFeatures, so both sets end up with the same
            // keys.
            return expandFeatures(features);

        }
        catch(Throwable t)
        {
            Log.e(LOG_TAG, "Module load failed", t);
            throw new ModuleLoadFailedException(t);
        }
    }

    /**
     * Replaces the cache with a copy of the new image before analysis, so the cache holds the new
     * image even when analysis then fails. The native analysis fills faceAlignData and three
     * quality codes, and a false result turns those codes into the error message. Any throwable
     * inside the try clears faceAlignData and is rethrown through Unchecked.of, and the buffer is
     * unlocked in every case.
     */
    @WorkerThread
    public static void analyzeImage(SkinEmulation skinEmulation, final Bitmap originalImage)
    {
        // The old copy is recycled before the field is overwritten, since nothing else in this
        // class refers to it.
        if( skinEmulation.cachedBitmap != null && !skinEmulation.cachedBitmap.isRecycled() )
        {
            skinEmulation.cachedBitmap.recycle();
        }
        skinEmulation.cachedBitmap = Bitmaps.copyBitmap(originalImage);
        skinEmulation.faceAlignData = null;

        // The native analysis state is reset before each image. If the reset fails,
        // IllegalStateException is thrown before the buffer is locked, so there is nothing to
        // unlock.
        Preconditions.checkState(skinEmulation.skinCareAI.ResetSylaRex(), "reset skin analysis failed");
        final CImageBuffer buffer = ImageBufferBridge.lockAndSwap(skinEmulation.cachedBitmap);
        try
        {
            skinEmulation.faceAlignData = new SkinCareFaceAlignData();
            // The native call fills three codes, read below as face area, frontal pose and
            // lighting, in that order.
            int[] detectionResult = new int[3];
            boolean success = skinEmulation.skinCareAI.AnalyzeSkinCareImage(buffer, skinEmulation.faceAlignData, detectionResult, false);
            if( !success )
            {
                // Each code outside its accepted values adds one part: area must be 3, frontal
                // must be 2, and lighting must be 2 or 3. Codes {3, 1, 2} give "Bad face frontal
                // quality", and {1, 1, 3} give "Bad face area, face frontal quality". If every
                // code is accepted, the list stays empty and the message is just "Bad quality".
                String msg;
                List<String> dr = new ArrayList<>();
                if( detectionResult[0] != 3 )
                {
                    Log.e(LOG_TAG, "bad face area quality=" + detectionResult[0]);
                    dr.add(" face area");
                }
                if( detectionResult[1] != 2 )
                {
                    Log.e(LOG_TAG, "bad face frontal quality=" + detectionResult[1]);
                    dr.add(" face frontal");
                }
                if( detectionResult[2] != 2 && detectionResult[2] != 3 )
                {
                    Log.e(LOG_TAG, "bad lighting quality=" + detectionResult[2]);
                    dr.add(" lighting");
                }
                msg = "Bad" + Joiner.on(',').join(dr) + " quality";
                throw new IllegalStateException("Analyze image failed. " + msg);
            }
        }
        catch(Throwable t)
        {
            // getEmulationResult then sees null rather than the object filled during the failed
            // analysis.
            skinEmulation.faceAlignData = null;
            throw Unchecked.of(t);
        }
        finally
        {
            ImageBufferBridge.unlockAndSwap(buffer);
        }
    }

    /**
     * Checks the map's keys against the expanded keys, so callers must pass names such as
     * wrinkleForehead, not wrinkleRemoval. An empty map passes, and getEmulationResult then runs
     * with every strength at 0.
     */
    private boolean areFeaturesSupported(@NonNull Map<String, Integer> featureValues)
    {
        for( String value : featureValues.keySet() )
        {
            if( !supportedFeatures.contains(value) )
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps each server feature name to the emulation keys it enables; wrinkleRemoval is the only
     * one with several keys. These keys are the ones RemovalParameters reads.
     */
    private final static Map<String, List<String>> featureKeyMap = new ImmutableMap.Builder<String, List<String>>().put("wrinkleRemoval",
                               ImmutableList.of("wrinkleLowerFace", "wrinkleForehead", "wrinkleAroundEyes"))
                                                                                                                   .put("poreRemoval",
                                                                                                                           ImmutableList.of(
                                                                                                                                   "pore"))
                                                                                                                   .put("darkCircleRemoval",
                                                                                                                           ImmutableList.of(
                                                                                                                                   "darkCircle"))
                                                                                                                   .put("spotRemoval",
                                                                                                                           ImmutableList.of(
                                                                                                                                   "spot"))
                                                                                                                   .put("textureRemoval",
                                                                                                                           ImmutableList.of(
                                                                                                                                   "texture"))
                                                                                                                   .put("eyebagRemoval",
                                                                                                                           ImmutableList.of(
                                                                                                                                   "eyebag"))
                                                                                                                   .put("rednessRemoval",
                                                                                                                           ImmutableList.of(
                                                                                                                                   "redness"))
                                                                                                                   .build();
}
