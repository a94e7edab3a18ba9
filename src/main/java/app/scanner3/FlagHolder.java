package app.scanner3;

import app.sink.ValueSink;

public final class FlagHolder implements ValueSink {
    /**
     * Boxed Boolean that starts as null, which stays distinct from false.
     */
    public Boolean flag;
}
