/*
 * Stand-in for the Android SDK's androidx.annotation.RecentlyNonNull, which only the platform's
 * compile-time android.jar holds (no served package has it): marks a value as never null.
 */
package androidx.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
public @interface RecentlyNonNull {
}
