/*
 * Holds one mutable configuration entry: an ad-open flag, an action key with its description, an
 * interval in seconds and an SDK sort string. toString builds its text from the field values and
 * label fragments. Each fragment is rebuilt on every call by decodeBeanString from the companion's
 * shared code table, using a separate key for each fragment.
 */
package com.zenvivel.switchmodel.bean

data class SMData(var adIsOpen: Boolean, var uadActionKey: String,
                  var uadActionDescription: String, var uadIntervalSeconds: Int, var uadSdkSort: String) {

    /**
     * The slices 105–121, 121–136, 136–159, 159–180 and 180–193 sit end to end, so each label
     * begins where the previous one ends. The text then closes with a literal ')'.
     */
    override fun toString(): String {
        return StringBuilder(decodeBeanString(105, 121, 17560))
                .append(adIsOpen).append(decodeBeanString(121, 136, 18200)).append(uadActionKey).append(decodeBeanString(136, 159, 20906))
                .append(uadActionDescription).append(decodeBeanString(159, 180, 18306)).append(uadIntervalSeconds)
                .append(decodeBeanString(180, 193, 20951)).append(uadSdkSort).append(')').toString()
    }

    companion object {

        /**
         * Entries are signed shorts. A negative entry still yields a valid char, because toChar
         * keeps only the low 16 bits after the XOR.
         */
        private val smDataCharCodes = shortArrayOf(
                4489, 4509, 4504, 4541, 4511, 4488, 4501, 4499, 4498, 4535, 4505, 4485, 6829, 6841, 6844, 6809, 6843, 6828, 6833, 6839, 6838, 6812, 6845,
                6827, 6843, 6826, 6833, 6824, 6828, 6833, 6839, 6838, 2521, 2509, 2504, 2559, 2504, 2503, 2559, 2499, 2526, 2520, -19311, -19323, -19328,
                -19291, -19321, -19312, -19315, -19317, -19318, -19281, -19327, -19299, -19706, -19694, -19689, -19662, -19696, -19705, -19686, -19684, -19683,
                -19657, -19690, -19712, -19696, -19711, -19686, -19709, -19705, -19686, -19684, -19683, -23846, -23858, -23861, -23812, -23861, -23868, -23812, -23872,
                -23843, -23845, 29689, 29622, 29600, 29617, 29672, 29690, 29691, -19448, -19385, -19375, -19392, -19431, -19445, -19446, 31992, 31927, 31905,
                31920, 31977, 31995, 31994, 17611, 17621, 17628, 17657, 17644, 17657, 17584, 17657, 17660, 17617, 17643, 17623, 17640, 17661, 17654, 17573,
                18228, 18232, 18285, 18297, 18300, 18265, 18299, 18284, 18289, 18295, 18294, 18259, 18301, 18273, 18213, 20870, 20874, 20959, 20939, 20942,
                20971, 20937, 20958, 20931, 20933, 20932, 20974, 20943, 20953, 20937, 20952, 20931, 20954, 20958, 20931, 20933, 20932, 20887, 18350, 18338,
                18423, 18403, 18406, 18379, 18412, 18422, 18407, 18416, 18420, 18403, 18414, 18385, 18407, 18401, 18413, 18412, 18406, 18417, 18367, 20987,
                20983, 20898, 20918, 20915, 20868, 20915, 20924, 20868, 20920, 20901, 20899, 20970
        )

        /**
         * start is inclusive and end is exclusive, so the result has end - start chars. An end
         * past the table throws ArrayIndexOutOfBoundsException, and end < start throws
         * NegativeArraySizeException.
         */
        private fun decodeBeanString(start: Int, end: Int, key: Int): String {
            val out = CharArray(end - start)
            for (index in out.indices) {
                out[index] = (smDataCharCodes[start + index].toInt() xor key).toChar()
            }
            return String(out)
        }
    }
}
