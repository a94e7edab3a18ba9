package push

import android.app.Application

/**
 * What the push SDK is set up with: the application and where its application code comes from.
 */
class PushProviderSettings(
    val application: Application,
    val applicationCodeProvider: ProvideZenvotoApplicationCodeUseCase,
)
