/*
 * Turns raw numbers from a SkinCare3.SkinCareCheckResult and a SkinCare3.BadLightingReport into
 * public enum verdicts. The face area, frontal, left and right getters map integer codes through
 * switch statements, and any unlisted code gives UNKNOWN. Left and right both read
 * m_face_frontal_quality and trade their code pairs (4/5 versus 7/8) when isMirrored is true.
 * Lighting takes the largest of four scores and grades it against fixed thresholds. Nothing is
 * cached: each getter reads the held reports on every call.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.makeupcam.camera.SkinCare3;

@Keep
@KeepPublicClassMembers
public final class SkinCareQualityCheck {
    private final SkinCare3.SkinCareCheckResult checkResult;
    private final SkinCare3.BadLightingReport lightingReport;
    // When true, the left and right quality codes are swapped.
    private final Boolean isMirrored;

    @Keep
    @KeepPublicClassMembers
    public enum FaceAreaQuality {
        UNKNOWN,
        TOO_SMALL,
        OUT_OF_BOUNDARY,
        GOOD
    }

    @Keep
    @KeepPublicClassMembers
    public enum FaceFrontalQuality {
        UNKNOWN,
        BAD,
        GOOD
    }

    @Keep
    @KeepPublicClassMembers
    public enum FaceLeftQuality {
        UNKNOWN,
        BAD,
        GOOD
    }

    @Keep
    @KeepPublicClassMembers
    public enum FaceRightQuality {
        UNKNOWN,
        BAD,
        GOOD
    }

    @Keep
    @KeepPublicClassMembers
    public enum LightingQuality {
        UNKNOWN,
        OVER_EXPOSED,
        UNDER_EXPOSED,
        BACKLIGHTING,
        UNEVEN,
        NORMAL,
        GOOD
    }

    /**
     * Stores the three inputs as given, without null checks. A null isMirrored makes the left and
     * right getters throw NullPointerException on unboxing, and a null report makes the getters
     * that read it throw.
     */
    public SkinCareQualityCheck(SkinCare3.SkinCareCheckResult skinCheckResult, SkinCare3.BadLightingReport badLightingReport, Boolean bool) {
        this.checkResult = skinCheckResult;
        this.lightingReport = badLightingReport;
        this.isMirrored = bool;
    }

    public final FaceAreaQuality getFaceAreaQuality() {
        switch (this.checkResult.m_face_area_quality) {
            case 1:
                return FaceAreaQuality.TOO_SMALL;
            case 2:
                return FaceAreaQuality.OUT_OF_BOUNDARY;
            case 3:
                return FaceAreaQuality.GOOD;
            default:
                return FaceAreaQuality.UNKNOWN;
        }
    }

    public final FaceFrontalQuality getFaceFrontalQuality() {
        switch (this.checkResult.m_face_frontal_quality) {
            case 1:
                return FaceFrontalQuality.BAD;
            case 2:
                return FaceFrontalQuality.GOOD;
            default:
                return FaceFrontalQuality.UNKNOWN;
        }
    }

    /**
     * Unmirrored, codes 4 and 5 mean BAD and GOOD; mirrored, codes 7 and 8 do. Example: code 7
     * with isMirrored false gives UNKNOWN here but BAD from getFaceRightQuality.
     */
    public final FaceLeftQuality getFaceLeftQuality() {
        if (this.isMirrored.booleanValue()) {
            switch (this.checkResult.m_face_frontal_quality) {
                case 7:
                    return FaceLeftQuality.BAD;
                case 8:
                    return FaceLeftQuality.GOOD;
                default:
                    return FaceLeftQuality.UNKNOWN;
            }
        }
        switch (this.checkResult.m_face_frontal_quality) {
            case 4:
                return FaceLeftQuality.BAD;
            case 5:
                return FaceLeftQuality.GOOD;
            default:
                return FaceLeftQuality.UNKNOWN;
        }
    }

    /**
     * Returns m_yaw unchanged and does not consult isMirrored, so its sign is the same for
     * mirrored and unmirrored input.
     */
    public final float getFacePoseDegree() {
        return this.checkResult.m_yaw;
    }

    public final FaceRightQuality getFaceRightQuality() {
        if (this.isMirrored.booleanValue()) {
            switch (this.checkResult.m_face_frontal_quality) {
                case 4:
                    return FaceRightQuality.BAD;
                case 5:
                    return FaceRightQuality.GOOD;
                default:
                    return FaceRightQuality.UNKNOWN;
            }
        }
        switch (this.checkResult.m_face_frontal_quality) {
            case 7:
                return FaceRightQuality.BAD;
            case 8:
                return FaceRightQuality.GOOD;
            default:
                return FaceRightQuality.UNKNOWN;
        }
    }

    public final LightingQuality getLightingQuality() {
        LightingQuality lightingQuality = LightingQuality.UNKNOWN;
        // An invalid report skips all scoring and yields UNKNOWN.
        if (this.lightingReport.is_valid) {
            float backlighting = this.lightingReport.backlighting;
            float overExposure = this.lightingReport.over_exposure;
            float underExposure = this.lightingReport.under_exposure;
            float unevenLighting = this.lightingReport.uneven_lighting;
            float[] values = new float[]{backlighting, overExposure, underExposure, unevenLighting};
            LightingQuality[] qualities = {LightingQuality.BACKLIGHTING, LightingQuality.OVER_EXPOSED, LightingQuality.UNDER_EXPOSED, LightingQuality.UNEVEN};
            // Pick the strongest lighting problem.
            float max = 0.0f;
            int maxIndex = 0;
            // Only a strictly greater score replaces max, so a tie keeps the earlier entry in the
            // order backlighting, over, under, uneven. Scores at or below zero never win and leave
            // max at 0, which grades as GOOD. Float.compare ranks NaN above every number, so a NaN
            // score wins and falls through both thresholds.
            for (int i = 0; i < 4; i++) {
                if (Float.compare(values[i], max) > 0) {
                    max = values[i];
                    maxIndex = i;
                }
            }
            // Example: scores 0.1, 0.5, 0.3, 0.2 pick over exposure at 0.5, which is not below
            // 0.4, so OVER_EXPOSED; a top score of 0.3 would give NORMAL, and one below 0.15 gives
            // GOOD.
            if (max < 0.15f) {
                return LightingQuality.GOOD;
            }
            if (max < 0.4f) {
                return LightingQuality.NORMAL;
            }
            return qualities[maxIndex];
        }
        return lightingQuality;
    }
}
