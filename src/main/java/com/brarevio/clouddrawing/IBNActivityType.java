/*
 * Integer codes 0 to 3 naming a type: unknown, system, comment and attachment.
 */
package com.brarevio.clouddrawing;

public interface IBNActivityType {
    int     AT_UNKNOWN      = 0x0;
    int     AT_SYSTEM       = 0x1;
    int     AT_COMMENT      = 0x2;
    int     AT_ATTACHMENT   = 0x3;
}
