package com.talsarex.seldaro.model

/** A make-up category as the category picker lists it; both flags start false. */
data class MakeUpCategoryListItem(
    val id: String,
    val title: String,
    val isSelected: Boolean = false,
    val isApplied: Boolean = false,
)

/** The categories the try-on API sends, as the picker lists them. */
data class MakeUpCategories(val categories: List<MakeUpCategoryListItem>)
