/*
 * Interface exposing one shared DefaultInstance constant, created at interface initialization.
 */
package app.concurrent;

public interface ResourceIdsHolder {
  DefaultInstance ids = new DefaultInstance();
}
