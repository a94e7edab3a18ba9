package flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.Channel;

public final class EventHolder {
    public final Channel<Object> events = kotlinx.coroutines.channels.ChannelKt.Channel(0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
    public final kotlinx.coroutines.flow.Flow<Object> stateEvents = kotlinx.coroutines.flow.FlowKt.receiveAsFlow(events);

    /**
     * Returns COROUTINE_SUSPENDED if the emit suspended. Otherwise it returns Unit, whatever send
     * returned.
     */
    public final Object emitDefault(Continuation<? super Unit> continuation) {
        Object x_result = events.send(DefaultEvent.INSTANCE, continuation);
        Object coroutineSuspendMarker = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Unit unit = Unit.INSTANCE;
        if (x_result != coroutineSuspendMarker) {
            x_result = unit;
        }
        return x_result;
    }

    /**
     * Static form that takes the holder explicitly. It maps the result of send the same way as
     * emitDefault.
     */
    public static Object emitNavigate(EventHolder eventHolder, Destination navDestination, Continuation<? super Unit> continuation) {
        // No navigation options (the merged ScreenActionFunction's case 7 only checks its argument's type).
        kotlin.jvm.functions.Function1<Object, Object> screenActionFunction = options -> Unit.INSTANCE;
        Object x_result = eventHolder.events.send(new Navigate(navDestination, screenActionFunction), continuation);
        Object coroutineSuspendMarker = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Unit unit = Unit.INSTANCE;
        if (x_result != coroutineSuspendMarker) {
            x_result = unit;
        }
        return x_result;
    }
}
