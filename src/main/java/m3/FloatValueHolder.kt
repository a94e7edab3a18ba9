package m3

import kotlinx.coroutines.flow.MutableStateFlow

/** A float state that follows a flow of numbers (SettingsActionHandler kind 5). */
class FloatValueHolder(val state: MutableStateFlow<Float>)
