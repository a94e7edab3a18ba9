package scheduling

import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean

/** A task handed to a scheduler: its pending run and the flag its run checks before working. */
class ScheduledTask(val cancelled: AtomicBoolean, val future: ScheduledFuture<*>)
