/*
 * Implements ClientServiceApi by handing trackDeviceInfo to one of two client services taken from
 * the AppComponent in ServiceLocator, chosen by a flag fixed at construction.
 */
package app.belvatia;

import com.zenvoto.clientservice.ClientServiceApi;
import com.zenvoto.core.api.result.CompletionListener;

import component.AppComponent;

import locator.ServiceLocator;

public final class DeviceInfoTracker implements ClientServiceApi {
    /**
     * True routes calls to the logging client service, false to the plain one; the component is
     * looked up again on each call.
     */
    public final boolean useLoggingService;

    public DeviceInfoTracker(boolean useLoggingService) {
        this.useLoggingService = useLoggingService;
    }

    @Override
    public void trackDeviceInfo(CompletionListener completionListener) {
        (this.useLoggingService
                ? ((AppComponent) ServiceLocator.get()).getLoggingClientServiceInternal()
                : ((AppComponent) ServiceLocator.get()).getClientServiceInternal())
                .trackDeviceInfo(completionListener);
    }
}
