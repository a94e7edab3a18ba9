package shortcuts

/**
 * Sets up the app's launcher shortcuts on each resume of the main screen. No caller says which
 * shortcuts there are, so none are published yet.
 */
class SetupShortcutsUseCase {
    operator fun invoke() {
    }
}
