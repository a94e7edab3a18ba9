/*
 * Builds a log entry whose topic and data depend on which constructor ran. Each constructor sets
 * type to a value from 0 to 4 and fills data. getTopic maps type to one of five topic names.
 * getData returns the map, cast to LinkedHashMap for types 0 to 3, whose constructors build it
 * with linkedMapOf. Optional inputs add keys only when present, so consumers cannot count on those
 * keys.
 */
package app.logging;

import com.zenvoto.core.util.log.entry.LogEntry;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

import component.AppComponent;

import request.RequestModel;

import response.ResponseModel;

import kotlin.Pair;

import util.ArrayUtils;

import uuid.UuidGenerator;

public final class AnalyticsLogEntry implements LogEntry {
    public final Map data;
    public final int type;

    public AnalyticsLogEntry(int queueSize) {
        this.type = 4;
        // This map comes from mapOf and no put follows, so getData returns it without a cast.
        this.data = MapsKt.mapOf(new Pair("queueSize", Integer.valueOf(queueSize)));
    }

    @Override
    public final Map getData() {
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
        // className uses getSimpleName, so an anonymous class logs an empty name.
        this.data = MapsKt.linkedMapOf(new Pair("className", cls.getSimpleName()), new Pair("methodName", methodName));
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
        // Example: created at 1000, sent at 1400 and answered at 1900 gives an inDbDuration of 400
        // and a networkingDuration of 500.
        long dbDuration = sendTime - createdTime;
        long networkDuration = response.timestamp - sendTime;
        Pair requestId = new Pair("requestId", response.request.id);
        Pair url = new Pair("url", response.request.url);
        Pair statusCode = new Pair("statusCode", response.statusCode);
        Pair inDbStart = new Pair("inDbStart", Long.valueOf(createdTime));
        Pair inDbEnd = new Pair("inDbEnd", Long.valueOf(sendTime));
        Pair inDbDuration = new Pair("inDbDuration", Long.valueOf(dbDuration));
        Pair networkingStart = new Pair("networkingStart", Long.valueOf(sendTime));
        Pair networkingEnd = new Pair("networkingEnd", Long.valueOf(response.timestamp));
        Pair networkingDuration = new Pair("networkingDuration", Long.valueOf(networkDuration));

        LinkedHashMap requestMap = MapsKt.linkedMapOf(requestId, url, statusCode, inDbStart, inDbEnd, inDbDuration, networkingStart, networkingEnd, networkingDuration);
        this.data = requestMap;
        if (requestModel != null) {
            // Header and payload are added only when a request model is given; String.valueOf
            // turns a null payload into the text null.
            this.data.put("header", requestModel.headers.toString());
            this.data.put("payload", String.valueOf(requestModel.payload));
        }
    }

    public AnalyticsLogEntry(String eventName, Map eventAttributes) {
        this.type = 0;
        this.data = MapsKt.linkedMapOf(new Pair("eventName", eventName));
        // A null or empty attribute map adds no eventAttributes key, so the entry then holds only
        // eventName.
        if (eventAttributes != null && !eventAttributes.isEmpty()) {
            this.data.put("eventAttributes", eventAttributes);
        }
    }

    public AnalyticsLogEntry(InAppLoadingTime loadingTime, OnScreenTime onScreenTime, String campaignId, String requestId) {
        this.type = 1;
        // Loading duration is end minus start, so 200 to 650 gives 450; the on-screen duration is
        // taken as OnScreenTime stores it.
        this.data = MapsKt.linkedMapOf(new Pair("loadingTimeStart", Long.valueOf(loadingTime.startTime)), new Pair("loadingTimeEnd", Long.valueOf(loadingTime.endTime)), new Pair("loadingTimeDuration", Long.valueOf(loadingTime.endTime - loadingTime.startTime)), new Pair("onScreenTimeStart", Long.valueOf(onScreenTime.startTime)), new Pair("onScreenTimeEnd", Long.valueOf(onScreenTime.endTime)), new Pair("onScreenTimeDuration", Long.valueOf(onScreenTime.duration)), new Pair("campaignId", campaignId));

        // Without a request id, a fresh UUID fills requestId and the source is push; a given id is
        // kept and the source is customEvent.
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
