/*
 * Filters an inbox message list by id using a.contains, building a new list in input order and
 * leaving the input list as it is.
 */
package app.status;

import app.event.action.InboxMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HiddenItemFilter extends androidx.compose.runtime.tooling.a_2 {
    // Keeps only the messages whose ids are not in the tracked set.
    public final ArrayList<InboxMessage> c(List<InboxMessage> list) {
        // The list is created without a size because the number of kept messages is not known in
        // advance.
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            InboxMessage inboxMessage = (InboxMessage) it.next();
            // A match is skipped by nulling the message here and testing for null below. For
            // example, ids x, y, z where a.contains is true only for y give a list of x and z.
            if (a.contains(inboxMessage.id)) {
                inboxMessage = null;
            }
            if (inboxMessage != null) {
                arrayList.add(inboxMessage);
            }
        }
        return arrayList;
    }

    public HiddenItemFilter(int i) {
        super(i);
    }
}
