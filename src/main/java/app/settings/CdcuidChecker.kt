/*
 * True only when the cdcuid key holds a non-blank string; a missing or whitespace-only value gives
 * false.
 */
package app.settings

class CdcuidChecker(val appPreferences: AppPreferences) {
    fun hasCdcuid(): Boolean {
        return appPreferences.prefs.getString(appPreferences.keys.cdcuid, null)?.isNotBlank() == true
    }
}
