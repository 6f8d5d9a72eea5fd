/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package quarivio.crazyapp;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE="quarivio.crazyapp.permission.C2D_MESSAGE";
  }
}
