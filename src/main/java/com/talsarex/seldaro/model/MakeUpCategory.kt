package com.talsarex.seldaro.model

import kotlinx.serialization.Serializable

/** A make-up category of the try-on API (`seldaro/categories`). */
@Serializable
data class MakeUpCategory(val id: String = "", val title: String = "")
