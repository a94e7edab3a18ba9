package app.inbox2;

import loader.LoaderCallback;

/**
 * Abstract base with no members of its own; ZenvotoFailure extends it.
 */
public abstract class  ZenvotoAction2 extends LoaderCallback {
}
