/*
 * Holds the string names of two system permissions as constants under Manifest.permission.
 */
package com.renletix.aixuebenstu;

public final class Manifest {
  public static final class permission {
    public static final String PACKAGE_USAGE_STATS = "android.permission.PACKAGE_USAGE_STATS";

    public static final String READ_PRIVILEGED_PHONE_STATE = "android.permission.READ_PRIVILEGED_PHONE_STATE";
  }
}
