// Stand-in for ActivityRouter's annotation.Router (com.github.mzule.activityrouter): the routes an
// activity answers, e.g. @Router("main") for "scheme://main". Kept at run time, where
// Routers.open looks it up (the library does it with generated code).
package com.github.mzule.activityrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Router {
    String[] value();
}
