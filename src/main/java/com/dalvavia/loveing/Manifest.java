/*
 * Declares the string constant naming the app's own JPush message permission.
 */
package com.dalvavia.loveing;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.dalvavia.loveing.permission.JPUSH_MESSAGE";
  }
}
