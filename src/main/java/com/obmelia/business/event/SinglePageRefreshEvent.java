/*
 * FootSampleAddActivity posts this after an upload succeeds, and FoodSampleActivity reloads its
 * list when it receives one. The int passed in is not kept.
 */
package com.obmelia.business.event;

public class SinglePageRefreshEvent {

    public SinglePageRefreshEvent(int currentItem) {
    }

}
