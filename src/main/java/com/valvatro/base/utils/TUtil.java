package com.valvatro.base.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the object named by a generic argument of a class, e.g. the presenter P of
 * {@code XxxActivity extends BaseActivity<P>}.
 */
public class TUtil {

    /**
     * Instantiates the i-th type argument of the nearest generic superclass of o's class.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        Class<?> cls = o.getClass();
        // Climbs the superclasses until one declares type arguments; returns null when none does.
        while (cls != null) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                // An i past the number of arguments throws ArrayIndexOutOfBoundsException.
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[i];
                // A type variable or parameterized argument is not a Class; the search then goes
                // on upward.
                if (arg instanceof Class) {
                    try {
                        // The class needs a no-argument constructor; a failure is rethrown
                        // unchecked.
                        return (T) ((Class<?>) arg).getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException("cannot create " + arg, e);
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
