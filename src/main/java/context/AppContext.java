package context;

/**
 * Style context of a TextWithStyle; the semantics dispatch (app.runnable.TaskDispatcher) reads the
 * node it belongs to.
 */
public class AppContext {
    public Object node;
}
