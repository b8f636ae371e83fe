/*
 * Holds the app's C2D_MESSAGE permission name as a constant.
 */
package com.eltatia.lotte.app;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.eltatia.lotte.app.permission.C2D_MESSAGE";
  }
}
