/*
 * Callback interface reporting integer state changes and a completion signal.
 */
package app.concurrent;

public interface StatusListener {
  void onStateChanged(int code);

  void onCompleted();
}
