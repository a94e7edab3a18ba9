/*
 * Page object naming an error page by its AnalyzationStage. equals compares that field with ==, so
 * two views match only when they hold the same stage instance, and hashCode delegates to it.
 */
package app.sylarex.ui;

import analytics.tracking.PageObject;

import app.sylarex.AnalyzationStage;

public final class SylaRexErrorPageView implements PageObject {
    public final AnalyzationStage sdkErrorType;

    public SylaRexErrorPageView(AnalyzationStage sdkErrorType) {
        this.sdkErrorType = sdkErrorType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SylaRexErrorPageView)) {
            return false;
        }
        SylaRexErrorPageView other = (SylaRexErrorPageView) o;
        return sdkErrorType == other.sdkErrorType;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException when sdkErrorType is null.
        return sdkErrorType.hashCode();
    }

    @Override
    public final String toString() {
        return "SylaRexErrorPageView(sdkErrorType=" + sdkErrorType + ")";
    }
}
