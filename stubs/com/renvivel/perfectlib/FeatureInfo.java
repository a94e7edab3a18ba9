// Stand-in for a part of the skin SDK that is not in the tree: the skin features the server enables, their colours and detections.
package com.renvivel.perfectlib;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FeatureInfo {
    final List<String> featureList;
    final List<String> emulationFeatures;
    final Map<String, String> colorMap;
    final String checkInventory;
    final boolean fitzpatrickDetection;
    final boolean skinTypeDetection;
    final boolean skinTypeSensitive;
    final boolean featureHD;

    public FeatureInfo(List<String> features, Map<String, String> colorMap, String checkInventory, Boolean fitzpatrickDetection,
                       Boolean skinTypeDetection, Boolean skinTypeSensitive, Boolean featureHD) {
        this.featureList = features;
        this.emulationFeatures = features;
        this.colorMap = colorMap != null ? colorMap : Collections.emptyMap();
        this.checkInventory = checkInventory;
        this.fitzpatrickDetection = Boolean.TRUE.equals(fitzpatrickDetection);
        this.skinTypeDetection = Boolean.TRUE.equals(skinTypeDetection);
        this.skinTypeSensitive = Boolean.TRUE.equals(skinTypeSensitive);
        this.featureHD = Boolean.TRUE.equals(featureHD);
    }

    @Override
    public String toString() {
        return "FeatureInfo{features=" + featureList + ", colors=" + colorMap + ", hd=" + featureHD + "}";
    }
}
