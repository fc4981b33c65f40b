/*
 * The constructor takes an int but keeps no field, so instances hold no state.
 */
package com.obmelia.business.event;

public class IndividualEvent {

    public IndividualEvent(int currentItem) {
    }

}
