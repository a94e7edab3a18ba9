/*
 * Immutable holder of a name, a SkinSummary and SkinOptions, each set once by the constructor
 * without null checks.
 */
package app.model;

public final class SylaRexRecord {
    public static final SylaRexRecordCompanion Companion = new SylaRexRecordCompanion();
    public final String name;
    public final SkinSummary summary;
    public final SkinOptions options;

    public SylaRexRecord(String str, SkinSummary skinSummary, SkinOptions skinOptions) {
        this.name = str;
        this.summary = skinSummary;
        this.options = skinOptions;
    }
}
