/*
 * Declares the operations a client connection exposes: starting a connection with a config and a
 * set, and disconnecting. It also covers querying connection state, sign-in and account needs,
 * scopes, features, minimum API version and endpoint package, and installing callbacks.
 */
package app.concurrent;

import app.client.ClientConfig;
import app.client.ConnectionCallbacks;
import app.feature.Feature;
import app.glue.CallbackAdapter;
import java.util.Set;

public interface ClientConnection {
  boolean requiresSignIn();

  Set getScopes();

  void setAccountName(String accountName);

  boolean isConnected();

  void disconnect();

  void setStatusCallback(ConnectionCallbacks connectionCallbacks);

  void clearAccount();

  int getMinApiVersion();

  Feature[] getFeatures();

  String getEndpointPackageName();

  boolean requiresAccount();

  void startConnect(ClientConfig clientConfig, Set set);

  void setListener(CallbackAdapter callbackAdapter);
}
