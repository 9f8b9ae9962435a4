/*
 * Parses an XML stream of city time-zone entries into a list of SortModel beans, each with an id,
 * a zone time, a name and a sort letter. getCityZone walks the pull-parser events and creates the
 * list when the document starts. For each start tag whose name matches a decoded string, it reads
 * the first attribute as the id and the element text, which initBeanData splits into fields. Both
 * methods get their literal strings from decodeString, which XORs a slice of the shared encoded
 * table with a key.
 */
package com.zenvivel.dtclock.worker;

import android.util.Xml;

import com.zenvivel.dtclock.bean.SortModel;
import com.zenvivel.dtclock.utils.ChineseToEnglish;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class CityZoneParser {

    /**
     * 解析城市时区 xml 数据
     */
    public ArrayList<SortModel> getCityZone(InputStream is) throws Exception {
        // The parser reports START_DOCUMENT as its first event, so datas is created before any
        // entry is added to it.
        ArrayList<SortModel> datas = null;
        SortModel data = null;
        XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
        parser.setInput(is, decodeString(6, 11, -9376)); // 设置输入流 并指明编码方式

        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String nodeName = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    datas = new ArrayList<SortModel>();
                    break;
                case XmlPullParser.START_TAG:
                    if (decodeString(11, 17, -8698).equals(nodeName)) {
                        data = new SortModel();
                        // The first attribute must parse as an integer, or Integer.valueOf throws
                        // NumberFormatException out of getCityZone.
                        data.id = Integer.valueOf(parser.getAttributeValue(0));
                        // nextText consumes the text up to the matching end tag, so the following
                        // next() moves past that element.
                        String rawData = parser.nextText().trim();
                        initBeanData(data, rawData);
                        datas.add(data);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;
            }
            eventType = parser.next();
        }
        return datas;
    }

    private void initBeanData(SortModel bean, String rawData) {
        // The text must be at least 11 characters long, or substring throws. The zone time is
        // taken from indexes 1 to 9 and the name from index 11 on, so index 0 and index 10 are
        // skipped.
        bean.zongTime = rawData.substring(1, 10);
        bean.name = rawData.substring(11).trim();

        String pinyin = ChineseToEnglish.getPingYin(bean.name);
        String Fstr = pinyin.substring(0, 1).toUpperCase();

        // Only the first pinyin character, upper-cased, is tested; a value that fails the decoded
        // pattern gets the decoded fallback instead.
        if (Fstr.matches(decodeString(0, 5, -14444))) {
            bean.setSortLetters(Fstr.toUpperCase());
        } else {
            bean.setSortLetters(decodeString(5, 6, -13692));
        }
    }

    private static short[] encoded = {-14385, -14379, -14407, -14386, -14391, -13657, -9419, -9420, -9434, -9395, -9384, -8599, -8586, -8590, -8593, -8599, -8600};

    /**
     * Start is inclusive and end exclusive, and each char is the table entry XOR p; for example,
     * (5, 6, p) yields one character from encoded[5].
     */
    private static String decodeString(int start, int end, int p) {
        char[] buf = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            buf[i] = (char) (encoded[start + i] ^ p);
        }
        return new String(buf);
    }

}
