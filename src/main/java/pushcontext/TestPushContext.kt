package pushcontext

import android.content.Context
import android.content.ContextWrapper

/** The context a local test push is handled in: the sender's own. */
class TestPushContext(sender: Context) : ContextWrapper(sender)
