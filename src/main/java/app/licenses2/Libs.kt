package app.licenses2

/**
 * Libs object contains the list of libraries and the set of licenses
 */
data class Libs(val libraries: List<Library>, val licenses: Set<License>) {
}
