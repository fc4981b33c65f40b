/*
 * Carries no fields, and its no-argument constructor leaves instances without state.
 */
package com.obmelia.business.event;

/**
 * 刷新个人模块
 */
public class IndividualFragmentEvent {
    public IndividualFragmentEvent() {
    }
}
