// Replaces the support library's OrientationHelper: a small replacement written from the
// project's calls (only the vertical orientation constant is used).
package android.support.v7.widget;

public class OrientationHelper {
    public static final int VERTICAL = 1;
}
