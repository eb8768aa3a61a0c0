/*
 * Static entry point that returns BNGUIDGenerator.generateGUID's string unchanged.
 */
package com.brarevio.nativeinterface;

import com.brarevio.viewer.BNGUIDGenerator;

public class IBNGUIDGenerator {
    public static String generateGUID() {
        return BNGUIDGenerator.generateGUID();
    }
}
