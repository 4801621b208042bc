package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class JsonTest {

    private static String array(String text) throws JsonException {
        return new JsonObject("{\"a\":" + text + "}").getString("a");
    }

    private static void assertMissing(JsonObject object, String key) {
        try {
            object.getString(key);
            fail(key);
        } catch (JsonException expected) {
        }
    }

    @Test
    public void objectsHoldStringsNumbersLiteralsAndNestedValues() throws Exception {
        JsonObject object = new JsonObject(" { \"s\" : \"x\", \"n\": -12, \"d\": 1.5e2, \"t\": true, \"f\": false,"
                + " \"z\": null, \"o\": {\"k\": \"v\"}, \"a\": [1, \"two\", {}], } ");
        assertEquals("x", object.getString("s"));
        assertEquals("-12", object.getString("n"));
        assertEquals("150.0", object.getString("d"));
        assertEquals("true", object.getString("t"));
        assertEquals("false", object.getString("f"));
        assertEquals("{\"k\":\"v\"}", object.getString("o"));
        assertEquals("[1,\"two\",{}]", object.getString("a"));
        assertMissing(object, "z");
        assertMissing(object, "absent");
    }

    @Test
    public void arraysKeepEmptyItemsAndIgnoreATrailingComma() throws Exception {
        assertEquals("[]", array("[]"));
        assertEquals("[null,1]", array("[,1]"));
        assertEquals("[1,null,2]", array("[1,,2]"));
        assertEquals("[1]", array("[1,]"));
        assertEquals("[1,2]", array("[1;2]"));
    }

    @Test
    public void stringsAreUnescapedAndQuotedAgain() throws Exception {
        String text = new JsonObject("{\"s\":\"q\\\"b\\\\s\\/t\\tn\\nu\\u0041\"}").getString("s");
        assertEquals("q\"b\\s/t\tn\nuA", text);
        assertEquals("\"q\\\"b\\\\s/t\\tn\\nuA\"", JsonObject.valueToString(text));
        assertEquals("\"\\u0001\"", JsonObject.valueToString("\u0001"));
        assertEquals("null", JsonObject.valueToString(null));
    }

    @Test
    public void malformedTextIsAJsonException() {
        String[] texts = {"", "[1]", "{\"a\" 1}", "{\"a\":1 \"b\":2}", "{\"a\":\"x}", "{\"a\":[1 2]}",
            "{\"a\":tru}", "{\"a\":}", "{1:2}", "{\"a\":\"\\q\"}", "{\"a\":\"\\u12\"}"};
        for (String text : texts) {
            try {
                new JsonObject(text);
                fail(text);
            } catch (JsonException expected) {
            }
        }
    }
}
