package com.obmelia.business.TemMeasuring.bean;

import java.util.List;

/**
 * One worker of the business in the morning check, with the temperature readings of the day asked
 * for. workerType "0" is the food-safety manager, "1" a food-service worker.
 */
public class TemMeasuringBase {
    private String id;
    private String name;
    private String workerType;
    private List<TemMeasuring> temMeasurings;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getWorkerType() {
        return workerType;
    }

    public List<TemMeasuring> getTemMeasurings() {
        return temMeasurings;
    }
}
