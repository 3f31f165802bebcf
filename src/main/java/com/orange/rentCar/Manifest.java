/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package com.orange.rentCar;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.orange.rentCar.permission.JPUSH_MESSAGE";
  }
}
