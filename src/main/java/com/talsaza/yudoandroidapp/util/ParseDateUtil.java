/*
 * Rewrites each String field marked with ParseDate in place, parsing its text with oPattern and
 * formatting the time again with tPattern.
 */
package com.talsaza.yudoandroidapp.util;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ParseDateUtil {

  public static void injectParseDate(Object object) {
    Field[] fields = new Field[0];
    try {
      // getDeclaredFields covers only the object's own class, so annotated fields inherited from a
      // superclass are left alone.
      fields = object.getClass().getDeclaredFields();
    } catch (Exception e) {
      e.printStackTrace();
    }

    for (Field field : fields) {
      ParseDate parseDate = field.getAnnotation(ParseDate.class);
      if (parseDate != null) {

        String tPattern = parseDate.tPattern();
        String oPattern = parseDate.oPattern();
        try {
          field.setAccessible(true);
          // The annotated field must hold a String; any other type makes this cast throw, and that
          // exception is not caught here.
          String key = (String) field.get(object);
          SimpleDateFormat orSdf = new SimpleDateFormat(oPattern, Locale.CHINA);
          SimpleDateFormat tarSdf = new SimpleDateFormat(tPattern, Locale.CHINA);
          try {
            // A null field makes parse throw NullPointerException, so the current time is
            // formatted in its place.
            long time = new Date().getTime();
            try {
              time = orSdf.parse(key).getTime();
            }catch (NullPointerException e){
              e.printStackTrace();
            }
            String value = tarSdf.format(new Date(time));
            field.set(object, value);
          } catch (ParseException e) {
            e.printStackTrace();
          }

        } catch (IllegalAccessException e) {
          e.printStackTrace();
        }
      }
    }
  }
}
