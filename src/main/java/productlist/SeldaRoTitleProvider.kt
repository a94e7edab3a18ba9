/*
 * Builds a display title from the shared render state, adding a "Look" segment when the display
 * mode is LOOK.
 */
package productlist

import app.seldaro.DisplayMode
import app.seldaro.RenderStateHolder

class SeldaRoTitleProvider(val sharedDataRepository: RenderStateHolder) {

    fun getTitle(): String {
        val displayMode = sharedDataRepository.displayMode
        val title = sharedDataRepository.title
        // For title Lipstick, LOOK gives "Beauty Mirror Product List.Look Lipstick" and any other
        // mode gives "Beauty Mirror Product List.Lipstick".
        return when (displayMode) {
            DisplayMode.LOOK -> "Beauty Mirror Product List.Look $title"
            else -> "Beauty Mirror Product List.$title"
        }
    }
}
