/*
 * Carries the selected look position and the looks shown in the carousel.
 */
package looks.ui

import com.talsarex.seldaro.model.article.seldaro.look.Look

data class SelectLookUiState(
    val selectedLookIndex: Int,
    val lookList: List<Look>,
)
