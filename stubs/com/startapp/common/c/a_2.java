// Replacement for the second ad network's JSON reader (not served): reads what b writes, under the
// same field names, into a new instance of a class: plain fields, nested marked objects, and
// lists, sets and maps of plain values.
package com.startapp.common.c;

import com.c.a.a.a.b_2;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 implements Closeable {
    private final JSONObject json;

    public a_2(String json) {
        try {
            this.json = new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Builds a new instance of the class from the JSON. */
    public <T> T a(Class<T> clazz) {
        try {
            return read(json, clazz);
        } catch (JSONException | ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static <T> T read(JSONObject object, Class<T> clazz) throws JSONException, ReflectiveOperationException {
        Constructor<T> constructor = clazz.getDeclaredConstructor();
        constructor.setAccessible(true);
        T instance = constructor.newInstance();
        for (Class<?> type = clazz; type != null && !Object.class.equals(type); type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                String name = b_2.a(field);
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || !object.has(name)) {
                    continue;
                }
                field.setAccessible(true);
                field.set(instance, value(field, object.get(name)));
            }
        }
        return instance;
    }

    private static Object value(Field field, Object value) throws JSONException, ReflectiveOperationException {
        e mark = field.getAnnotation(e.class);
        Class<?> type = field.getType();
        if (mark != null && mark.a()) {
            return read((JSONObject) value, type);
        }
        if (Collection.class.isAssignableFrom(type)) {
            Collection<Object> items = List.class.isAssignableFrom(type) ? new ArrayList<>() : new LinkedHashSet<>();
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                items.add(plain(array.get(i), typeArgument(field, 0)));
            }
            return items;
        }
        if (Map.class.isAssignableFrom(type)) {
            Map<String, Object> map = new LinkedHashMap<>();
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(object.get(key), typeArgument(field, 1)));
            }
            return map;
        }
        return plain(value, type);
    }

    private static Type typeArgument(Field field, int index) {
        Type type = field.getGenericType();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[index] : Object.class;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object plain(Object value, Type type) throws JSONException, ReflectiveOperationException {
        if (value == JSONObject.NULL) {
            return null;
        }
        Class<?> target = type instanceof Class ? (Class<?>) type : Object.class;
        if (value instanceof Number) {
            Number number = (Number) value;
            if (target == int.class || target == Integer.class) return number.intValue();
            if (target == long.class || target == Long.class) return number.longValue();
            if (target == double.class || target == Double.class) return number.doubleValue();
            if (target == float.class || target == Float.class) return number.floatValue();
            if (target == short.class || target == Short.class) return number.shortValue();
            if (target == byte.class || target == Byte.class) return number.byteValue();
        }
        if ((target == char.class || target == Character.class) && value instanceof String) {
            return ((String) value).charAt(0);
        }
        if (target.isEnum()) {
            return Enum.valueOf((Class) target, value.toString());
        }
        if (value instanceof JSONObject && target != Object.class) {
            return read((JSONObject) value, target);
        }
        return value;
    }

    @Override
    public void close() throws IOException {
    }
}
