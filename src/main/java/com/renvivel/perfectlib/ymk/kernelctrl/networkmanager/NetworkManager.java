/*
 * Holds the server domains the SDK talks to, plus helpers that stamp requests with values from
 * SdkConfigLoader.config. updateUriDomain(InitResponse) fills the three volatile domains, choosing
 * testbed or production from PreferenceHelper. The Uris builders that prefix a domain read it at
 * call time, so that update must come first: before it, auth("x") gives "null/service/sc/x/auth"
 * through Java string concatenation. getHeDomainString and getHeDomainUri replace the domain
 * placeholders, the first with a domain read from preferences and the second with the one held in
 * memory.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networkmanager;

import app.dispatch.ToStringHelper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import appenders.BuilderAppender;

import com.renvivel.common.utility.HttpRequest;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ymk.Globals;
import com.renvivel.perfectlib.ymk.SdkConfigLoader;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.InitResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.preference.PreferenceHelper;
import com.renvivel.perfectlib.ymk.utility.SettingHelper;
import com.renvivel.perfectlib.ymk.widgetpool.aboutPage.AboutPageInfo;
import com.google.common.base.Preconditions;

import java.net.URI;

import builders.CameraStates;

public final class NetworkManager {

    /**
     * Only these two exact spellings are replaced; a mixed-case form such as ${Domain} stays in
     * the URL.
     */
    public static final String DYNAMIC_DOMAIN_UPPER_CASE = "${DOMAIN}";
    public static final String DYNAMIC_DOMAIN_LOWER_CASE = "${domain}";
    public static final int SERVER_MAX_QUERY_COUNT = 30;
    /**
     * These three domains are null until an update call sets them, and they are volatile so every
     * thread reads the latest value.
     */
    private static volatile String uriDomain;
    private static volatile String heServerDomain;
    private static volatile String aiApiDomain;

    public static String getUriDomainValue() {
        return uriDomain;
    }

    /**
     * Adds the five config-derived parameters unconditionally, then the language under the key
     * "lang".
     */
    public static void appendHeaderInfos(HttpRequest httpRequest) {
        NetworkManager.appendPlatformProductVersionTypeAndOSVersion(httpRequest);
        SettingHelper.setupLanguage(httpRequest, "lang");
    }

    /**
     * Reads SdkConfigLoader.config on every call, so requests pick up a reloaded config. While the
     * config is still the placeholder, every value added here is null.
     */
    public static void appendPlatformProductVersionTypeAndOSVersion(HttpRequest httpRequest) {
        httpRequest.addPara("platform", SdkConfigLoader.config.platform);
        httpRequest.addPara("product", SdkConfigLoader.config.product);
        httpRequest.addPara("version", SdkConfigLoader.config.version);
        httpRequest.addPara("versiontype", SdkConfigLoader.config.versionType);
        httpRequest.addPara("packagename", AboutPageInfo.getPackageName());
    }

    /**
     * Unlike the unconditional variant above, this one never adds packagename. It skips each key
     * the request already has, so existing values are kept.
     */
    public static void appendPlatformProductVersionTypeAndOSVersionIfNotAdded(HttpRequest httpRequest) {
        if (!httpRequest.hasParam("platform")) {
            httpRequest.addPara("platform", SdkConfigLoader.config.platform);
        }

        if (!httpRequest.hasParam("product")) {
            httpRequest.addPara("product", SdkConfigLoader.config.product);
        }

        if (!httpRequest.hasParam("version")) {
            httpRequest.addPara("version", SdkConfigLoader.config.version);
        }

        if (!httpRequest.hasParam("versiontype")) {
            httpRequest.addPara("versiontype", SdkConfigLoader.config.versionType);
        }
    }

    public static String getAiApiDomain() {
        return aiApiDomain;
    }

    /**
     * Replaces the ${DOMAIN} or ${domain} placeholder in the url with the stored HE server domain.
     */
    public static String getHeDomainString(String url) {
        String domain = null;
        try {
            domain = PreferenceHelper
                .getInstance()
                .getString("HE_SERVER_DOMAIN", null);

            Preconditions.checkState(!TextUtils.isEmpty(domain));

            return replaceDomainPlaceholders(url, domain);
        } catch (Throwable e) {
            Log.e("NetworkManager", "getHeDomainString failed. domain=" + domain + ", url=" + url, e);
            return replaceDomainPlaceholders(url, "");
        }
    }

    /**
     * Uses the in-memory heServerDomain. If that is still null, String.replace throws a
     * NullPointerException, and a malformed result makes URI.create throw; both are caught and
     * logged, and an empty URI is returned.
     */
    public static URI getHeDomainUri(String url) {
        try {
            return URI.create(replaceDomainPlaceholders(url, getHeServerDomain()));
        } catch (Throwable e) {
            Log.e("NetworkManager", "getHeDomainUri", e);
            return URI.create("");
        }
    }

    public static String getHeServerDomain() {
        return heServerDomain;
    }

    /**
     * The instance is created when the Singleton holder class is first initialized, which happens
     * on the first call here.
     */
    public static NetworkManager getInstance() {
        return Singleton.instance;
    }

    /**
     * Uses plain-text replacement of every occurrence, upper-case form first:
     * "${DOMAIN}/a/${domain}" with domain "h" gives "h/a/h".
     */
    private static String replaceDomainPlaceholders(String url, String domain) {
        url = url.replace(DYNAMIC_DOMAIN_UPPER_CASE, domain);
        url = url.replace(DYNAMIC_DOMAIN_LOWER_CASE, domain);
        return url;
    }

    /**
     * Sets the domain directly, with no testbed or production choice and no change to the other
     * two domains.
     */
    public static void updateUriDomain(String newDomain) {
        uriDomain = newDomain;
    }

    public static String getUriDomain() {
        return uriDomain;
    }

    /**
     * Returns false when the connectivity service is unavailable or there is no active network;
     * otherwise it reports whether the active network is connected.
     */
    public static boolean isConnected() {
        final Context context = Globals.getInstance();

        final Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (systemService instanceof ConnectivityManager) {
            final NetworkInfo activeNetworkInfo =
                    ((ConnectivityManager) systemService).getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isConnected();
            } else {
                return false;
            }
        }

        return false;
    }

    /**
     * heServerDomain always takes the response's value. The URI and AI domains are each picked by
     * the testbed preference: with testbed on, uriDomain becomes the testbed domain and
     * aiApiDomain the AI test domain.
     */
    public static void updateUriDomain(InitResponse initResponse) {
        final String productionDomain = initResponse.getProductionDomain();
        final String testbedDomain = initResponse.getTestbedDomain();
        heServerDomain = initResponse.getHeServerDomain();

        final String aiApiProductionDomain = initResponse.getAiApiDomain();
        final String aiApiTestbedDomain = initResponse.getAiTestApiDomain();

        final StringBuilder builder = CameraStates.newBuilder("Update domain from response, production=", productionDomain,
                ", testbed=", testbedDomain, ", heServerDomain=");
        BuilderAppender.append(builder, heServerDomain, ", aiProductionDomain=", aiApiProductionDomain, ", aiTestbedDomain=");
        Log.d("NetworkManager", builder.append(aiApiTestbedDomain).toString());

        // The preference is read only during this call, so switching testbed afterwards has no
        // effect until the next update.
        final boolean isTestBed = PreferenceHelper.getInstance().isTestbed();
        uriDomain = (isTestBed ? testbedDomain : productionDomain);
        aiApiDomain = (isTestBed ? aiApiTestbedDomain : aiApiProductionDomain);

        Log.d("NetworkManager", "Update domain from response, sUriDomain=" + uriDomain + ", aiApiDomain=" + aiApiDomain);
    }

    private NetworkManager() {

    }

    public static final class Singleton {
        static final NetworkManager instance = new NetworkManager();

        private Singleton() {

        }
    }

    /**
     * Only auth and the two hairstyle methods prepend a stored domain here; every other method
     * passes a fixed service path to ToStringHelper.build.
     */
    public static final class Uris {
        private Uris() {

        }

        public static String auth(String modeName) {
            return NetworkManager.getUriDomainValue() + "/service/sc/" + modeName + "/auth";
        }

        public static String getAppSetting() {
            return ToStringHelper.build("/service/V2/get-app-setting", new StringBuilder());
        }

        public static String getConditionalInfo() {
            return ToStringHelper.build("/service/V2/get-conditional-info", new StringBuilder());
        }

        public static String getGenericStoreItemByGuid() {
            return ToStringHelper.build("/service/V2/getGenericStoreItemByGuid", new StringBuilder());
        }

        public static String getGenericStoreItemList() {
            return ToStringHelper.build("/service/V2/getGenericStoreItemList", new StringBuilder());
        }

        public static String getGenericTag() {
            return ToStringHelper.build("/service/channel/getGenericTag", new StringBuilder());
        }

        public static String getIdSystemData() {
            return ToStringHelper.build("/service/V3/getIDSystemData", new StringBuilder());
        }

        public static String getLookList() {
            return ToStringHelper.build("/service/sdk/getLookList", new StringBuilder());
        }

        public static String getMakeupItemByGuidsV2() {
            return ToStringHelper.build("/service/V2/getMakeupItemByGuids", new StringBuilder());
        }

        public static String getMakeupItemListV3() {
            return ToStringHelper.build("/service/V3/getMakeupItemList", new StringBuilder());
        }

        public static String getProductGUIDBySkuGUID() {
            return ToStringHelper.build("/service/V2/getProductGUIDBySkuGUID", new StringBuilder());
        }

        public static String getProductMapping() {
            return ToStringHelper.build("/service/sdk/getProductMapping", new StringBuilder());
        }

        public static String getProductMaskByProductGUIDs() {
            return ToStringHelper.build("/service/V2/getProductMaskByProductGUIDs", new StringBuilder());
        }

        public static String getProductMaskList() {
            return ToStringHelper.build("/service/V2/getProductMaskList", new StringBuilder());
        }

        public static String getShadeFinderRecommendInfo() {
            return ToStringHelper.build("/service/sdk/getShadeFinderRecommendInfo", new StringBuilder());
        }

        public static String getSkinCareProduct() {
            return ToStringHelper.build("/service/V2/getSkincareProduct", new StringBuilder());
        }

        public static String getSkuByCustShadeIds() {
            return ToStringHelper.build("/service/sdk/getSkuByCustShadeIds", new StringBuilder());
        }

        public static String getSkuByGuids() {
            return ToStringHelper.build("/service/sdk/getSkuByGuids", new StringBuilder());
        }

        public static String getSkuGUIDsByType() {
            return ToStringHelper.build("/service/sdk/getSkuGUIDsByType", new StringBuilder());
        }

        public static String getTemplateByGuid() {
            return ToStringHelper.build("/service/V2/getTemplateByGuid", new StringBuilder());
        }

        public static String hairstyle() {
            return getAiApiDomain() + "/hair/hairstyle/api/v1/";
        }

        public static String hairstyle(String str) {
            return NetworkManager.getUriDomainValue()
                    + "/service/proxy/hair/hairstyle/api/v1/"
                    + str;
        }

        public static String inventory() {
            return ToStringHelper.build("/service/V2/inventory", new StringBuilder());
        }
    }

    public enum ResponseStatus {
        OK, ERROR, NOTFOUND, EXPIRED, EXCEEDLIMITATION, NOTALLOWED
    }

    public static final class StatusErrorException extends RuntimeException {

    }

    public enum TaskPriority {
        LOWEST_TASK_PRIORITY, HIGHEST_TASK_PRIORITY
    }
}
