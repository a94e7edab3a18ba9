package app.theme

import androidx.compose.ui.graphics.Color

/** The app's colours for Compose screens (dark text on light backgrounds, teal accents). */
object AppColors {
    val primary = Color(0xFF3CBEAF)
    val accent = Color(0xFF3CBEAF)
    val background = Color(0xFFFFFFFF)
    val textPrimary = Color(0xFF000000)
    val textSecondary = Color(0xFF666666)
    val divider = Color(0x1F000000)
    val selected = Color(0xFF000000)
    val unselected = Color(0xFF9E9E9E)
    val statusBar = Color(0xFFFFFFFF)
    val priceRed = Color(0xFFE6373C)
    val navigationBackground = Color(0xFFFFFFFF)
    val navigationContent = Color(0xFF000000)
}
