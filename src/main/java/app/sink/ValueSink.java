/*
 * Single-method interface for passing one value of any type onward.
 */
package app.sink;

public interface ValueSink {
    void put(Object value);
}
