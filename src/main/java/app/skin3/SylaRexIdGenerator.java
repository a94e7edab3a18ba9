/*
 * Makes result ids by putting a fixed label before a random UUID.
 */
package app.skin3;

import java.util.UUID;

public final class SylaRexIdGenerator {
    public static String generateResultId() {
        return "skin_analysis_result_" + UUID.randomUUID();
    }
}
