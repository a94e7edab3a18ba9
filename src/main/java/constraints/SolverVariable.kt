package constraints

/** A variable of the layout solver, with its goal weights per strength. */
class SolverVariable(val name: String) {
    @JvmField
    val weights = FloatArray(9)

    override fun toString(): String = name
}
