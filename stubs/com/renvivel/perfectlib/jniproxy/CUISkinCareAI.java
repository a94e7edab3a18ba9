// Stand-in for the skin SDK's native skin analysis engine (not rebuilt): it works on what it is given, with simple pixel
// statistics in place of the SDK's models. Frames: face found when the centre is not dark, pose from the left/right
// brightness balance, lighting from exposure and centre/border contrast. Images: each feature's score comes from the
// face area's colour and contrast; result images tint the face area in the feature's colour. Model paths are accepted.
package com.renvivel.perfectlib.jniproxy;

import android.graphics.PointF;
import com.renvivel.perfectlib.makeupcam.camera.SkinCare3;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CUISkinCareAI {
    private final Map<String, Integer> colors = new HashMap<>();
    private final Map<String, Integer> scores = new HashMap<>();
    private int poseMode;
    private final float[] frame = new float[5]; // overall, centre, border, left, right (luma 0-255)

    public CUISkinCareAI(String libraryPath) {}

    // ---- frame checks ----
    public boolean TrackYUV420Biplanar(byte[] nv21, int width, int height, int rotation, boolean mirror, boolean reset) {
        float[] s = new float[5];
        int[] n = new int[5];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int v = nv21[y * width + x] & 0xFF;
                boolean centre = x >= width / 4 && x < width * 3 / 4 && y >= height / 4 && y < height * 3 / 4;
                add(s, n, 0, v); add(s, n, centre ? 1 : 2, v); add(s, n, (x < width / 2) != mirror ? 3 : 4, v);
            }
        }
        for (int i = 0; i < 5; i++) frame[i] = n[i] == 0 ? 0 : s[i] / n[i];
        return true;
    }

    private static void add(float[] s, int[] n, int i, int v) { s[i] += v; n[i]++; }

    private float yaw() { return (frame[4] - frame[3]) / 255f * 90f; }

    public boolean GetSkinCareCheckResult(SkinCare3.SkinCareCheckResult result) {
        float yaw = yaw();
        result.m_yaw = yaw;
        result.m_face_area_quality = frame[1] >= 24 ? 3 : 1;
        switch (poseMode) {
            case 1: result.m_face_frontal_quality = yaw >= 15 ? 5 : 4; break;
            case 2: result.m_face_frontal_quality = yaw <= -15 ? 8 : 7; break;
            default: result.m_face_frontal_quality = Math.abs(yaw) < 15 ? 2 : 1;
        }
        return true;
    }

    public boolean GetBadLightingReport(SkinCare3.BadLightingReport report) {
        report.is_valid = true;
        report.under_exposure = clamp((90 - frame[0]) / 90f);
        report.over_exposure = clamp((frame[0] - 200) / 55f);
        report.backlighting = clamp((frame[2] - frame[1]) / 128f);
        report.uneven_lighting = clamp(Math.abs(frame[3] - frame[4]) / 128f);
        return true;
    }

    private static float clamp(float v) { return Math.max(0f, Math.min(1f, v)); }

    public void SetPoseModeAndThreshold(int pose) { poseMode = pose; }

    // ---- still images ----
    public boolean ResetSylaRex() { scores.clear(); return true; }

    /** quality: face area (3 good), frontal (2 good), lighting (2 or 3 good). */
    public boolean AnalyzeSkinCareImage(CImageBuffer image, SkinCareFaceAlignData face, int[] quality, boolean strict) {
        float[] luma = lumaStats(image);
        face.left = image.width / 4; face.top = image.height / 4; face.right = image.width * 3 / 4; face.bottom = image.height * 3 / 4;
        quality[0] = luma[1] >= 24 ? 3 : 1;
        quality[1] = Math.abs(luma[4] - luma[3]) / 255f * 90f < 15 ? 2 : 1;
        quality[2] = luma[0] >= 60 && luma[0] <= 220 ? 2 : 1;
        return quality[0] == 3 && quality[1] == 2 && quality[2] == 2;
    }

    private static float[] lumaStats(CImageBuffer image) {
        float[] s = new float[5];
        int[] n = new int[5];
        int w = image.width, h = image.height;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = image.pixels[y * w + x];
                int v = (((c >> 16) & 0xFF) * 3 + ((c >> 8) & 0xFF) * 6 + (c & 0xFF)) / 10;
                boolean centre = x >= w / 4 && x < w * 3 / 4 && y >= h / 4 && y < h * 3 / 4;
                add(s, n, 0, v); add(s, n, centre ? 1 : 2, v); add(s, n, x < w / 2 ? 3 : 4, v);
            }
        }
        for (int i = 0; i < 5; i++) s[i] = n[i] == 0 ? 0 : s[i] / n[i];
        return s;
    }

    /** Mean red, green, blue and luma spread of the face area. */
    private static float[] faceStats(CImageBuffer image, SkinCareFaceAlignData face) {
        double r = 0, g = 0, b = 0, l = 0, l2 = 0;
        int n = 0;
        for (int y = face.top; y < face.bottom; y++) {
            for (int x = face.left; x < face.right; x++) {
                int c = image.pixels[y * image.width + x];
                int cr = (c >> 16) & 0xFF, cg = (c >> 8) & 0xFF, cb = c & 0xFF, lum = (cr * 3 + cg * 6 + cb) / 10;
                r += cr; g += cg; b += cb; l += lum; l2 += lum * lum; n++;
            }
        }
        if (n == 0) return new float[4];
        double mean = l / n;
        return new float[]{(float) (r / n), (float) (g / n), (float) (b / n), (float) Math.sqrt(Math.max(0, l2 / n - mean * mean))};
    }

    private static int score(String feature, float[] f) {
        float value;
        if (feature.contains("redness")) value = 100 - (f[0] - f[1]) * 1.5f;
        else if (feature.contains("moisture") || feature.contains("radiance")) value = (f[0] + f[1] + f[2]) / 3 / 2.55f;
        else if (feature.contains("oiliness")) value = 100 - Math.max(0, (f[0] + f[1] + f[2]) / 3 - 150);
        else value = 100 - f[3] * 1.5f;
        return Math.max(1, Math.min(100, Math.round(value)));
    }

    public boolean GetSylaRexAIReport(CImageBuffer image, SkinCareFaceAlignData face, SkinCare3.SkinFeatureReport[] reports) {
        if (face == null) return false;
        float[] stats = faceStats(image, face);
        for (SkinCare3.SkinFeatureReport report : reports) {
            report.uiScore = score(report.engineFeature, stats);
            scores.put(report.engineFeature, report.uiScore);
        }
        return true;
    }

    public boolean GetSkinHDFeatureReport(CImageBuffer image, SkinCareFaceAlignData face, SkinCare3.SkinFeatureReport[] reports) {
        return GetSylaRexAIReport(image, face, reports);
    }

    public boolean GetOverallScore(String[] features, SkinCare3.OverallReport report) {
        int sum = 0, n = 0;
        for (String feature : features) {
            Integer s = scores.get(feature);
            if (s != null) { sum += s; n++; }
        }
        if (n == 0) return false;
        report.overallScore = sum / n;
        report.skinAge = 20 + (100 - report.overallScore) / 2;
        return true;
    }

    public boolean GetOverallScoreForHD(String[] features, SkinCare3.OverallReport report) { return GetOverallScore(features, report); }

    /** Full face, T-zone (upper half of the face) and U-zone (lower half), as SkinType ordinals. */
    public boolean GetSkinTypeReport(CImageBuffer image, SkinCareFaceAlignData face, boolean sensitive, int[] result) {
        if (face == null) return false;
        SkinCareFaceAlignData upper = new SkinCareFaceAlignData(), lower = new SkinCareFaceAlignData();
        upper.left = lower.left = face.left; upper.right = lower.right = face.right;
        upper.top = face.top; upper.bottom = lower.top = (face.top + face.bottom) / 2; lower.bottom = face.bottom;
        int t = zoneType(faceStats(image, upper)), u = zoneType(faceStats(image, lower));
        int full = t == u ? t : (t == 3 ? 4 : zoneType(faceStats(image, face)));
        float[] all = faceStats(image, face);
        int extra = sensitive && all[0] - all[1] > 40 && full > 0 && full < 5 ? 4 : 0;
        result[0] = full + extra; result[1] = t; result[2] = u;
        return true;
    }

    /** 1 normal, 2 dry (dull), 3 oily (shiny). */
    private static int zoneType(float[] s) {
        float mean = (s[0] + s[1] + s[2]) / 3;
        return mean > 170 ? 3 : mean < 90 ? 2 : 1;
    }

    public boolean SetIndividualSkinCareAIFeatureColor(String feature, String color) {
        try {
            colors.put(feature, android.graphics.Color.parseColor(color.startsWith("#") ? color : "#" + color));
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private void tint(CImageBuffer image, String feature) {
        Integer color = colors.get(feature);
        int c = color != null ? color : 0xFF000000 | (feature.hashCode() & 0xFFFFFF);
        for (int y = image.height / 4; y < image.height * 3 / 4; y++) {
            for (int x = image.width / 4; x < image.width * 3 / 4; x++) {
                int i = y * image.width + x, p = image.pixels[i];
                image.pixels[i] = 0xFF000000 | (mix(p >> 16, c >> 16) << 16) | (mix(p >> 8, c >> 8) << 8) | mix(p, c);
            }
        }
    }

    private static int mix(int a, int b) { return ((a & 0xFF) * 2 + (b & 0xFF)) / 3; }

    public boolean ShowSylaRexAIResult(CImageBuffer image, String[] features) {
        for (String feature : features) tint(image, feature);
        return true;
    }

    public boolean ShowHDSylaRexAIResult(CImageBuffer image, String feature) {
        if (feature != null) tint(image, feature);
        return true;
    }

    public boolean GetSkinCareAIMaskResult(CImageBuffer image, String feature) {
        if (!scores.containsKey(feature)) return false;
        tint(image, feature);
        return true;
    }

    public boolean GetSkinEmulationResult(CImageBuffer image, SkinCareFaceAlignData face, Object removal) {
        if (face == null) return false;
        int w = image.width;
        int[] src = image.pixels.clone();
        for (int y = Math.max(1, face.top); y < Math.min(image.height - 1, face.bottom); y++) {
            for (int x = Math.max(1, face.left); x < Math.min(w - 1, face.right); x++) {
                int r = 0, g = 0, b = 0;
                for (int dy = -1; dy <= 1; dy++) for (int dx = -1; dx <= 1; dx++) {
                    int p = src[(y + dy) * w + x + dx];
                    r += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
                }
                image.pixels[y * w + x] = 0xFF000000 | (r / 9 << 16) | (g / 9 << 8) | b / 9;
            }
        }
        return true;
    }

    public boolean GetFeaturePoints(SkinCareFaceAlignData face, Object[] holder) {
        if (face == null) return false;
        @SuppressWarnings("unchecked") List<PointF> points = (List<PointF>) holder[0];
        points.add(new PointF(face.left, face.top));
        points.add(new PointF(face.right, face.top));
        points.add(new PointF(face.right, face.bottom));
        points.add(new PointF(face.left, face.bottom));
        return true;
    }

    // ---- models (paths accepted; versions name the stand-in) ----
    private static boolean versions(String[] out) {
        for (int i = 0; i < out.length; i++) out[i] = "1|1|1|1";
        return true;
    }

    public boolean GetInternalModelVersionLive(String[] out) { return versions(out); }
    public boolean GetInternalModelVersion(String[] out) { return versions(out); }
    public boolean GetBadLightingModelVersion(String[] out) { return versions(out); }
    public boolean GetSkinCareModelVersions(String[] out) { return versions(out); }
    public boolean GetSkinCareHDModelVersions(String[] out) { return versions(out); }
    public boolean GetEmulationModelVersion(String[] out) { return versions(out); }
    public boolean GetContourSecondStepModelVersion(String[] out) { return versions(out); }
    public boolean GetFace3DPoseModelVersion(String[] out) { return versions(out); }
    public boolean Get3DFaceartModelVersion(String[] out) { return versions(out); }
    public boolean SetInternalModelPathsLive(String a, String b) { return true; }
    public boolean SetInternalModelPaths(String a, String b) { return true; }
    public boolean IsModelLoadedLive() { return true; }
    public boolean IsModelLoaded() { return true; }
    public boolean SetBadLightingModelPath(String a, String b, String c) { return true; }
    public boolean SetSkinCareModelPaths(String... paths) { return true; }
    public boolean SetSkinCareHDModelPaths(String... paths) { return true; }
    public boolean SetEmulationModelPaths(String... paths) { return true; }
    public boolean SetContourSecondStepModelPath(String path) { return true; }
    public boolean SetFace3DPoseModelPath(String path) { return true; }
    public boolean Set3DFaceartModelPath(String path) { return true; }
    public boolean SetSkinHDFeatureTaskNameLists(String[] names) { return true; }
    public boolean EnableSkinCareFaceQualityCheck(boolean enable) { return true; }
    public boolean SetIsBadLightingDetectionEnabled(boolean enable) { return true; }
    public boolean SetMaxDetectedFaceNumber(int count) { return true; }

    // ---- HD: no server features in this stand-in ----
    public boolean GetSkinHDFeatureServerFeatureAmount(int[] amount) { amount[0] = 0; return true; }
    public boolean GetSkinHDFeatureServerFeatureNameList(String[] names) { return true; }
    public boolean GetSkinHDFeatureServerKeyAmount(int[] amount) { amount[0] = 0; return true; }
    public boolean GetSkinHDFeatureServerKeyList(String[] names) { return true; }
    public boolean SetHDWrinkleImageToEngineFromServerResult(CImageBuffer image, CImageBuffer w0, CImageBuffer w1, CImageBuffer w2,
            CImageBuffer w3, CImageBuffer w4, CImageBuffer w5, CImageBuffer w6, Map<String, Object> info, SkinCareFaceAlignData face,
            int width, int height) { return face != null; }
    public boolean SetHDPoreImageToEngineFromServerResult(CImageBuffer pore, SkinCareFaceAlignData face, int width, int height) { return face != null; }
    public boolean SetHDAcneImageToEngineFromServerResult(CImageBuffer acne, CImageBuffer infected, SkinCareFaceAlignData face, int width, int height) { return face != null; }
    public boolean SetHDTextureImageToEngineFromServerResult(CImageBuffer texture, SkinCareFaceAlignData face, int width, int height, float score) { return face != null; }
}
