/*
 * Persists string and int values in one Preferences DataStore attached to any Context, whose store
 * name is rebuilt at runtime by XOR-decoding a short array. Each public save, read and clear
 * method wraps a suspend DataStore operation in runBlocking, so it blocks the calling thread until
 * that operation finishes. The internal and suspend variants let coroutine callers skip the
 * blocking.
 */
package com.zenvivel.switchmodel.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

object SMDataStoreUtils {
    private val encodedStoreName = shortArrayOf(
        10794, 10798, 10800, 10797, 10810, 10801, 10804, 10806, 10813, 10812, 10805, 10758, 10813, 10808,
        10797, 10808, 10762, 10797, 10806, 10795, 10812, 10758, 10810, 10806, 10807, 10815, 10800, 10814
    )

    /**
     * The store name is decoded once, when the object is initialized. Every method below reads or
     * edits this same store.
     */
    internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = decode(encodedStoreName, 10841))

    // XORs every element with the key to rebuild the stored text
    private fun decode(data: ShortArray, key: Int): String {
        val chars = CharArray(data.size)
        for (i in data.indices) {
            // Each short is widened to Int and XORed with the key, and the low 16 bits become the
            // character.
            chars[i] = (data[i].toInt() xor key).toChar()
        }
        return String(chars)
    }

    fun saveString(context: Context, key: String, value: String) {
        runBlocking {
            saveSyncString(context, key, value)
        }
    }

    internal suspend fun saveSyncString(context: Context, key: String, value: String) {
        context.dataStore.edit { prefs ->
            prefs[stringPreferencesKey(key)] = value
        }
    }

    fun readString(context: Context, key: String, defaultValue: String): String {
        var result: String = defaultValue
        runBlocking {
            // first takes the first emitted snapshot. The lambda stores the value in result as a
            // side effect and returns true, which accepts that snapshot and stops collection.
            context.dataStore.data.first {
                result = it[stringPreferencesKey(key)] ?: defaultValue
                true
            }
        }
        return result
    }

    fun readIntData(context: Context, key: String, defaultValue: Int): Int {
        var result: Int = defaultValue
        runBlocking {
            context.dataStore.data.first {
                // result still holds defaultValue here, so an absent key returns the default; for
                // example, a missing key with default 0 yields 0.
                result = it[intPreferencesKey(key)] ?: result
                true
            }
        }
        return result
    }

    fun saveIntData(context: Context, key: String, value: Int) {
        runBlocking {
            saveSyncIntData(context, key, value)
        }
    }

    internal suspend fun saveSyncIntData(context: Context, key: String, value: Int) {
        context.dataStore.edit { prefs ->
            prefs[intPreferencesKey(key)] = value
        }
    }

    suspend fun clear(context: Context) {
        // Removes every entry in this store, both string and int values.
        context.dataStore.edit {
            it.clear()
        }
    }

    fun clearSync(context: Context) {
        runBlocking {
            clear(context)
        }
    }

}
