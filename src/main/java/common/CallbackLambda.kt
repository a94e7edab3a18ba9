package common

import textinput.TextEdit

/**
 * Names one edit command of a batch for an error message: the command that failed is marked with
 * " > ", every other one is indented with three spaces.
 */
class CallbackLambda private constructor(
    private val kind: Int,
    private val holder: Any?,
    private val failed: TextEdit?,
) : (Any?) -> CharSequence {

    /** A callback of [kind] for [holder]. */
    constructor(holder: Any?, kind: Int) : this(kind, holder, null)

    /** Names the commands of a batch in which [failed] threw; [holder] applied the batch. */
    constructor(failed: TextEdit?, holder: Any?) : this(KIND_EDIT_LOG, holder, failed)

    override fun invoke(value: Any?): CharSequence = when (kind) {
        KIND_EDIT_LOG -> (if (failed === value) " > " else "   ") + value.toString()
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }

    private companion object {
        const val KIND_EDIT_LOG = -1
    }
}
