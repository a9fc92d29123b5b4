// Replacement for the second ad network's JSON field naming (not served): a field's name in the JSON.
package com.c.a.a.a;

import java.lang.reflect.Field;

public final class b_2 {
    private b_2() {
    }

    public static String a(Field field) {
        return field.getName();
    }
}
