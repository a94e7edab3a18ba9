package app.feedback

import app.resource.ErrorInfo
import app.resource.ErrorResource
import app.resource.LoadedResource
import app.resource.Resource
import com.talsarex.feedback.apimodel.FeedbackApiModel
import flow.coroutines.ServiceProvider
import java.io.IOException
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The backend's feedback endpoint, relative to the REST base URL of the current environment. */
interface FeedbackApi {
    @POST("feedback")
    suspend fun sendFeedback(@Body feedback: FeedbackApiModel): Response<Unit>
}

/** Hands the user's feedback to the backend. */
class FeedbackRepository(private val provider: ServiceProvider) {

    /** Sends [feedback]; the result tells a refused request and a failed connection apart. */
    suspend fun loadFeedback(feedback: FeedbackApiModel): Resource<Unit> = try {
        val response = provider.createService(FeedbackApi::class.java).sendFeedback(feedback)
        if (response.isSuccessful) LoadedResource(Unit) else ErrorResource(ErrorInfo.fromResponse(response))
    } catch (e: IOException) {
        ErrorResource(ErrorInfo.fromThrowable(e))
    }
}
