/*
 * Field-less class whose no-argument constructor stores nothing, so instances carry no state.
 */
package com.obmelia.business.event;

public class IndividualCommitEvent {

    public IndividualCommitEvent() {
    }
}
