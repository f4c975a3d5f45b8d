/** Stand-in for DBFlow 4.0's @Column (not served by Maven Central): only the members this app calls. */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field as a column. Informational only: the column mapping lives in the model's
 * {@code <Model>_Table} adapter.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String name() default "";
}
