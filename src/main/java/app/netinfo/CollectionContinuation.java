/*
 * Holds the locals and resume label of DeleteAllMessagesUseCase.deleteAllMessages while it is
 * suspended, and hands itself back to that method when resumed.
 */
package app.netinfo;

import app.event.action.InboxMessage;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectionContinuation extends ContinuationImpl {
    public Collection collection;
    public Collection items;
    public InboxMessage current;
    public Iterator iterator;
    public final DeleteAllMessagesUseCase machine;
    public int label;
    public int count;
    public int size;
    public int index;
    public Object result;

    public CollectionContinuation(DeleteAllMessagesUseCase deleteAllMessagesUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.machine = deleteAllMessagesUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label so deleteAllMessages treats this frame as a resumed
        // call and does not start a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.machine.deleteAllMessages(this);
    }
}
