package app.dispatch

// The priority a mutation under a y1 lock runs with (lockedSuspendBlock's priority); a later
// mutation of at least the same priority cancels the running one.
enum class u1_2 {
    Default,
    UserInput,
    PreventUserInput,
}
