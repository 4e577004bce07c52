/*
 * Stand-in of the event-bus annotation the LMZX screens import: marks the methods the LMZX
 * stand-in delivers its events to.
 */
package android.support.test.espresso.core.deps.guava.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
}
