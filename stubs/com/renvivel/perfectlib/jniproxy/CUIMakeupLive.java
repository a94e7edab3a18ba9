// Stand-in for the skin SDK's native make-up engine (a renderer, not rebuilt): accepts the calls its subclass makes.
package com.renvivel.perfectlib.jniproxy;

public class CUIMakeupLive {
    private int maxFaces = 1;

    public CUIMakeupLive(String libraryPath) {}

    public boolean InitializeEyebrowTexture(Object weight, Object template, int width, int height, Object frame) { return true; }
    public boolean InitializeFaceContour(Object lips, Object highlightLips, Object blushLeft, Object highlightBlushLeft, Object highlightBlushRight,
                                         int lipsWidth, int lipsHeight, int blushWidth, int blushHeight) { return true; }
    public boolean PreprocessEyeContactModel(int[] model, byte[] staticModel, Object[] layers, int[] colors, int layerCount, int layerWidth,
                                             int layerHeight, int irisWidth, int irisHeight, int irisType) { return true; }
    public boolean PreprocessEyelashModel(byte[] rgba, Object[] texture, int saveMask, int width, int height, int stride) { return true; }
    public boolean PreprocessEyelinerModel(int[] model, Object[] textures, int[] flipMasks, int[] flipSizes, int flipCount, int depthWidth,
                                           int depthHeight, int[] featureCount, byte[] images, byte[] masks, int[] firstPos, int[] size,
                                           int[] textureSize, byte[] prefix) { return true; }
    public boolean PreprocessEyeshadowModel(int[] model, Object[] content, int[] masks, int[] sizes, int contentWidth, int contentHeight,
                                            int maskWidth, int maskHeight, int length, int[] appSizes, int appCount, byte[] images,
                                            byte[] dumpMasks, int[] models, byte[] prefix) { return true; }
    public boolean SetFaceRegionOccludeLV(boolean enable) { return true; }
    public boolean SetInternalModelPaths(String detect, String align, String eye, String mouth) { return true; }
    public boolean SetInternalModelPathsLV(String detect, String align, String eye, String region) { return true; }
    public boolean SetMaxDetectedFaceNumber(int count) { maxFaces = count; return true; }
}
