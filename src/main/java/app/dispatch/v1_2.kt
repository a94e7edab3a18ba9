package app.dispatch

import kotlinx.coroutines.Job

// One running mutation of a y1: its priority and the job that runs it.
class v1_2(
    val priority: u1_2,
    val job: Job,
)
