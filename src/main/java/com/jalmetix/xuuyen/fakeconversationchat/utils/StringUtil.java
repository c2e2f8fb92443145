/*
 * Makes a random id as a 32-character hex string by taking a random UUID and dropping its four
 * hyphens.
 */
package com.jalmetix.xuuyen.fakeconversationchat.utils;

import java.util.UUID;

/**
 * Ids for new conversations.
 */
public class StringUtil {
    public static String getRandomString() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
