/*
 * Remaps resource ids inside a ZIP archive by editing its stored entries in place through a
 * read-write memory mapping, then saves the updated id map as JSON beside the archive.
 * rewriteArchive loads a JSON map, either from an archive entry or from a sibling file, and
 * gathers the entry names it lists. It then gives patchEntries a ResourceIdRemapper that turns
 * each old id into the host application's id for the same type and name. patchEntries locates the
 * end-of-central-directory record and walks the central directory. For each listed entry it copies
 * the bytes out, lets ResourceTablePatcher or XmlRewriter edit the copy, and writes it back at the
 * same offset.
 */
package com.bytedance.pangle.res.binary;

import android.content.res.Resources;
import android.text.TextUtils;

import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.CloseUtils;
import com.bytedance.pangle.util.FileUtils;
import com.bytedance.pangle.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rewrites resource ids inside a ZIP file in place.
 * Only stored (uncompressed) entries can be rewritten.
 */
public final class ZipResourceRewriter {

    /**
     * Processes a single zip archive, rewriting all supported resources.
     *
     * @param zipFile    the zip file to process
     * @param useFileRes read the resource mapping from the file beside the archive instead of the
     *                   archive entry.
     * @param errBuf     a StringBuilder to which detailed error messages will be appended. May be
     *                   empty.
     * @return A return code. 100 for success; 200 if the archive has no mapping entry; 300
     * for errors.
     */
    public int rewriteArchive(File zipFile, boolean useFileRes, StringBuilder errBuf) {
        String writeFailedMessage = decodeString(183, 200, 921);
        // resourceMap is the key under which both JSON objects hold their id map, so it must name
        // the same object in oldJson and newJson.
        final String resourceMap = decodeString(200, 210, 1829);
        String missingFileMessage = decodeString(210, 243, 8338);
        String failureMessage = decodeString(243, 268, 440);
        String tag = decodeString(268, 287, 850);
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipFile);
            // An archive without this entry returns 200 before any mapping file is opened or
            // written.
            final ZipEntry resEntry = zip.getEntry(decodeString(287, 308, 8355));

            if (resEntry == null) {
                return 200;
            }

            File hertzRes = new File(zipFile.getParentFile(), decodeString(308, 321, 3000));
            InputStream resEntryInput;
            String resEntryText;

            // read the mapping from the file beside the archive or from the archive entry
            if (useFileRes) {
                // When useFileRes is set, a missing sibling file ends the call with 300; the
                // archive is not touched.
                if (!hertzRes.exists()) {
                    ZeusLogger.errReport(tag, missingFileMessage + hertzRes.getAbsolutePath());
                    errBuf.append(missingFileMessage).append(hertzRes.getAbsolutePath());
                    return 300;
                }
                FileInputStream fileInputStream = new FileInputStream(hertzRes);
                FileChannel fileChannel = fileInputStream.getChannel();
                // The whole file is mapped read-only and decoded with the platform default
                // charset.
                ByteBuffer byteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, fileChannel.size());
                CharBuffer charBuffer = Charset.defaultCharset().newDecoder().decode(byteBuffer.asReadOnlyBuffer());
                resEntryText = charBuffer.toString();
                fileChannel.close();
                fileInputStream.close();
            } else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                resEntryInput = zip.getInputStream(resEntry);
                // If no stream is returned, baos stays empty, so the emptiness check below returns
                // 300.
                if (resEntryInput != null) {
                    ReadableByteChannel zipChannel = Channels.newChannel(resEntryInput);
                    WritableByteChannel resEntryChannel = Channels.newChannel(baos);
                    FileUtils.copy(zipChannel, resEntryChannel);
                    zipChannel.close();
                    resEntryChannel.close();
                }
                resEntryText = baos.toString();
            }
            // Empty text from either source returns 300 before any JSON parsing or archive change.
            if (TextUtils.isEmpty(resEntryText)) {
                ZeusLogger.errReport(tag, decodeString(321, 361, 5026) + useFileRes);
                errBuf.append(decodeString(361, 403, 654)).append(useFileRes);
                return 300;
            }
            // Make a JSONObject out of that and find all the things we're interested in.
            JSONObject oldJson = new JSONObject(resEntryText);
            // The same text is parsed twice. oldJson stays unchanged for lookups, while newJson
            // takes the removals and additions made by remap, so an edit never affects a later
            // lookup.
            JSONObject newJson = new JSONObject(resEntryText);
            JSONArray names = (JSONArray) oldJson.get(decodeString(403, 412, 6116));
            final HashSet<String> entryNames = new HashSet<>();

            for (int i = 0; i < names.length(); i++) {
                // Each element is cast to String. A non-string element throws ClassCastException,
                // which the outer catch turns into 300.
                entryNames.add((String) names.get(i));
            }

            final JSONObject oldResMap = (JSONObject) oldJson.get(resourceMap), newResMap = (JSONObject) newJson.get(resourceMap);
            // A one-element array lets the anonymous remapper increment a count that the enclosing
            // method reads after patching.
            final int[] numChanges = {0};
            patchEntries(zipFile,
                   entryNames,
                    new ResourceIdRemapper() {
                        @Override
                        public int remap(int resId) {
                            final String prefix = decodeString(0, 2, 4565);
                            // Keys are the prefix followed by the lowercase hex id without leading
                            // zeros; id 0x7f010002 becomes prefix + "7f010002".
                            String key = prefix + Integer.toHexString(resId);
                            String value = (String) oldResMap.opt(key);
                            if (value == null) {
                                // No mapping for this id.
                                return resId;
                            }

                            Resources resources = Zeus.getAppApplication().getResources();
                            String separator = decodeString(2, 3, 2328);
                            // The mapped value is split on the separator. Part [0] is passed to
                            // getIdentifier as the resource type and part [1] as the name, both
                            // looked up in the host application's package.
                            int newId = resources.getIdentifier(
                                    value.split(separator)[1], value.split(separator)[0], Zeus.getAppApplication().getPackageName());
                            // getIdentifier returns 0 when nothing matches. A second lookup is
                            // tried with one substring of the name replaced by another.
                            if (newId == 0) {
                                newId = Zeus.getAppApplication().getResources().getIdentifier(
                                        value.split(separator)[1].replaceAll(decodeString(3, 4, 2777), decodeString(4, 5, 8914)),
                                        value.split(separator)[0], Zeus.getAppApplication().getPackageName());
                            }
                            String tag = decodeString(5, 24, 8888);
                            // An id that cannot be resolved is left as it was and is not counted.
                            if (newId == 0) {
                                ZeusLogger.w(tag, decodeString(24, 57, 3220) + value);
                                return resId;
                            }

                            String newKey = prefix + Integer.toHexString(newId);

                            // The old key is removed only while newResMap still maps it to this
                            // value. An entry that an earlier remap wrote under the same key with
                            // a different value is kept.
                            if (TextUtils.equals(newResMap.optString(key), value)) {
                                newResMap.remove(key);
                            }

                            try {
                                // A failed put is only logged. The new id is still returned and
                                // written into the archive, so the saved map can lack that entry.
                                newResMap.put(newKey, value);
                            } catch (Throwable tr) {
                                ZeusLogger.errReport(tag, decodeString(57, 85, 9716), tr);
                            }

                            // Ids that resolve to themselves are rewritten but not counted, so
                            // numChanges counts only real changes.
                            if (newId != resId) {
                                ++numChanges[0];
                            }

                            return newId;
                        }

                        @Override
                        public boolean accepts(String entryName) {
                            // Backed by the same set that patchEntries filters on, so every entry
                            // reaching the patch step has already passed this check.
                            return entryNames.contains(entryName);
                        }

                        private final short[] encodedStrings = {4581, 4525, 2360, 2694, 8956, 8930, 8925, 8909, 8907, 8855, 8913, 8918, 8907, 8908, 8921, 8916, 8916, 8935, 8904, 8921, 8918, 8927, 8916, 8925, 3315, 3313, 3296, 3293, 3312, 3313, 3322, 3296, 3325, 3314, 3325, 3313, 3302, 3252, 3314, 3317, 3325, 3320, 3313, 3312, 3258, 3252, 3302, 3313, 3303, 3290, 3317, 3321, 3313, 3252, 3325, 3303, 3252, 9601, 9604, 9616, 9621, 9600, 9617, 9684, 9606, 9617, 9607, 9657, 9621, 9604, 9604, 9629, 9626, 9619, 9654, 9621, 9631, 9684, 9618, 9621, 9629, 9624, 9617, 9616, 9690};

                        private String decodeString(int startIndex, int endIndex, int key) {
                            char[] chars = new char[endIndex - startIndex];
                            for (int i = 0; i < (endIndex - startIndex); i++) {
                                chars[i] = (char) (encodedStrings[startIndex + i] ^ key);
                            }
                            return new String(chars);
                        }
                    });

            ZeusLogger.d(tag, decodeString(412, 430, 815) + numChanges[0]);
            // Write the updated mapping beside the archive.
            if (!FileUtils.writeFile(newJson.toString(), new File(zipFile.getParentFile(), decodeString(308, 321, 3000)), errBuf)) {
                ZeusLogger.errReport(tag, writeFailedMessage + errBuf.toString());
                errBuf.append(writeFailedMessage);
                return 300;
            }
        } catch (Throwable tr) {
            ZeusLogger.errReport(tag, failureMessage + tr.getMessage(), tr);
            errBuf.append(failureMessage).append(tr.getMessage());
            return 300;
        } finally {
            if (zip != null) {
                // The ZipFile is closed on every path, including the early returns of 200 and 300.
                CloseUtils.closeQuietly(zip);
            }
        }
        return 100;
    }

    /**
     * Works on absolute offsets in the mapped buffer. Each changed byte goes straight to the
     * mapped file, and entry lengths never change.
     */
    private static void patchEntries(File zipFile, HashSet<String> entryNames, ResourceIdRemapper patcher) throws Throwable {
        String patchedEntryName = decodeString(74, 93, 1002);
        MappedByteBuffer map = mapFile(zipFile);
        int endOfCentralDir = -1, len = map.capacity();
        // 22 is the size of an end-of-central-directory record with no comment; a shorter file
        // cannot hold one.
        if (len >= 22) {
            int limit = len - 22, low = Math.min(limit, (1 << 16) - 1);
            for (int delta = 0; delta < low; ++delta) {
                int i = limit - delta;
                // Scanning back from the last possible start, a record is accepted only if its
                // comment length (offset 20) equals its distance from that start, so it ends
                // exactly at the file's end. For a 1000-byte file with no comment, delta 0 matches
                // at offset 978.
                if (map.getInt(i) == 0x06054b50 && map.getShort(i + 20) == delta) {
                    endOfCentralDir = i;
                    break;
                }
            }
        }
        if (endOfCentralDir == -1) {
            throw new Throwable(decodeString(157, 183, 2983));
        }
        // Offset 16 in the record holds the central directory's start, and offset 12 holds its
        // size in bytes.
        int offsetOfCentralDir = map.getInt(endOfCentralDir + 12 + 4);

        int entryOffset = offsetOfCentralDir, entryEnd = offsetOfCentralDir + map.getInt(endOfCentralDir + 12);

        while (entryOffset < entryEnd) {
            // Each central record must start with its signature. Anything else aborts the walk
            // with the value found.
            if (map.getInt(entryOffset) != 0x02014b50) {
                throw new RuntimeException(decodeString(130, 157, 96) + map.getInt(entryOffset));
            }
            // Name length is at offset 28 and extra-field length at 30. The name bytes start at
            // offset 46 and are decoded with the default charset.
            int nameLen = map.getShort(entryOffset + 28);
            int extraLen = map.getShort(entryOffset + 30);

            byte[] data = new byte[nameLen];

            for (int i = 0; i < nameLen; i++) {
                data[i] = map.get(entryOffset + 46 + i);
            }

            String name = new String(data);
            // Sizes are at offsets 20 and 24. Equal sizes are what the code takes as a sign of
            // stored, uncompressed data.
            int compressedSize = map.getInt(entryOffset + 20);
            int uncompressedSize = map.getInt(entryOffset + 24);

            if (entryNames.contains(name)) {
                // A listed entry with differing sizes aborts the whole walk, leaving entries
                // already patched as changed.
                if (compressedSize != uncompressedSize) {
                    throw new Throwable(name + decodeString(115, 130, 3512));
                }
                // Offset 42 gives the entry's local header position. The returned pair holds the
                // data's absolute offset and a copy of its bytes.
                Pair<Integer, byte[]> localEntryData = readLocalEntry(map, map.getInt(entryOffset + 42), name);
                try {
                    byte[] modifiedData = localEntryData.second;
                    // 以下为对三种文件进行不同的 patcher
                    if (!TextUtils.isEmpty(name) && patcher.accepts(name)) {
                        // The patchers edit the copied array in place. An accepted entry that
                        // matches no branch is written back unchanged.
                        if (name.equals(patchedEntryName)) {
                            ResourceTablePatcher.patch(modifiedData, patcher);
                        } else if (name.endsWith(decodeString(93, 97, 2606)) && name.startsWith(decodeString(97, 101, 1194))
                                || TextUtils.equals(name, patchedEntryName)) {
                            ResourceTablePatcher.patch(modifiedData, patcher);
                        } else if (name.equals(decodeString(101, 115, 7498))) {
                            new XmlRewriter(modifiedData, patcher).rewrite();
                        }
                    }
                } catch (Throwable tr) {
                    throw new RuntimeException(tr);
                }

                // The bytes go back at the same offset and with the same length, because the
                // patchers do not resize the array.
                for (int i = 0; i < localEntryData.second.length; i++) {
                    map.put(localEntryData.first + i, localEntryData.second[i]);
                }
            }

            // Advances past the 46-byte fixed header, the name and the extra field to the next
            // central record.
            entryOffset += 46 + nameLen + extraLen;

        }
    }

    /**
     * Reads the stored data of the local entry at the given offset. Returns the data's absolute
     * offset in the buffer together with a copy of the bytes.
     */
    private static Pair<Integer, byte[]> readLocalEntry(MappedByteBuffer buffer, int offset, String entryName) {
        // The local header must carry its own signature. Otherwise the stored value and the entry
        // name are reported.
        if (buffer.getInt(offset) != 0x04034b50) {
            throw new RuntimeException(decodeString(35, 62, 2007) + buffer.getInt(offset) + decodeString(62, 72, 9937) + entryName);
        }
        // The local header repeats the sizes at offsets 18 and 22, and they must match here too.
        int compressedSize = buffer.getInt(offset + 18);
        int size = buffer.getInt(offset + 22);
        if (compressedSize != size) {
            throw new RuntimeException(entryName + decodeString(0, 29, 7062) + compressedSize + decodeString(29, 35, 9640) + size);
        }
        byte[] data = new byte[size];

        // Data starts after the 30-byte local header plus the local name length (26) and extra
        // length (28), which can differ from the central record's. With offset 100, name 12 and
        // extra 4, data begins at 146.
        int dataOffset = offset + 30 + buffer.getShort(offset + 26) + buffer.getShort(offset + 28);

        for (int i = 0; i < size; i++) {
            data[i] = buffer.get(dataOffset + i);
        }
        return new Pair<>(dataOffset, data);
    }

    private static MappedByteBuffer mapFile(File file) throws IOException {
        RandomAccessFile randomAccessFile = null;
        try {
            // A READ_WRITE mapping needs a channel open for both reading and writing, so the mode
            // given here must allow both.
            randomAccessFile = new RandomAccessFile(file, decodeString(72, 74, 7192));
            FileChannel channel = randomAccessFile.getChannel();
            long size = channel.size();
            MappedByteBuffer load = channel.map(FileChannel.MapMode.READ_WRITE, 0, size);
            int pageSize = 4 * 1024 * 1024;
            byte[] data = new byte[pageSize];
            // Reads the whole mapping in 4 MiB chunks to touch every page. A 10 MiB file gives
            // count 2 and rem 2 MiB. This leaves the position at the end, which the absolute get
            // and put calls ignore.
            long count = size / pageSize;
            int rem = (int) (size % pageSize);
            for (int i = 0; i < count; i++) {
                load.get(data);
            }
            if (rem > 0) {
                data = new byte[rem];
                load.get(data);
            }
            // ZIP header fields are little-endian, so every getInt and getShort depends on this
            // order.
            load.order(ByteOrder.LITTLE_ENDIAN);
            return load;
        } finally {
            if (randomAccessFile != null) {
                // Closing the file does not unmap the buffer; the returned mapping stays usable.
                randomAccessFile.close();
            }
        }
    }

    private static short[] encodedStrings = {7094, 7167, 7141, 7094, 7157, 7161, 7163, 7142, 7140, 7155, 7141, 7141, 7155, 7154, 7096, 7094, 7157, 7161, 7163, 7142, 7140, 7155, 7141, 7141, 7109, 7167, 7148, 7155, 7084, 9608, 9691, 9665, 9682, 9677, 9618, 1938, 1967, 1959, 1970, 1972, 1955, 1970, 1971, 2029, 2039, 2023, 1967, 2023, 2019, 2023, 2020, 2019, 1973, 2018, 2023, 2043, 2039, 1968, 1976, 1955, 2029, 2039, 9969, 9879, 9912, 9917, 9908, 9887, 9904, 9916, 9908, 9963, 7274, 7279, 939, 900, 910, 920, 901, 899, 910, 935, 907, 900, 899, 908, 911, 921, 926, 964, 914, 903, 902, 2560, 2646, 2627, 2626, 1240, 1231, 1241, 1157, 7480, 7471, 7481, 7461, 7487, 7480, 7465, 7471, 7481, 7524, 7467, 7480, 7481, 7465, 3480, 3537, 3531, 3480, 3547, 3543, 3541, 3528, 3530, 3549, 3531, 3531, 3549, 3548, 3478, 37, 24, 16, 5, 3, 20, 5, 4, 90, 64, 80, 24, 80, 82, 80, 81, 84, 2, 85, 80, 76, 64, 7, 15, 20, 90, 64, 3010, 3017, 3011, 3048, 3009, 3044, 3010, 3017, 3027, 3029, 3014, 3019, 3063, 3016, 3028, 3022, 3027, 3022, 3016, 3017, 2951, 2970, 2970, 2951, 2954, 2966, 1006, 1003, 1008, 1005, 1020, 973, 1020, 993, 1005, 953, 1023, 1016, 1008, 1013, 1020, 1021, 951, 1879, 1856, 1878, 1896, 1860, 1877, 1877, 1868, 1867, 1858, 8416, 8439, 8417, 8415, 8435, 8418, 8418, 8443, 8444, 8437, 8400, 8435, 8441, 8404, 8443, 8446, 8439, 8370, 8443, 8417, 8370, 8444, 8445, 8422, 8370, 8439, 8426, 8443, 8417, 8422, 8417, 8380, 8370, 469, 471, 476, 465, 478, 449, 490, 477, 459, 408, 478, 473, 465, 468, 477, 476, 406, 408, 475, 473, 460, 475, 464, 386, 408, 776, 823, 807, 801, 893, 827, 828, 801, 806, 819, 830, 830, 781, 802, 819, 828, 821, 830, 823, 8386, 8400, 8400, 8390, 8407, 8400, 8332, 8441, 8390, 8406, 8400, 8433, 8390, 8400, 8430, 8386, 8403, 8403, 8394, 8397, 8388, 3018, 3037, 3019, 3061, 3033, 3016, 3016, 3025, 3030, 3039, 3066, 3033, 3027, 5080, 5063, 5079, 5073, 5104, 5063, 5073, 5103, 5059, 5074, 5074, 5067, 5068, 5061, 5089, 5069, 5068, 5078, 5063, 5068, 5078, 4994, 5063, 5071, 5074, 5078, 5083, 5006, 4994, 5079, 5073, 5063, 5088, 5059, 5065, 5092, 5067, 5070, 5063, 5016, 756, 747, 763, 765, 732, 747, 765, 707, 751, 766, 766, 743, 736, 745, 717, 737, 736, 762, 747, 736, 762, 686, 743, 765, 715, 739, 766, 762, 759, 672, 686, 763, 765, 747, 716, 751, 741, 712, 743, 738, 747, 692, 6018, 6029, 6024, 6017, 6058, 6021, 6025, 6017, 6039, 834, 832, 843, 838, 841, 854, 893, 842, 860, 783, 844, 832, 858, 833, 859, 783, 786, 783};

    private static String decodeString(int startIndex, int endIndex, int key) {
        char[] chars = new char[endIndex - startIndex];
        for (int i = 0; i < (endIndex - startIndex); i++) {
            chars[i] = (char) (encodedStrings[startIndex + i] ^ key);
        }
        return new String(chars);
    }
}
