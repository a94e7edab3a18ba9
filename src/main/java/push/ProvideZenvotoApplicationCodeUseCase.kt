package push

/**
 * Hands out the Zenvoto application code taken from the app's configuration when it was made.
 */
class ProvideZenvotoApplicationCodeUseCase(private val applicationCode: String) {

    fun applicationCode(): String = applicationCode

    fun getApplicationCode(): String = applicationCode
}
