/* Stand-in for Snake's annotation com.youngfeng.snake.annotations.EnableDragToClose, not the real library:
   marks whether an activity may be closed by dragging; nothing reads it here. */
package com.youngfeng.snake.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface EnableDragToClose {
    boolean value() default true;
}
