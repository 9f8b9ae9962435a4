/*
 * Wraps one private SharedPreferences file behind typed getters, a generic save, and remove and
 * clear operations. Reads go through getValue and writes through saveValue. Both choose the
 * SharedPreferences call from the runtime type of the default or the value, so only String, Int,
 * Boolean, Float and Long are handled. The preferences are opened lazily from the application
 * instance, and the file name and the exception messages are rebuilt from XOR tables in
 * PrefsStrings. Every write ends with apply().
 */
package com.zenvivel.dtclock.utils

import android.content.Context
import android.content.SharedPreferences
import com.zenvivel.dtclock.DTapps

object PreferencesUtil {
    private var name = PrefsStrings.decodeString(348, 354, 29132)

    /**
     * Created on first access, so DTapps.getInstance() must be non-null by then or the !! throws;
     * the file name comes from decoding all six entries of prefsFileTable.
     */
    private val prefs: SharedPreferences by lazy {
        DTapps.getInstance()!!.applicationContext
            .getSharedPreferences(PrefsStrings.decodeString(0, 6, 19580, PrefsStrings.prefsFileTable), Context.MODE_PRIVATE)
    }

    /**
     * Each typed getter passes a default of its own type so that getValue picks the matching
     * accessor, then casts the result back.
     */
    fun getString(key: String, defValue: String = ""): String =
        getValue(key, defValue) as String

    fun getInt(key: String, defValue: Int = 0): Int =
        getValue(key, defValue) as Int

    fun getLong(key: String, defValue: Long = 0L): Long =
        getValue(key, defValue) as Long

    fun getBoolean(key: String, defValue: Boolean = false): Boolean =
        getValue(key, defValue) as Boolean

    fun getFloat(key: String, defValue: Float = 0f): Float =
        getValue(key, defValue) as Float

    /**
     * Dispatch is on the default's type, e.g. getInt("k") passes 0 and reaches prefs.getInt. If a
     * value of another type is stored under the same key, the SharedPreferences getter throws
     * ClassCastException. A default of an unsupported type, such as Double, throws
     * IllegalArgumentException.
     */
    fun getValue(key: String, default: Any): Any {
        val value: Any = when (default) {
            is String -> prefs.getString(key, default)!!
            is Int -> prefs.getInt(key, default)
            is Boolean -> prefs.getBoolean(key, default)
            is Float -> prefs.getFloat(key, default)
            is Long -> prefs.getLong(key, default)
            else -> throw IllegalArgumentException(PrefsStrings.decodeString(293, 315, 4862))
        }
        return value
    }

    fun saveValue(key: String, value: Any) {
        with(prefs.edit()) {
            when (value) {
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                is Long -> putLong(key, value)
                else -> throw IllegalArgumentException(PrefsStrings.decodeString(326, 348, 21059))
            }
            // Only reached when the when matched; an unsupported value throws first, so the editor
            // is dropped and nothing is written. apply() updates memory at once and writes to disk
            // in the background.
            apply()
        }
    }

    fun clear() {
        with(prefs.edit()) {
            // Empties every key in this preferences file, including keys not written through this
            // object.
            clear()
            apply()
        }
    }

    fun remove(key: String) {
        with(prefs.edit()) {
            remove(key)
            apply()
        }
    }

    private object PrefsStrings {
        /**
         * Takes entries from through to - 1 of table, XORs each with xor and joins the results as
         * characters; the default table is stringTable.
         */
        fun decodeString(
            from: Int,
            to: Int,
            xor: Int,
            table: ShortArray = stringTable
        ): String {
            val chars = CharArray(to - from)
            // Indexing with i - from fills chars from zero, e.g. from 293 to 315 gives 22
            // characters.
            for (i in from until to) {
                chars[i - from] = (table[i].toInt() xor xor).toChar()
            }
            return chars.concatToString()
        }

        /**
         * Callers slice this table by index range, so its entries and those ranges must change
         * together.
         */
        val stringTable = shortArrayOf(
            23517, 23430, 23428, 23445, 23500, 23441, 23443, 23428, 23431, 23442, 23519, 23497,
            23503, 23503, 23503, 23496, -22669, -22659, -22687, -22121, -22132, -22123, -22123, -22055, -22118, -22120,
            -22121, -22121, -22122, -22131, -22055, -22117, -22116, -22055, -22118, -22120, -22134, -22131, -22055,
            -22131, -22122, -22055, -22121, -22122, -22121, -22060, -22121, -22132, -22123, -22123, -22055, -22131,
            -22144, -22135, -22116, -22055, -22126, -22122, -22131, -22123, -22128, -22121, -22057, -22085, -22122,
            -22122, -22123, -22116, -22120, -22121, -14102, -14108, -14088, -9178, -9155, -9180, -9180, -9112, -9173,
            -9175, -9178, -9178, -9177, -9156, -9112, -9174, -9171, -9112, -9173, -9175, -9157, -9156, -9112, -9156,
            -9177, -9112, -9178, -9177, -9178, -9115, -9178, -9155, -9180, -9180, -9112, -9156, -9167, -9160, -9171,
            -9112, -9181, -9177, -9156, -9180, -9183, -9178, -9114, -9202, -9180, -9177, -9175, -9156, 24261, 24267,
            24279, 21055, 21028, 21053, 21053, 21105, 21042, 21040, 21055, 21055, 21054, 21029, 21105, 21043, 21044,
            21105, 21042, 21040, 21026, 21029, 21105, 21029, 21054, 21105, 21055, 21054, 21055, 21116, 21055, 21028,
            21053, 21053, 21105, 21029, 21032, 21025, 21044, 21105, 21050, 21054, 21029, 21053, 21048, 21055, 21119,
            21016, 21055, 21029, 3261, 3251, 3247, 12856, 12835, 12858, 12858, 12918, 12853, 12855, 12856, 12856, 12857,
            12834, 12918, 12852, 12851, 12918, 12853, 12855, 12837, 12834, 12918, 12834, 12857, 12918, 12856, 12857,
            12856, 12923, 12856, 12835, 12858, 12858, 12918, 12834, 12847, 12838, 12851, 12918, 12861, 12857, 12834,
            12858, 12863, 12856, 12920, 12826, 12857, 12856, 12849, -25128, -25130, -25142, -28541, -28542, -28543,
            -28538, -28526, -28533, -28525, -27688, -27709, -27686, -27686, -27754, -27691, -27689, -27688, -27688,
            -27687, -27710, -27754, -27692, -27693, -27754, -27691, -27689, -27707, -27710, -27754, -27710, -27687,
            -27754, -27688, -27687, -27688, -27749, -27688, -27709, -27686, -27686, -27754, -27710, -27697, -27706,
            -27693, -27754, -27683, -27687, -27710, -27686, -27681, -27688, -27752, -27675, -27710, -27708, -27681,
            -27688, -27695, 8662, 8664, 8644, 4383, 4382, 4381, 4378, 4366, 4375, 4367, 4781, 4758, 4767, 4748, 4763,
            4762, 4782, 4748, 4763, 4760, 4763, 4748, 4763, 4752, 4765, 4763, 4749, 4830, 28293, 17781, -30745, -26351,
            -3613, -3603, -3599, 21824, 21838, 21842, 16861, 16842, 16839, 16862, 16846, 21008, 21035, 21026, 21041,
            21030, 21031, 21011, 21041, 21030, 21029, 21030, 21041, 21030, 21037, 21024, 21030, 21040, 21091, 11832,
            1480, -14502, -9812, 29103, 29091, 29090, 29098, 29093, 29099
        )

        val prefsFileTable = shortArrayOf(
            19487, 19475, 19474, 19482, 19477, 19483
        )
    }
}
