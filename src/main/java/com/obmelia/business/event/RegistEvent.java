/*
 * Declares no members, so its type alone carries the information.
 */
package com.obmelia.business.event;

public class RegistEvent {
}
