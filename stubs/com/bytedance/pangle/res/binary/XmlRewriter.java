// Stand-in for the Pangle plug-in framework's compiled-XML rewriter (com.bytedance.pangle.res.binary,
// not on Maven Central): remaps the ids of the resource map and the reference values of element
// attributes in place, so the data keeps its length.
package com.bytedance.pangle.res.binary;

import java.io.IOException;

public final class XmlRewriter {

    private static final int XML_FILE_HEADER = 0x00080003;
    private static final int RESOURCE_MAP = 0x0180;
    private static final int START_ELEMENT = 0x0102;

    private final byte[] data;
    private final ResourceIdRemapper remapper;

    public XmlRewriter(byte[] data, ResourceIdRemapper remapper) {
        this.data = data;
        this.remapper = remapper;
    }

    public void rewrite() throws IOException {
        ResourceTablePatcher.Cursor head = new ResourceTablePatcher.Cursor(data, 0, remapper);
        // past the file header and size to the string pool, the first chunk
        head.reader.seekToEndTag(XML_FILE_HEADER);
        int pos = head.position() - 4;
        while (pos < data.length) {
            ResourceTablePatcher.Cursor chunk = new ResourceTablePatcher.Cursor(data, pos, remapper);
            int type = chunk.reader.readInt() & 0xFFFF;
            int size = chunk.reader.readInt();
            if (size < 8) {
                throw new IOException("bad chunk size " + size);
            }
            if (type == RESOURCE_MAP) {
                for (int i = 0; i < (size - 8) / 4; i++) {
                    chunk.remapId();
                }
            } else if (type == START_ELEMENT) {
                chunk.reader.skipBytes(16); // line, comment, namespace, name
                int attributeStart = chunk.reader.readShort() & 0xFFFF;
                int attributeSize = chunk.reader.readShort() & 0xFFFF;
                int attributeCount = chunk.reader.readShort() & 0xFFFF;
                for (int i = 0; i < attributeCount; i++) {
                    ResourceTablePatcher.Cursor attribute = new ResourceTablePatcher.Cursor(
                            data, pos + 16 + attributeStart + i * attributeSize, remapper);
                    attribute.reader.skipBytes(12); // namespace, name, raw value
                    attribute.remapValue();
                }
            }
            pos += size;
        }
    }
}
