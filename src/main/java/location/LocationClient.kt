package location

import client.BaseClient
import com.google.android.gms.common.Feature

/** A client connected to the location service. */
class LocationClient(features: Array<Feature>?, service: LocationServiceProxy) : BaseClient(features, service)
