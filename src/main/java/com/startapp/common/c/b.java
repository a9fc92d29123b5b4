/*
 * Converts between JSON text and objects by reflection, and also holds two strings with a check
 * that both are set. a(String, Class) hands parsing to an a_2 reader and closes it afterwards.
 * a(Object) builds its JSON through b, which walks the non-static, non-transient fields of the
 * object and its superclasses and writes each non-null value under the key returned by b_2.a. c
 * decides, for each collection element or map value, whether to keep it as a scalar or recurse
 * into b.
 */
package com.startapp.common.c;

import com.c.a.a.a.b_2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class b {
	
	/**
	 * Two independent strings, set by a(String) and b(String) and tested together by a().
	 */
	private String a;
	private String b;

	
	/**
	 * The finally block closes the reader whether parsing returns or throws; an IOException from
	 * close is swallowed, so it does not replace the parse result or the parse exception.
	 */
	public static <T> T a(String json, Class<T> clazz){
			a_2 reader= null;
			try {
				reader = new a_2(json);
				return reader.a(clazz);
			} finally{
				if (reader!=null){
					try {
						reader.close();
					} catch (IOException e) {
					}
				}
			}
	}
	
	public static String a(Object obj){
		return b(obj).toString() ;
	}
	
	private static JSONObject b(Object obj){
		Class<?> objClass = obj.getClass();
		List<Field> fields = new ArrayList();
		// will loop over superClasses if exist.
		while ((objClass != null) && (!Object.class.equals(objClass))) {
			// getDeclaredFields includes private fields but not inherited ones, hence the walk up
			// the hierarchy, which stops before Object.
			fields.addAll(Arrays.asList(objClass.getDeclaredFields()));
		    // set "objClass" to objClasses super class. (will continue looping).
			objClass = objClass.getSuperclass();
		}
		
		
		JSONObject jObj = new JSONObject() ;
		for (Field field : fields) {
            int fieldModifiers = field.getModifiers(); 
	        if ((Modifier.isStatic(fieldModifiers)) 
	                ||  Modifier.isTransient(fieldModifiers)){
	            continue;
	        }

			// An IllegalArgument, IllegalAccess or JSON exception drops only the current field;
			// the remaining fields are still written.
			try {
				field.setAccessible(true);
				Object value = field.get(obj);
				// Null fields are left out of the output, while a null list, set or map element
				// becomes JSON null through c.
				if (value == null) {
	                continue;
	            }
				
				String nameAsJsonObjectFieldName = b_2.a(field);
				
				
				boolean isJsonBasedObject = false; 
				
				// Only the first declared annotation is checked: the field is serialized as a
				// nested object when that annotation is of type e and its a() returns true.
				Annotation[] annotations = field.getDeclaredAnnotations(); 
			    if ((annotations != null) && (annotations.length != 0)){
			        Annotation annotation = field.getDeclaredAnnotations()[0];
	                if (annotation.annotationType().equals(e.class)){					
	                    isJsonBasedObject = ((e)annotation).a() ;
	                } 
			    }
				
				
				
				
	            if (isJsonBasedObject) {
	                // nested object, serialized recursively

		                JSONObject childObject = b(field.get(obj));
		                
		                jObj.put(nameAsJsonObjectFieldName, childObject);
	                
		    	} else{
		            // The declared field type picks the branch, so a field typed as Object that
		            // holds a List goes to the plain put at the end.
		            if (List.class.isAssignableFrom(field.getType())) {
		                // Handle list
		                JSONArray jsonArray = new JSONArray();
		                List<Object> listObject = (List<Object>)field.get(obj);
		                for (Object objectItem : listObject) {
		                	jsonArray.put(c(objectItem)) ;
		                    
		                }
		                jObj.put(nameAsJsonObjectFieldName, jsonArray);
		            } else if (Set.class.isAssignableFrom(field.getType())) {
		                // Handle set
		                JSONArray jsonArray = new JSONArray();
		                Set<Object> setObject = (Set<Object>)field.get(obj);
		                for (Object objectItem : setObject) {
		                	jsonArray.put(c(objectItem)) ;
		                }
		                jObj.put(nameAsJsonObjectFieldName, jsonArray);
		            } else if (Map.class.isAssignableFrom(field.getType())) {
		                // Handle map
		            	JSONObject jsonObject = new JSONObject();
		            	Map<Object, Object> mapObject = (Map<Object, Object>)field.get(obj);
		                for (Map.Entry<Object, Object> entry : mapObject.entrySet()) {
		                	// Map keys are written through toString(), so two keys with equal text
		                	// collide and the entry iterated last wins.
		                	jsonObject.put(entry.getKey().toString(), c(entry.getValue()));
		                 	
		                }
		            	jObj.put(nameAsJsonObjectFieldName, jsonObject);
		            }
		            	
		            else {
		            	// Scalars and any other non-collection value go to JSONObject.put
		            	// unchanged.
		            	jObj.put(nameAsJsonObjectFieldName, field.get(obj)) ;
		            }
		    	}
					
					

			} catch (IllegalArgumentException e) {
			} catch (JSONException e) {
			} catch (IllegalAccessException e) {
			}
		}
		
		return jObj ;
		
	}
	
	
	/**
	 * The class must match exactly, so a subclass, or another Number type such as BigDecimal,
	 * falls through to b and becomes a field-by-field object.
	 */
	private static Object c(Object o) {
        // a null element or map value is written as JSON null
        if (o == null) {
            return JSONObject.NULL;
        }
        Class<? extends Object> objClass = o.getClass();

        // Boxed primitives and strings are put as they are
        if ((objClass.equals(Boolean.class)) || (objClass.equals(Integer.class)) || (objClass.equals(Character.class))
                || (objClass.equals(Byte.class)) || (objClass.equals(Short.class))
                || (objClass.equals(Double.class)) || (objClass.equals(Long.class))
                || (objClass.equals(Float.class)) || (objClass.equals(String.class))) {
               return o;
        } else {

        	return b(o) ;

        }
    }

	/**
	 * Setters for the two strings; a() becomes true only after both have received non-null values.
	 */
	public final void a(String a) {
		this.a = a;
	}
	

	public final void b(String b) {
		this.b = b;
	}
	
	// true once both values are set
	public final boolean a(){
		if (a!=null && b!=null){
			return true ;
		}else {
			return false ; 
		}
	}
	
}
