package app.logging;

import com.zenvoto.core.util.log.entry.LogEntry;

import java.util.LinkedHashMap;
import java.util.Map;

import collections.MapUtils;

import component.AppComponent;

import request.RequestModel;

import response.ResponseModel;

import skip.NamedValue;

import util.ArrayUtils;

import uuid.UuidGenerator;

/**
 * Each constructor fixes type, which picks the topic and how getData returns data. Types 0 to 3
 * hold a map built by linkedMapOf, and type 4 one built by mapOf.
 */
public final class AnalyticsLogEntry implements LogEntry {
    public final Map data;
    public final int type;

    public AnalyticsLogEntry(int queueSize) {
        this.type = 4;
        this.data = MapUtils.mapOf(new NamedValue("queueSize", Integer.valueOf(queueSize)));
    }

    @Override
    public final Map getData() {
        // These casts rely on types 0 to 3 having been built with linkedMapOf. Type 4 returns its
        // map uncast.
        switch (this.type) {
            case 0:
                return (LinkedHashMap) this.data;
            case 1:
                return (LinkedHashMap) this.data;
            case 2:
                return (LinkedHashMap) this.data;
            case 3:
                return (LinkedHashMap) this.data;
            default:
                return this.data;
        }
    }

    @Override
    public final String getTopic() {
        switch (this.type) {
            case 0:
                return "log_app_event";
            case 1:
                return "log_inapp_metrics";
            case 2:
                return "log_request";
            case 3:
                return "log_status";
            default:
                return "log_offline_queue_size";
        }
    }

    public AnalyticsLogEntry(Class cls, String methodName, Map parameters, Map status) {
        this.type = 3;
        this.data = MapUtils.linkedMapOf(new NamedValue("className", cls.getSimpleName()), new NamedValue("methodName", methodName));
        // Null parameters or status are left out rather than stored as null entries.
        if (parameters != null) {
            this.data.put("parameters", parameters);
        }
        if (status != null) {
            this.data.put("status", status);
        }
    }

    public AnalyticsLogEntry(ResponseModel response, long sendTime, RequestModel requestModel) {
        this.type = 2;
        long createdTime = response.request.timestamp;
        // Time spent queued before sending. For example, created at 1000 and sent at 1250 gives
        // 250.
        long dbDuration = sendTime - createdTime;
        // Network time. For example, sent at 1250 and answered at 1400 gives 150. Neither duration
        // is clamped at zero.
        long networkDuration = response.timestamp - sendTime;
        NamedValue requestId = new NamedValue("requestId", response.request.id);
        NamedValue url = new NamedValue("url", response.request.url);
        NamedValue statusCode = new NamedValue("statusCode", response.statusCode);
        NamedValue inDbStart = new NamedValue("inDbStart", Long.valueOf(createdTime));
        NamedValue inDbEnd = new NamedValue("inDbEnd", Long.valueOf(sendTime));
        NamedValue inDbDuration = new NamedValue("inDbDuration", Long.valueOf(dbDuration));
        NamedValue networkingStart = new NamedValue("networkingStart", Long.valueOf(sendTime));
        NamedValue networkingEnd = new NamedValue("networkingEnd", Long.valueOf(response.timestamp));
        NamedValue networkingDuration = new NamedValue("networkingDuration", Long.valueOf(networkDuration));

        LinkedHashMap requestMap = MapUtils.linkedMapOf(requestId, url, statusCode, inDbStart, inDbEnd, inDbDuration, networkingStart, networkingEnd, networkingDuration);
        this.data = requestMap;
        // Header and payload are added only with a request model. String.valueOf turns a null
        // payload into the text "null".
        if (requestModel != null) {
            this.data.put("header", requestModel.headers.toString());
            this.data.put("payload", String.valueOf(requestModel.payload));
        }
    }

    public AnalyticsLogEntry(String eventName, Map eventAttributes) {
        this.type = 0;
        this.data = MapUtils.linkedMapOf(new NamedValue("eventName", eventName));
        // An empty attribute map is dropped, as well as a null one.
        if (eventAttributes != null && !eventAttributes.isEmpty()) {
            this.data.put("eventAttributes", eventAttributes);
        }
    }

    public AnalyticsLogEntry(InAppLoadingTime loadingTime, OnScreenTime onScreenTime, String campaignId, String requestId) {
        this.type = 1;
        // LoadingTimeDuration is derived as end minus start, e.g. 200 to 350 gives 150. The
        // on-screen duration is taken as stored.
        this.data = MapUtils.linkedMapOf(new NamedValue("loadingTimeStart", Long.valueOf(loadingTime.startTime)), new NamedValue("loadingTimeEnd", Long.valueOf(loadingTime.endTime)), new NamedValue("loadingTimeDuration", Long.valueOf(loadingTime.endTime - loadingTime.startTime)), new NamedValue("onScreenTimeStart", Long.valueOf(onScreenTime.startTime)), new NamedValue("onScreenTimeEnd", Long.valueOf(onScreenTime.endTime)), new NamedValue("onScreenTimeDuration", Long.valueOf(onScreenTime.duration)), new NamedValue("campaignId", campaignId));

        // Without a request id, the entry gets a freshly generated id and is tagged as coming from
        // push. Otherwise it is tagged customEvent.
        if (requestId == null) {
            ((AppComponent) ArrayUtils.container()).getUuidProvider();
            this.data.put("requestId", UuidGenerator.generate());
            this.data.put("source", "push");
        } else {
            this.data.put("requestId", requestId);
            this.data.put("source", "customEvent");
        }
    }

}
