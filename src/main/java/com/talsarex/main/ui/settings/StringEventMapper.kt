package com.talsarex.main.ui.settings

/**
 * Wraps an entered string into a settings action and passes it to [delegate].
 */
class StringEventMapper(
    @JvmField val kind: Int,
    @JvmField val delegate: (Any?) -> Any?,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val value = arg as String
        when (kind) {
            // Kind 0 treats the string as an environment code. Any other kind treats it as a
            // version name override.
            0 -> delegate.invoke(OnEnvironmentChangeSelected(value))
            else -> delegate.invoke(OnApplyOverrideVersionNameClick(value))
        }
        return Unit
    }
}
