/*
 * Integer codes 0 to 3 naming an action: unknown, add, update and delete.
 */
package com.brarevio.clouddrawing;

public interface IBNActivityAction {
    int     AA_UNKNOWN = 0x0;
    int     AA_ADD     = 0x1;
    int     AA_UPDATE  = 0x2;
    int     AA_DELETE  = 0x3;
}
