package sqlite

import app.settings.AppPreferences

/**
 * Shows, once, the info stored when the app was started from the command line. The main screen
 * runs it on resume with the preferences held here.
 */
class ShowStartFromCmdlineInfoSnackbarUseCase(val preferences: AppPreferences)
