package app.activity;

/**
 * The class of the app's top-level scanner helpers. The push SDK's method-not-allowed log entries
 * give its simple name as the class of the refused call.
 */
public final class ScannerUtilsKt {
    private ScannerUtilsKt() {
    }
}
