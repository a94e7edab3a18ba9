// Stand-in for a part of the skin SDK that is not in the tree: the skin type found for one face zone.
package com.renvivel.perfectlib;

public final class SkinTypeAnalysisData {
    private final String zone;
    private final SkinType skinType;
    public SkinTypeAnalysisData(String zone, SkinType skinType) { this.zone = zone; this.skinType = skinType; }
    public String getZone() { return zone; }
    public SkinType getSkinType() { return skinType; }
}
