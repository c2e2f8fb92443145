/*
 * Reads the fake_chat_pref file PrefManager writes; the default's runtime type picks the getter,
 * Int, Boolean or otherwise String, and is returned when the key is unset.
 */
package com.jalmetix.xuuyen.fakeconversationchat.utils

import android.content.Context

/**
 * Reads the preferences that PrefManager writes, from Kotlin.
 */
class PrefManagerKotlin(context: Context) {
    private val preferences = context.getSharedPreferences(PrefManager.PREF_NAME, Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(key: String, default: T): T = when (default) {
        is Int -> preferences.getInt(key, default) as T
        is Boolean -> preferences.getBoolean(key, default) as T
        else -> (preferences.getString(key, default as String?) ?: default) as T
    }
}
