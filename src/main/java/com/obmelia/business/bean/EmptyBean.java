package com.obmelia.business.bean;

/**
 * The payload type of replies whose dataObject the app does not read.
 */
public class EmptyBean {
}
