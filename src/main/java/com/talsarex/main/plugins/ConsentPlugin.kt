/*
 * Applies the user's consent choices from the JavaScript side to the push, attribution, monitoring
 * and crash-reporting services, and answers push-permission and migration queries. setConsents
 * decodes a JSON list into the consents field. grantedFor, each set...Status step, closeConsent
 * and isServiceEnabled all read that field, so until it is set every service counts as not
 * granted. Collaborators are fetched from the application-wide Hilt graph on each use through
 * their entry-point providers.
 */
package com.talsarex.main.plugins

import adjust.AdjustWrapper
import appcontext.ApplicationHolder as AppGraph
import com.adjust.sdk.Adjust
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import com.google.firebase.crashlytics.FirebaseCrashlytics
import core.Logger
import app.settings.AppPreferences as Preferences
import consent.ConsentIdentifier
import consent.ConsentService
import core.PreferencesProvider
import crashlytics.FirebaseCrashlyticsWrapper
import crashreporting.FirebaseCrashlyticsWrapperProvider
import dagger.hilt.android.EntryPointAccessors
import zenvoto.HandleZenvotoConsentChangeUseCase
import zenvoto.HandleZenvotoConsentChangeUseCaseProvider
import pushcore.PushSdkComponent as ZenvotoComponent
import emarsyssdk.CompletionListenerWrapper
import evtetra.EvtetraWrapper
import evtetra.EvtetraWrapperProvider
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import monitoring.MonitoringAgent
import plugins.ConsentIdentifierProvider
import plugins.MigrationStatus
import plugins.RequestUsersPushPermissionInOnboardingUseCaseProvider
import plugins.UpdatePushProviderConsentStateUseCaseProvider
import push.RequestUsersPushPermissionInOnboardingUseCase
import push.UpdatePushProviderConsentStateUseCase
import pushevents.RequestNotificationPermission
import pushevents.SkipNotificationPermission
import system.BuildVersion
import tracking.AdjustWrapperProvider

@CapacitorPlugin(name = "ConsentPlugin")
class ConsentPlugin : Plugin() {
    /**
     * Replaced wholesale by each successful setConsents; it starts empty, so lookups before the
     * first call yield false.
     */
    private var consents: List<Consent> = emptyList()

    private fun getAdjustWrapper(): AdjustWrapper = EntryPointAccessors.fromApplication(
        AppGraph.context(),
        AdjustWrapperProvider::class.java,
    ).adjustWrapper

    private fun getFirebaseCrashlyticsWrapper(): FirebaseCrashlyticsWrapper =
        EntryPointAccessors.fromApplication(
            AppGraph.context(),
            FirebaseCrashlyticsWrapperProvider::class.java,
        ).firebaseCrashlyticsWrapper

    private fun getEvtetraWrapper(): EvtetraWrapper = EntryPointAccessors.fromApplication(
        AppGraph.context(),
        EvtetraWrapperProvider::class.java,
    ).getEvtetraWrapper()

    private fun getConsentIdentifier(): ConsentIdentifier = EntryPointAccessors.fromApplication(
        AppGraph.context(),
        ConsentIdentifierProvider::class.java,
    ).getConsentIdentifier()

    private fun getPreferences(): Preferences = EntryPointAccessors.fromApplication(
        AppGraph.context(),
        PreferencesProvider::class.java,
    ).getPreferences()

    private fun getHandleZenvotoConsentChangeUseCase(): HandleZenvotoConsentChangeUseCase =
        EntryPointAccessors.fromApplication(
            AppGraph.context(),
            HandleZenvotoConsentChangeUseCaseProvider::class.java,
        ).getHandleZenvotoConsentChangeUseCase()

    private fun getUpdatePushProviderConsentStateUseCase(): UpdatePushProviderConsentStateUseCase =
        EntryPointAccessors.fromApplication(
            AppGraph.context(),
            UpdatePushProviderConsentStateUseCaseProvider::class.java,
        ).getUpdatePushProviderConsentStateUseCase()

    private fun getRequestUsersPushPermissionInOnboardingUseCase(): RequestUsersPushPermissionInOnboardingUseCase =
        EntryPointAccessors.fromApplication(
            AppGraph.context(),
            RequestUsersPushPermissionInOnboardingUseCaseProvider::class.java,
        ).getRequestUsersPushPermissionInOnboardingUseCase()

    /**
     * Takes the first entry whose id equals the identifier mapped from the service key; no match
     * and a null status both yield false. E.g. if only the entry matching ADJUST is present, with
     * status true, ADJUST yields true and every other service false.
     */
    private fun grantedFor(
        consents: List<Consent>,
        service: ConsentService,
    ): Boolean = consents.find {
        it.id == getConsentIdentifier().identifiers.getId(service.key)
    }?.status ?: false

    /**
     * Acts only when the granted value differs from the stored flag, which defaults to false, so
     * resending the same consents is a no-op. E.g. stored false and granted true writes true,
     * reinitializes and changes the application code.
     */
    private fun setZenvotoPushStatus() {
        val isPushGranted = grantedFor(consents, ConsentService.PUSH_ZENVOTO)
        val handleZenvotoConsentChangeUseCase = getHandleZenvotoConsentChangeUseCase()
        val zenvotoInitializer = handleZenvotoConsentChangeUseCase.zenvotoInitializer
        val consentStore = handleZenvotoConsentChangeUseCase.consentStore
        val consentKey = consentStore.keys.zenvotoPushConsent
        if (consentStore.sharedPreferences.getBoolean(consentKey, false) != isPushGranted) {
            consentStore.sharedPreferences.edit().putBoolean(consentKey, isPushGranted).apply()
            if (!isPushGranted) {
                zenvotoInitializer.initialize()
                com.google.common.util.concurrent.b_2.H().clearPushToken()
            }
            zenvotoInitializer.initialize()
            // The completion callback gets the granted value captured here together with any
            // error, so the use case can react to the outcome of this particular change.
            val applicationCode = handleZenvotoConsentChangeUseCase.applicationCodeProvider.getApplicationCode()
            (com.google.common.util.concurrent.a_2.A() as ZenvotoComponent).configInternal.changeApplicationCode(
                applicationCode,
                CompletionListenerWrapper { error ->
                    handleZenvotoConsentChangeUseCase.onApplicationCodeChanged(isPushGranted, error)
                },
            )
        }
    }

    /**
     * Persists the decision under the adjustEnabled key, then enables or disables the SDK to
     * match; unlike the push step, this runs on every setConsents, changed or not.
     */
    private fun setAdjustStatus() {
        val isAdjustGranted = grantedFor(consents, ConsentService.ADJUST)

        val preferences = getPreferences()
        preferences.sharedPreferences.edit().putBoolean(preferences.keys.adjustEnabled, isAdjustGranted).apply()
        getAdjustWrapper()
        if (isAdjustGranted) {
            Adjust.enable()
        } else {
            Adjust.disable()
        }
    }

    /**
     * Crashlytics collection follows the consent on every setConsents; with no matching entry,
     * collection is turned off.
     */
    private fun setFirebaseCrashlyticsStatus() {
        val isFirebaseGranted = grantedFor(consents, ConsentService.FIREBASE_CRASHLYTICS)
        getFirebaseCrashlyticsWrapper()
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(isFirebaseGranted)
    }

    /**
     * The wrapper flag is always set; the session state changes only when MonitoringAgent
     * currently has a session.
     */
    private fun setEvtetraStatus() {
        val isEvtetraGranted = grantedFor(consents, ConsentService.EVTETRA)

        getEvtetraWrapper().isEnabled = isEvtetraGranted
        if (isEvtetraGranted) {
            MonitoringAgent.session?.state = 1
        } else {
            MonitoringAgent.session?.state = 3
        }
    }

    /**
     * Writes the push consent from the latest setConsents into the consent repository; before any
     * setConsents it writes false.
     */
    @PluginMethod
    fun closeConsent(call: PluginCall) {
        val updatePushProviderConsentStateUseCase = getUpdatePushProviderConsentStateUseCase()
        val isPushGranted = isServiceEnabled(ConsentService.PUSH_ZENVOTO)
        updatePushProviderConsentStateUseCase.pushConsentRepository.consentState.update(isPushGranted)
        call.resolve()
    }

    /**
     * Only forwards a request or skip event to the permission listener and resolves at once; the
     * user's decision is not part of this reply.
     */
    @PluginMethod
    fun requestPushPermission(call: PluginCall) {
        val permissionListener =
            getRequestUsersPushPermissionInOnboardingUseCase().pushPermissionRepository.permissionListener

        // Notification permission has to be requested at runtime from API level 33 on
        if (BuildVersion.isAtLeast(33)) {
            permissionListener.send(RequestNotificationPermission)
        } else {
            permissionListener.send(SkipNotificationPermission)
        }

        call.resolve()
    }

    /**
     * A missing consents field rejects without touching state. A malformed string makes
     * decodeFromString throw before the field is replaced or any service is updated.
     */
    @PluginMethod
    fun setConsents(call: PluginCall) {
        val consentsJson = call.data.getString("consents")

        consentsJson?.let {
            consents = Json.decodeFromString<List<Consent>>(it)
            setZenvotoPushStatus()
            setAdjustStatus()
            setEvtetraStatus()
            setFirebaseCrashlyticsStatus()
            call.resolve()
        } ?: call.reject(
            "consents were not applied",
            IllegalArgumentException("failed to get consent list from: ${call.data}"),
        )
    }

    /**
     * Lets native callers query the stored consents; the result reflects only the latest
     * setConsents.
     */
    fun isServiceEnabled(service: ConsentService): Boolean = grantedFor(consents, service)

    /**
     * Emits onPushPermission with hasGivenPermission; calling it without an argument reports
     * false.
     */
    fun sendPushPermissionDecision(isPushGranted: Boolean = false) {
        Logger.debug(TAG, "Dispatching push permission granted: $isPushGranted")
        notifyListeners(
            ON_PUSH_PERMISSION_EVENT,
            JSObject().put("hasGivenPermission", isPushGranted),
        )
    }

    /**
     * Always resolves with the NO_MIGRATION_NEEDED status and no value key; the local name shadows
     * the consents field.
     */
    @PluginMethod
    fun getOTSConsents(call: PluginCall) {
        val consents = MigrationStatus.NO_MIGRATION_NEEDED.toJSObject()
        call.resolve(consents)
    }

    /**
     * Builds {"status": value} and adds "value" only when migratedValue is non-null, going through
     * a JSON string to get a JSObject.
     */
    private fun MigrationStatus.toJSObject(migratedValue: String? = null): JSObject {
        val data = mutableMapOf("status" to value)
        if (migratedValue != null) {
            data["value"] = migratedValue
        }
        return JSObject(Json.encodeToString(data))
    }

    companion object {
        private const val TAG = "ConsentPlugin"
        const val ON_PUSH_PERMISSION_EVENT = "onPushPermission"
    }
}
