/*
 * Loads the SDK's settings from a Base64-encoded JSON file and keeps the result in the volatile
 * static config, which starts as an unloaded placeholder whose isValid is false. reloadConfig and
 * reloadDefaultConfig call loadConfig, which picks a source, wraps the opening of it in a Callable
 * and passes that to loadConfigWithRetry. Each attempt opens a fresh stream and runs parseConfig,
 * which decodes Base64, then UTF-8, then JSON into an immutable SdkConfig. setupHairStyleLicense
 * reads whatever config the last reload stored and forwards its license, if there is one, to
 * HairStylist by reflection.
 */
package com.renvivel.perfectlib.ymk;

import android.text.TextUtils;
import android.util.Base64;

import com.renvivel.common.PfCommons;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.common.utility.Unchecked;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.google.common.base.MoreObjects;
import com.google.common.io.CharStreams;

import strings.WorkerStrings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SdkConfigLoader {

    /**
     * Each reload replaces this object whole. The field is volatile so other threads see the new
     * object, and every SdkConfig field is final, so a reader never sees a half-built one.
     */
    public static volatile SdkConfig config;

    static {
        // Placeholder with all fields null and loaded false. Code that reads config before any
        // reload gets null values rather than a NullPointerException on config itself.
        config = new SdkConfig();
    }

    /**
     * Reads the whole stream as text, Base64-decodes it, then parses the bytes as UTF-8 JSON. A
     * failure at any step, including bad Base64 or bad JSON, is rethrown through Unchecked.of. The
     * method declares no checked exceptions, so what escapes is unchecked, and loadConfigWithRetry
     * counts it as one failed attempt.
     */
    private static SdkConfig parseConfig(InputStream is) {
        try (Reader reader = new InputStreamReader(is)) {
            final String base64 = CharStreams.toString(reader);
            final byte[] decodedBytes = Base64.decode(base64, Base64.NO_WRAP);
            final String json = new String(decodedBytes, StandardCharsets.UTF_8);
            final JSONObject jsonObject = new JSONObject(json);
            return new SdkConfig(jsonObject);
        } catch (Throwable e) {
            throw Unchecked.of(e);
        }
    }

    /**
     * Sources are chosen by precedence, not fallback. A config.json in the app's external files
     * directory wins over everything, even an explicit configFilePath. Otherwise a non-empty
     * configFilePath is opened as an asset when isUseAssets is true, or as a file path when it is
     * false. Otherwise the bundled perfectlib/config.json asset is used. Once a source is chosen,
     * a failure there throws and no other source is tried.
     */
    private static SdkConfig loadConfig(boolean isUseAssets, String configFilePath) {
        final File testConfigFile = new File(PfCommons.getApplicationContext().getExternalFilesDir(null), "config.json");

        if (testConfigFile.exists()) {
            final Callable<InputStream> openAndroidAssetStream = () -> openFile(testConfigFile);
            final SdkConfig sdkConfig = loadConfigWithRetry(openAndroidAssetStream, "load test config.json from '" + testConfigFile + "' failed");
            Log.d("SdkConfig", "use the test config.json from '" + testConfigFile + "'");
            return sdkConfig;
        } else if (!TextUtils.isEmpty(configFilePath)) {
            // A lambda is passed rather than a stream, so each retry reopens the source from its
            // start.
            final Callable<InputStream> openAndroidAssetStream = isUseAssets ? () -> openAsset(configFilePath) : () -> openFile(configFilePath);
            final String logMsgPrefix = isUseAssets ? "load specified asset config.json from '" : "load specified file config.json from '";
            final SdkConfig sdkConfig = loadConfigWithRetry(openAndroidAssetStream, WorkerStrings.concat(logMsgPrefix, configFilePath, "' failed"));
            Log.d("SdkConfig", "use the specified file config.json from '" + configFilePath + "'");
            return sdkConfig;
        } else {
            final Callable<InputStream> openAndroidAssetStream = () -> openDefaultConfigStream();
            final SdkConfig sdkConfig = loadConfigWithRetry(openAndroidAssetStream, "load 'perfectlib/config.json' from asset failed");
            Log.d("SdkConfig", "use the 'perfectlib/config.json' from asset");
            return sdkConfig;
        }
    }

    public static InputStream openDefaultConfigStream() throws IOException {
        return PfCommons.getApplicationContext().getAssets().open("perfectlib/config.json");
    }

    /**
     * Makes up to three attempts. Each attempt opens a stream through the provider, and
     * try-with-resources closes it whatever the outcome. Every failure, including one from
     * opening, is logged and kept. The method sleeps 500 ms after each of the first two failures
     * but not after the third, so a source that always fails costs about one second of sleep. It
     * then throws an IOException that carries failedMsg with the last failure as its cause,
     * wrapped by Unchecked.of.
     */
    private static SdkConfig loadConfigWithRetry(Callable<InputStream> configInputStreamProvider, String failedMsg) {
        Throwable lastException = null;

        for (int i = 0; i < 3; i++) {
            try  {
                try (InputStream is = configInputStreamProvider.call()) {
                    return parseConfig(is);
                }
            } catch (Throwable e) {
                lastException = e;

                Log.w("SdkConfig", "Parse configuration file failed.", e);

                if (i < 2 /* just no sleep for last retry */) {
                    try {
                        TimeUnit.MILLISECONDS.sleep(500);
                    } catch (InterruptedException e2) {
                        // Restores the interrupt flag instead of swallowing it. The loop goes on,
                        // and with the flag set the next sleep throws at once, so the remaining
                        // attempts run back to back.
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }

        throw Unchecked.of(new IOException(failedMsg, lastException));
    }

    public static InputStream openFile(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    public static InputStream openFile(String file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    /**
     * An external test config.json still takes priority here, because loadConfig checks for it
     * before it looks at the null path.
     */
    public static void reloadDefaultConfig() {
        config = loadConfig(false, null);
    }

    /**
     * Blocks the caller for the read and any retry sleeps. If loading fails, the exception
     * propagates and config keeps its previous value, because the assignment only happens after
     * loadConfig returns.
     */
    public static void reloadConfig(boolean isUseAssets, String configFilePath) {
        config = loadConfig(isUseAssets, configFilePath);
    }

    public static InputStream openAsset(String assetsFile) throws IOException {
        return PfCommons.getApplicationContext().getAssets().open(assetsFile);
    }

    /**
     * Does nothing unless the hair stylist module is supported and the current config holds a
     * complete license. It looks up HairStylist's three-String method setupServerLicenseSetting by
     * reflection, makes it accessible so a non-public method works, and invokes it with a null
     * receiver, so the method must be static. The arguments are end point, client id and secret
     * key, in that order. An exception thrown inside the target comes back as an
     * InvocationTargetException.
     */
    public static void setupHairStyleLicense() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (!ModuleConfig.SUPPORT_HAIR_STYLIST) {
            Log.d("SdkConfig", "[setupHairStyleLicense] no module");
            return;
        }

        if (config.hairStyleLicense == null) {
            Log.d("SdkConfig", "[setupHairStyleLicense] license is null");
            return;
        }

        Log.d("SdkConfig", "[setupHairStyleLicense] setup");
        final Method declaredMethod = Class.forName("com.renvivel.perfectlib.HairStylist")
            .getDeclaredMethod("setupServerLicenseSetting", String.class, String.class, String.class);
        declaredMethod.setAccessible(true);
        declaredMethod.invoke(null, config.hairStyleLicense.endPoint, config.hairStyleLicense.clientId, config.hairStyleLicense.secretKey);
    }

    /**
     * Immutable snapshot of one parsed config. The no-arg constructor builds the placeholder with
     * loaded false. The JSON constructor always sets loaded to true, even when every key is
     * missing, so whether the config is usable is decided by isValid, not by which constructor
     * built it.
     */
    public static final class SdkConfig {

        public final String countlyId;
        public final String countlyDomain;
        public final String apiKey;
        public final String platform;
        public final String product;
        public final String version;
        public final String versionType;
        public final List<String> domains;
        /**
         * Package-private, and null unless all three license entries were present and non-empty.
         */
        final HairStyleLicense hairStyleLicense;
        private final boolean loaded;

        public SdkConfig() {
            this.countlyId = null;
            this.countlyDomain = null;
            this.apiKey = null;
            this.platform = null;
            this.product = null;
            this.version = null;
            this.versionType = null;
            this.domains = null;
            this.hairStyleLicense = null;
            this.loaded = false;
        }

        /**
         * Returns null only when the key is missing. Any value that is present is turned into text
         * with toString, so a JSON number 3 becomes "3".
         */
        private static String optStringOrNull(JSONObject jsonObject, String key) {
            final Object value = jsonObject.opt(key);
            return value != null ? value.toString() : null;
        }

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(SdkConfig.class)
                .add("COUNTLY_ID", this.countlyId)
                .add("COUNTLY_DOMAIN", this.countlyDomain)
                .add("API_KEY", this.apiKey)
                .add("PARAMETER_PLATFORM", this.platform)
                .add("PARAMETER_PRODUCT", this.product)
                .add("PARAMETER_VERSION", this.version)
                .add("PARAMETER_VERSION_TYPE", this.versionType)
                .add("DOMAINS", this.domains)
                .toString();
        }

        /**
         * Every key is optional here. A missing key leaves its field null rather than throwing,
         * and isValid decides afterwards whether the result is usable.
         */
        public SdkConfig(JSONObject jsonObject) {
            this.countlyId = optStringOrNull(jsonObject, "COUNTLY_ID");

            this.countlyDomain = optStringOrNull(jsonObject, "COUNTLY_DOMAIN");

            this.apiKey = optStringOrNull(jsonObject, "API_KEY");

            this.platform = optStringOrNull(jsonObject, "PARAMETER_PLATFORM");

            this.product = optStringOrNull(jsonObject, "PARAMETER_PRODUCT");

            this.version = optStringOrNull(jsonObject, "PARAMETER_VERSION");

            this.versionType = optStringOrNull(jsonObject, "PARAMETER_VERSION_TYPE");

            this.domains = parseDomains(jsonObject);

            // optJSONObject gives null both when HAIR_STYLE_LICENSE is absent and when it is not
            // an object. The nested checks stop at the first of END_POINT, CLIENT_ID and
            // SECRET_KEY that is missing or empty, log which one it was, and leave the license
            // null. For example, an object with only END_POINT and CLIENT_ID logs the missing
            // SECRET_KEY.
            final JSONObject jsonObjectForHairStyleLicense = jsonObject.optJSONObject("HAIR_STYLE_LICENSE");

            if (jsonObjectForHairStyleLicense == null) {
                this.hairStyleLicense = null;
                Log.d("SdkConfig", "no HAIR_STYLE_LICENSE in config.json");
            } else {
                final String endPoint = optStringOrNull(jsonObjectForHairStyleLicense, "END_POINT");

                if (TextUtils.isEmpty(endPoint)) {
                    this.hairStyleLicense = null;
                    Log.d("SdkConfig", "no END_POINT under HAIR_STYLE_LICENSE in config.json");
                } else {
                    final String clientId = optStringOrNull(jsonObjectForHairStyleLicense, "CLIENT_ID");

                    if (TextUtils.isEmpty(clientId)) {
                        this.hairStyleLicense = null;
                        Log.d("SdkConfig", "no CLIENT_ID under HAIR_STYLE_LICENSE in config.json");
                    } else {
                        final String secretKey = optStringOrNull(jsonObjectForHairStyleLicense, "SECRET_KEY");

                        if (TextUtils.isEmpty(secretKey)) {
                            this.hairStyleLicense = null;
                            Log.d("SdkConfig", "no SECRET_KEY under HAIR_STYLE_LICENSE in config.json");
                        } else {
                            this.hairStyleLicense = new HairStyleLicense(endPoint, clientId, secretKey);
                        }
                    }
                }
            }

            // Set even when every field above ended up null.
            this.loaded = true;
        }

        /**
         * Returns null when DOMAINS is absent or is not an array. Otherwise it returns an
         * unmodifiable list of the non-empty entries, in their array order: ["x", "", "y"] gives
         * [x, y], and an empty array gives an empty list.
         */
        private static List<String> parseDomains(JSONObject jsonObject) {
            final JSONArray jsonArray = jsonObject.optJSONArray("DOMAINS");

            if (jsonArray == null) {
                return null;
            }

            final List<String> builder = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                final String domain = jsonArray.optString(i, null);

                if (!TextUtils.isEmpty(domain)) {
                    builder.add(domain);
                }
            }

            return Collections.unmodifiableList(builder);
        }

        /**
         * Passes only for a JSON-loaded object whose seven strings are all non-empty, whose domain
         * list MoreCollections.isEmpty does not report as empty, and whose domains are each
         * non-empty. The no-arg placeholder always fails. The hair style license plays no part in
         * the check.
         */
        public final boolean isValid() {
            if (!this.loaded) {
                return false;
            }

            if (TextUtils.isEmpty(this.countlyId) ||
                TextUtils.isEmpty(this.countlyDomain) ||
                TextUtils.isEmpty(this.apiKey) ||
                TextUtils.isEmpty(this.platform) ||
                TextUtils.isEmpty(this.product) ||
                TextUtils.isEmpty(this.version) ||
                TextUtils.isEmpty(this.versionType) ||
                MoreCollections.isEmpty(this.domains)) {
                return false;
            }

            for (String domain : domains) {
                if (TextUtils.isEmpty(domain)) {
                    return false;
                }
            }

            return true;
        }

        /**
         * Plain holder. Only SdkConfig's JSON constructor checks that the three values are
         * non-empty; this public constructor accepts anything.
         */
        public static final class HairStyleLicense {
            public final String endPoint;
            public final String clientId;
            public final String secretKey;

            public HairStyleLicense(String endPoint, String clientId, String secretKey) {
                this.endPoint = endPoint;
                this.clientId = clientId;
                this.secretKey = secretKey;
            }
        }
    }
}
