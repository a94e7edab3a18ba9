package app.licenses2

import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.entity.License

/**
 * Libs object contains the list of libraries and the set of licenses
 */
data class Libs(val libraries: List<Library>, val licenses: Set<License>) {
}
