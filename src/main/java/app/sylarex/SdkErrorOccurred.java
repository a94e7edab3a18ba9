/*
 * SylaRexEvent carrying the AnalyzationStage at which an error occurred. Two events are equal when
 * they hold the same stage reference, and the hash is that stage's hash.
 */
package app.sylarex;

public final class SdkErrorOccurred extends SylaRexEvent {
    public final AnalyzationStage errorType;

    public SdkErrorOccurred(AnalyzationStage analyzationStage) {
        this.errorType = analyzationStage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SdkErrorOccurred)) {
            return false;
        }
        // Stages are compared by reference, so an ANALYZATION error and an INITIALIZATION error
        // never compare equal.
        return this.errorType == ((SdkErrorOccurred) obj).errorType;
    }

    @Override
    public final int hashCode() {
        return this.errorType.hashCode();
    }

    @Override
    public final String toString() {
        return "SdkErrorOccurred(sdkErrorType=" + this.errorType + ')';
    }
}
