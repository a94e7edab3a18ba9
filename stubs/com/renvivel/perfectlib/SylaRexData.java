// Stand-in for a part of the skin SDK that is not in the tree: one feature's report (its engine name and score).
package com.renvivel.perfectlib;

public final class SylaRexData {
    public final String feature;
    public final int score;
    public SylaRexData(String feature, int score) { this.feature = feature; this.score = score; }
    public String getFeature() { return feature; }
    public int getScore() { return score; }
    @Override public String toString() { return feature + "=" + score; }
}
