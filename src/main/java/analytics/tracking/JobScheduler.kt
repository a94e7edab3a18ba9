package analytics.tracking

import com.google.common.collect.ImmutableSet
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Describes a tracking dispatcher that launches registered [jobs][JobTask] right away and keeps them alive until
 * they are unregistered.
 */
internal class JobScheduler(
    private val handlers: ImmutableSet<EdgeEffectCompat>,
    private val scope: CoroutineScope,
) {

    /**
     * Keyed by the job's class, so each class has one entry and a later register of the same class
     * overwrites the stored Job.
     */
    private val jobs = LinkedHashMap<KClass<out JobTask>, Job>()

    /**
     * Registers the [job] and starts consuming its output.
     */
    fun register(job: JobTask) {
        // Collection runs until the flow completes or the Job is cancelled. Each item goes to
        // every handler in turn.
        jobs.remove(job::class)?.cancel()
        jobs[job::class] = scope.launch {
            job.getOutput().collect {
                dispatch(it)
            }
        }
    }

    /**
     * Terminates and forgets about the [job].
     *
     * @note Returns silently if the [job] was not previously registered.
     */
    fun unregister(job: JobTask) {
        // Removal is by class, so any instance of the same class unregisters it.
        jobs.remove(job::class)?.cancel()
    }

    fun dispatch(event: TrackingEvent) {
        for (handler in handlers) {
            handler.trackEvent(event)
        }
    }
}
