/*
 * Koin factory that receives an EmailPatterns dependency; it declares no members.
 */
package app.feedback2

import app.validation.EmailPatterns
import org.koin.core.annotation.Factory

@Factory
class EmailFieldValidator(
    private val validateEmailUseCase: EmailPatterns,
)
