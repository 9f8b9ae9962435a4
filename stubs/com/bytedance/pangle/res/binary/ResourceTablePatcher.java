// Stand-in for the Pangle plug-in framework's resource table patcher (com.bytedance.pangle.res.binary,
// not on Maven Central): walks a compiled resource table (packages, then their type chunks and
// entries) and writes each remapped id over the old one in place, so the data keeps its length.
package com.bytedance.pangle.res.binary;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ResourceTablePatcher {

    private static final int TABLE = 0x0002;
    private static final int PACKAGE = 0x0200;
    private static final int TYPE = 0x0201;
    private static final int FLAG_COMPLEX = 0x0001;
    private static final int NO_ENTRY = 0xFFFFFFFF;

    public static void patch(byte[] data, ResourceIdRemapper remapper) throws IOException {
        Cursor table = new Cursor(data, 0, remapper);
        int header = table.reader.readInt();
        if ((header & 0xFFFF) != TABLE) {
            throw new IOException("not a resource table: 0x" + Integer.toHexString(header));
        }
        int tableSize = table.reader.readInt();
        for (int pos = header >>> 16; pos < tableSize; ) {
            Cursor chunk = new Cursor(data, pos, remapper);
            int type = chunk.reader.readInt();
            int size = chunk.reader.readInt();
            if ((type & 0xFFFF) == PACKAGE) {
                patchPackage(data, pos, type >>> 16, size, remapper);
            }
            pos += checkSize(size);
        }
    }

    private static void patchPackage(byte[] data, int start, int headerSize, int size, ResourceIdRemapper remapper) throws IOException {
        for (int pos = start + headerSize; pos < start + size; ) {
            Cursor chunk = new Cursor(data, pos, remapper);
            int type = chunk.reader.readInt();
            int chunkSize = chunk.reader.readInt();
            if ((type & 0xFFFF) == TYPE) {
                patchType(data, pos, type >>> 16, remapper);
            }
            pos += checkSize(chunkSize);
        }
    }

    private static void patchType(byte[] data, int start, int headerSize, ResourceIdRemapper remapper) throws IOException {
        Cursor type = new Cursor(data, start + 8, remapper);
        type.reader.skipBytes(4); // id, flags, reserved
        int entryCount = type.reader.readInt();
        int entriesStart = type.reader.readInt();
        int[] offsets = new Cursor(data, start + headerSize, remapper).reader.readIntArray(entryCount);
        for (int offset : offsets) {
            if (offset == NO_ENTRY) {
                continue;
            }
            Cursor entry = new Cursor(data, start + entriesStart + offset, remapper);
            entry.reader.readShort(); // entry size
            short flags = entry.reader.readShort();
            entry.reader.readInt(); // key
            if ((flags & FLAG_COMPLEX) != 0) {
                entry.remapId(); // parent
                int count = entry.reader.readInt();
                for (int i = 0; i < count; i++) {
                    entry.remapId(); // attribute name
                    entry.remapValue();
                }
            } else {
                entry.remapValue();
            }
        }
    }

    private static int checkSize(int size) throws IOException {
        if (size < 8) {
            throw new IOException("bad chunk size " + size);
        }
        return size;
    }

    /** Reads from an offset of the data, and writes remapped ids back at the offset they were read from. */
    static final class Cursor {
        private static final byte TYPE_REFERENCE = 0x01;
        private static final byte TYPE_ATTRIBUTE = 0x02;

        final ChunkHeaderReader reader;
        private final byte[] data;
        private final int base;
        private final CountingInputStream counter;
        private final ResourceIdRemapper remapper;

        Cursor(byte[] data, int base, ResourceIdRemapper remapper) {
            this.data = data;
            this.base = base;
            this.remapper = remapper;
            counter = new CountingInputStream(new ByteArrayInputStream(data, base, data.length - base));
            reader = new ChunkHeaderReader(new BufferedSource(counter));
        }

        int position() {
            return base + counter.getCount();
        }

        void remapId() throws IOException {
            int pos = position();
            int id = reader.readInt();
            if (id == 0) {
                return;
            }
            int newId = remapper.remap(id);
            if (newId != id) {
                for (int i = 0; i < 4; i++) {
                    data[pos + i] = (byte) (newId >>> (8 * i));
                }
            }
        }

        /** A value: size 8, a zero byte, its type, then its data, an id for references and attributes. */
        void remapValue() throws IOException {
            reader.expectShortEight();
            reader.expectZeroByte();
            byte dataType = reader.readByte();
            if (dataType == TYPE_REFERENCE || dataType == TYPE_ATTRIBUTE) {
                remapId();
            } else {
                reader.readInt();
            }
        }
    }
}
