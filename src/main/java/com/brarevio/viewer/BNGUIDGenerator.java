/*
 * Returns a random version-4 UUID as its hyphenated string.
 */
package com.brarevio.viewer;

import java.util.UUID;

public class BNGUIDGenerator {
    
    public static String generateGUID() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }
    
}
