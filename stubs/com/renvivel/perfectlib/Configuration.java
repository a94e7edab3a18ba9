// Stand-in for a part of the skin SDK that is not in the tree: the SDK's init configuration.
package com.renvivel.perfectlib;

public final class Configuration {
    public static final Configuration DEFAULT = new Configuration(PerfectLib.ModelPath.assets("perfectlib/model"), null, false);

    final PerfectLib.ModelPath modelPath;
    final PerfectLib.ModelPath configPath;
    final PerfectLib.ModelPath preloadPath = null;
    final boolean isDeveloperMode;
    final boolean previewMode = false;
    final String analyticsParam = null;
    final ImageSource imageSource = ImageSource.URL;
    final FunStickerQuality funStickerQuality = FunStickerQuality.SD;

    public Configuration(PerfectLib.ModelPath modelPath, PerfectLib.ModelPath configPath, boolean isDeveloperMode) {
        this.modelPath = modelPath;
        this.configPath = configPath;
        this.isDeveloperMode = isDeveloperMode;
    }

    public enum ImageSource { URL, FILE }

    public enum FunStickerQuality { SD, HD }

    @Override
    public String toString() {
        return "Configuration{modelPath=" + modelPath + ", configPath=" + configPath + ", developerMode=" + isDeveloperMode + "}";
    }
}
