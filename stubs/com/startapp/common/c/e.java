// Replacement for the second ad network's JSON field annotation (not served): a() true marks a
// field as a nested object, written and read as a JSON object of its own.
package com.startapp.common.c;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface e {
    boolean a();
}
