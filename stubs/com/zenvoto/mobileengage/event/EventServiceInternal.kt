// Stand-in for the push SDK's internal event service (the real SDK is not served): the same calls as
// its public event API, made by the API proxies on the service the SDK's component holds.
package com.zenvoto.mobileengage.event

import com.zenvoto.eventservice.EventServiceApi

interface EventServiceInternal : EventServiceApi
