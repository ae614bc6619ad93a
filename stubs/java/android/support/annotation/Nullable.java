// Replaces the support library's @Nullable annotation: a small replacement written from the
// project's calls (a plain marker with no checks).
package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Nullable {
}
