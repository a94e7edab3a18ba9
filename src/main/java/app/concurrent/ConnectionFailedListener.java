/*
 * Single-method callback interface taking a Google Play services ConnectionResult.
 */
package app.concurrent;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionFailedListener {
  void onConnectionFailed(ConnectionResult result);
}
