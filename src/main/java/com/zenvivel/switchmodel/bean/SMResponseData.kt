/*
 * Wraps a list of SMData entries with a status code and a timestamp. Its toString follows the
 * SMData scheme: labels are XOR-decoded from a private code table, and appending data uses the
 * list's toString, which calls each SMData's own toString.
 */
package com.zenvivel.switchmodel.bean

data class SMResponseData(var data: List<SMData>, var statusCode: Int, var timeStamp: Int) {

    override fun toString(): String {
        // The slices 15–35, 35–48 and 48–60 are contiguous and end at index 59, the table's last
        // entry.
        return StringBuilder(decodeResponseString(15, 35, 20359))
                .append(data).append(decodeResponseString(35, 48, 24345)).append(statusCode)
                .append(decodeResponseString(48, 60, 19245)).append(timeStamp).append(')').toString()
    }

    companion object {

        private val responseCharCodes = shortArrayOf(
                1035, 1038, 1051, 1038, -23607, -23604, -23591, -23604, 15774, 15825, 15815, 15830, 15759, 15773, 15772, 20436, 20426,
                20437, 20450, 20468, 20471, 20456, 20457, 20468, 20450, 20419, 20454, 20467, 20454, 20399, 20451, 20454, 20467, 20454,
                20410, 24373, 24377, 24426, 24429, 24440, 24429, 24428, 24426, 24410, 24438, 24445, 24444, 24356, 19201, 19213, 19289,
                19268, 19264, 19272, 19326, 19289, 19276, 19264, 19293, 19216
        )

        /**
         * Char i is responseCharCodes[start + i] XOR key, cut to 16 bits, with the same bounds
         * rules as in SMData.
         */
        private fun decodeResponseString(start: Int, end: Int, key: Int): String {
            val out = CharArray(end - start)
            for (index in out.indices) {
                out[index] = (responseCharCodes[start + index].toInt() xor key).toChar()
            }
            return String(out)
        }
    }
}
