package app.inbox.ui

import com.talsarex.inbox.ui.InboxActivity

/**
 * Member injection of InboxActivity; the activity component implements it.
 */
interface InboxActivityInjector {
    fun injectInboxActivity(activity: InboxActivity)
}
