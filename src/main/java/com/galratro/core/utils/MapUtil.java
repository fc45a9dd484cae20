/*
 * Copies a map into a TreeMap, whose String keys iterate in natural order, as signing needs.
 */
package com.galratro.core.utils;

import java.util.Map;
import java.util.TreeMap;

public class MapUtil {

    /**
     * @return the map's entries in key order
     */
    public static Map<String, Object> sortMapByKey(Map<String, Object> map) {
        return new TreeMap<>(map);
    }
}
