package startup

/**
 * Checked on each creation of the main screen. No caller says what it switches off, so the check
 * does nothing yet.
 */
class AnalyticsKillSwitch {
    fun verify() {
    }
}
