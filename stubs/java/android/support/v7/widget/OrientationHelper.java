// Replaces the support library's OrientationHelper: a small replacement written from the
// project's calls (only the two orientation constants are used).
package android.support.v7.widget;

public class OrientationHelper {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
}
