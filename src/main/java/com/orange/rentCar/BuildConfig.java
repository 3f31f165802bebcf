package com.orange.rentCar;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
