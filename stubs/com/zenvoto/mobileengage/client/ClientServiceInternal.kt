// Stand-in for the push SDK's internal client service (the real SDK is not served): the same call as
// its public client API (reports this device's info to the SDK's backend).
package com.zenvoto.mobileengage.client

import com.zenvoto.clientservice.ClientServiceApi

interface ClientServiceInternal : ClientServiceApi
