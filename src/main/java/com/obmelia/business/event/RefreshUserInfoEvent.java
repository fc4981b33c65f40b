/*
 * No fields are declared, so the no-argument constructor builds stateless instances.
 */
package com.obmelia.business.event;

public class RefreshUserInfoEvent {
    public RefreshUserInfoEvent() {
    }
}
