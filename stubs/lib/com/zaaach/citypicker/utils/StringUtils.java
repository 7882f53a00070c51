/*
 * Stand-in for the city picker library's helper (not served by any registry here).
 */
package com.zaaach.citypicker.utils;

public class StringUtils {

    /**
     * The place name shown for a located position: a county ("…县") by its own name, otherwise
     * the city, each without its last character, the 县/市 suffix ("济南市" gives "济南").
     */
    public static String extractLocation(String city, String district) {
        return district.contains("县") ? district.substring(0, district.length() - 1) : city.substring(0, city.length() - 1);
    }
}
