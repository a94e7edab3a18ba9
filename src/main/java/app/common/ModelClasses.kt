package app.common

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/** The Java class a view-model factory creates for [modelClass]. */
fun <T : ViewModel> resolveModelClass(modelClass: KClass<T>): Class<T> = modelClass.java
