package flow;

import app.dispatch.ScreenActionFunction;

import kx.y_2;

import ky.h_2;

import qx.i_2;

public final class EventHolder {
    public final h_2 events = e0.e_2.b(0, 7, null);
    public final ly.d_2 stateEvents = new ly.d_2(events, false);

    /**
     * Returns COROUTINE_SUSPENDED if the emit suspended. Otherwise it returns y_2.a, whatever x
     * returned.
     */
    public final Object emitDefault(i_2 continuation) {
        Object x_result = events.x(DefaultEvent.INSTANCE, continuation);
        px.a_2 coroutineSuspendMarker = px.a_2.COROUTINE_SUSPENDED;
        y_2 unit = y_2.a;
        if (x_result != coroutineSuspendMarker) {
            x_result = unit;
        }
        return x_result;
    }

    /**
     * Static form that takes the holder explicitly. It maps the result of x the same way as
     * emitDefault.
     */
    public static Object emitNavigate(EventHolder eventHolder, NavDestination navDestination, i_2 continuation) {
        ScreenActionFunction screenActionFunction = new ScreenActionFunction(7);
        Object x_result = eventHolder.events.x(new Navigate(navDestination, screenActionFunction), continuation);
        px.a_2 coroutineSuspendMarker = px.a_2.COROUTINE_SUSPENDED;
        y_2 unit = y_2.a;
        if (x_result != coroutineSuspendMarker) {
            x_result = unit;
        }
        return x_result;
    }
}
