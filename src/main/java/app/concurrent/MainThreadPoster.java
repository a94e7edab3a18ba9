/*
 * Wraps a PlatformCompat in the public executor field. The static block builds the shared
 * mainInstance once, at class initialization, from a PlatformCompat made with 14 and the main
 * looper.
 */
package app.concurrent;

import android.os.Looper;
import app.compat2.PlatformCompat;

public final class MainThreadPoster {
  public final PlatformCompat executor;
  public static final MainThreadPoster mainInstance;

  static {
      PlatformCompat platformCompat = new PlatformCompat(14);
      Looper mainLooper = Looper.getMainLooper();
      mainInstance = new MainThreadPoster(platformCompat, mainLooper);
  }

  // The looper is accepted but not stored.
  public MainThreadPoster(PlatformCompat executor, Looper looper) {
    this.executor = executor;
  }
}
