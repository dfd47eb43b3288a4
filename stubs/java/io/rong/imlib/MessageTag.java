/* Stand-in for RongCloud IM (IMLib, io.rong.imlib), not the real SDK: the annotation that names a message type
 * ("object name") and says whether the in-process store keeps it (ISPERSISTED) and counts it as unread (ISCOUNTED). */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    int NONE = 0;
    int ISPERSISTED = 1;
    int ISCOUNTED = 3;

    String value();

    int flag() default NONE;
}
