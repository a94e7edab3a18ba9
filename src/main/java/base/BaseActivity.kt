package base

import androidx.activity.ComponentActivity

/**
 * Base of the app's screens. [variant] is only kept; nothing reads it yet.
 */
abstract class BaseActivity(val variant: Int = 0) : ComponentActivity()
