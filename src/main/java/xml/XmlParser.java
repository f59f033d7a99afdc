/*
 * Reads flat records from XML text. Each element named rootTag starts a map in which every name in
 * tags is set to "", text inside child elements whose names are in tags is appended to that key,
 * and the closing rootTag stores the map. entries and recordCount are refreshed after each
 * completed record, so a parse that finds no record leaves the values from an earlier call in
 * place. getValue reads only the first record.
 */
package xml;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/* Lee los registros <rootTag><Tag>valor</Tag>...</rootTag> de un texto XML */
public class XmlParser {

    public final String rootTag;
    public final String[] tags;
    /**
     * These are raw HashMaps whose values are always Strings; getValue casts them back.
     */
    public HashMap[] entries = new HashMap[0];
    public int recordCount = 0;

    public XmlParser(String rootTag, String[] tags) {
        this.rootTag = rootTag;
        this.tags = tags;
    }

    public void parse(String text) throws Exception {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        XmlPullParser parser = Xml.newPullParser();
        // The XML declaration is removed because it may not follow the wrapper start tag. The
        // wrapper turns several top-level records into one document: "<?xml ...?><r/><r/>" is
        // parsed as "<ListXml><r/><r/></ListXml>".
        parser.setInput(new StringReader("<ListXml>" + text.replaceFirst("^\\s*<\\?xml[^>]*\\?>", "") + "</ListXml>"));
        HashMap<String, String> row = null;
        String tag = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && parser.getName().equals(rootTag)) {
                row = new HashMap<>();
                for (String name : tags) {
                    row.put(name, "");
                }
            } else if (event == XmlPullParser.START_TAG) {
                // Text is only collected inside a record and inside a listed child; a nested or
                // unlisted child sets tag to null, and so does any end tag, so text after a nested
                // close is ignored.
                tag = row != null && Arrays.asList(tags).contains(parser.getName()) ? parser.getName() : null;
            } else if (event == XmlPullParser.TEXT && tag != null) {
                // The value is appended rather than replaced, so a tag repeated within one record
                // concatenates: <A>x</A><A>y</A> gives "xy".
                row.put(tag, row.get(tag) + parser.getText());
            } else if (event == XmlPullParser.END_TAG && parser.getName().equals(rootTag) && row != null) {
                rows.add(row);
                row = null;
                this.entries = rows.toArray(new HashMap[0]);
                this.recordCount = this.entries.length;
            } else if (event == XmlPullParser.END_TAG) {
                tag = null;
            }
        }
    }

    public String getValue(String tag) {
        // Returns null when no record was found or when tag is not in tags; a listed tag that
        // never appeared gives "".
        return this.recordCount >= 1 ? (String) this.entries[0].get(tag) : null;
    }
}
