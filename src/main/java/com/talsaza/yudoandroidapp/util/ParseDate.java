/*
 * Field annotation kept at runtime so ParseDateUtil can find it by reflection and convert the
 * field's date text.
 */
package com.talsaza.yudoandroidapp.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解：时间转化
 *
 */

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ParseDate {
  // Pattern that the parsed time is formatted back into.
  String tPattern();

  // Pattern used to parse the field's current text.
  String oPattern();

}
