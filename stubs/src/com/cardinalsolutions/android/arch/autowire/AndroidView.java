package com.cardinalsolutions.android.arch.autowire;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for Cardinal Solutions' Android autowire library (not served by a registry): marks a field that
 * AndroidAutowire fills with the view of this id; with no id, the view whose id name is the field's name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AndroidView {
    int value() default 0;

    String id() default "";

    boolean required() default true;
}
