/*
 * Returns a copy of an inbox message list with the same length and order. Every message whose id
 * passes a.contains also carries SyncStatus.OPENED; all other messages are passed through as the
 * same objects.
 */
package app.status;

import app.event.action.InboxMessage;
import app.inbox.sync.SyncStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public final class OpenedStatusMapper extends androidx.compose.runtime.tooling.a_2 {
    public final ArrayList<InboxMessage> c(List<InboxMessage> list) {
        ArrayList arrayList = new ArrayList(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            InboxMessage inboxMessage = (InboxMessage) it.next();
            String str = inboxMessage.id;
            List list2 = inboxMessage.statuses;
            if (this.a.contains(str)) {
                SyncStatus syncStatus = SyncStatus.OPENED;
                // The status is never added twice: a message that already has OPENED is kept as
                // the same object.
                if (!list2.contains(syncStatus)) {
                    // The status list is copied and the message rebuilt through copyWithStatuses,
                    // so the input message's list is not changed here.
                    ArrayList arrayList2 = new ArrayList(list2);
                    arrayList2.add(syncStatus);
                    inboxMessage = InboxMessage.copyWithStatuses(inboxMessage, arrayList2);
                }
            }
            arrayList.add(inboxMessage);
        }
        return arrayList;
    }

    public OpenedStatusMapper(int i) {
        super(i);
    }
}
