package com.oblatix.xrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The page a navigator method opens: the path its activity registers (the action of its
 * intent-filter in the manifest), the request code for a result (-1: none) and intent flags.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Route {
    String path();

    int requestCode() default -1;

    int flags() default 0;
}
