package app.welrotia

import com.talsarex.seldaro.ui.SeldaRoActivity

class SeldaRoGetter(
    val activity: SeldaRoActivity,
    val kind: Int,
) : () -> Any? {

    /**
     * Any kind other than 0 and 1 calls activity.e().
     */
    override fun invoke(): Any? = when (kind) {
        0 -> activity.d()
        1 -> activity.g()
        else -> activity.e()
    }
}
