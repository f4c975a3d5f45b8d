/** Stand-in for DBFlow 4.0's @Database (not served by Maven Central): only the members this app calls. */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a database and its schema version. The file on disk is {@code name + ".db"}. Kept at run
 * time: FlowManager reads it when a model of this database is first used.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Database {
    String name();

    int version();
}
