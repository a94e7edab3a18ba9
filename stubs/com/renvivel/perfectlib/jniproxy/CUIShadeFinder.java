// Stand-in for the skin SDK's native shade finder (an analysis engine): tracks NV21 frames and rates the skin tone on the
// Fitzpatrick scale (1-6) from the mean luma of the frame's centre; a report is ready after five tracked frames.
package com.renvivel.perfectlib.jniproxy;

import com.renvivel.perfectlib.makeupcam.camera.ShadeFinderReport;

public final class CUIShadeFinder {
    private int tracked;
    private int meanLuma;

    public CUIShadeFinder(String libraryPath) {}

    public boolean ResetShadeFinder() { tracked = 0; return true; }

    public boolean TrackYUV420Biplanar(byte[] nv21, int width, int height, int rotation, boolean mirror, boolean reset) {
        long sum = 0;
        int count = 0;
        for (int y = height / 4; y < height * 3 / 4; y++) {
            for (int x = width / 4; x < width * 3 / 4; x++) { sum += nv21[y * width + x] & 0xFF; count++; }
        }
        meanLuma = count == 0 ? 0 : (int) (sum / count);
        tracked++;
        return true;
    }

    public boolean GetShadeFinderData(ShadeFinderReport report, boolean calibrated) {
        report.report_id = tracked;
        report.fitzpatrick_scale = 6 - Math.min(5, meanLuma * 6 / 256);
        return true;
    }

    public void delete() {}
}
