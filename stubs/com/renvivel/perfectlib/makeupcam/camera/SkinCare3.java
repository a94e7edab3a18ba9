// Stand-in for a part of the skin SDK that is not in the tree: the engine's result structures for skin care.
package com.renvivel.perfectlib.makeupcam.camera;

public final class SkinCare3 {
    private SkinCare3() {}

    public static final class SkinCareCheckResult {
        public int m_face_area_quality;
        public int m_face_frontal_quality;
        public float m_yaw;

        public SkinCareCheckResult() {}

        public SkinCareCheckResult(SkinCareCheckResult other) {
            m_face_area_quality = other.m_face_area_quality;
            m_face_frontal_quality = other.m_face_frontal_quality;
            m_yaw = other.m_yaw;
        }
    }

    public static final class BadLightingReport {
        public boolean is_valid;
        public float backlighting, over_exposure, under_exposure, uneven_lighting;

        public BadLightingReport() {}

        public BadLightingReport(BadLightingReport other) {
            is_valid = other.is_valid;
            backlighting = other.backlighting;
            over_exposure = other.over_exposure;
            under_exposure = other.under_exposure;
            uneven_lighting = other.uneven_lighting;
        }
    }

    public static final class SkinFeatureReport {
        public String engineFeature;
        public int uiScore;
    }

    public static final class OverallReport {
        public int overallScore;
        public int skinAge;
    }
}
