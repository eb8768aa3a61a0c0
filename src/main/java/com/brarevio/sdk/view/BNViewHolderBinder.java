/*
 * Runtime-retained field annotation carrying the layout id that BNViewHolder assigns to that
 * field.
 */
package com.brarevio.sdk.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BNViewHolderBinder {
    int resId() default 0x0;
}
