/*
 * Holds the name of the app's custom push message permission as a constant.
 */
package com.obmelia.business;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String JPUSH_MESSAGE = "com.obmelia.business.permission.JPUSH_MESSAGE";
  }
}
