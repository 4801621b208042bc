package unnamed;

import java.util.Vector;

/**
 * Holds parsed JSON array items in order, with null for items left empty between commas.
 */
public final class JSONArray {

    private Vector elements = new Vector();

    public JSONArray() {
    }

    public JSONArray(JsonReader jsonReader) throws JsonException {
        this();
        // The first token is the opening bracket.
        jsonReader.peek();
        // An empty array "[]" leaves elements empty; the reader is not advanced past the closing
        // bracket.
        if (jsonReader.peek() != ']') {  // Non-empty array.
            jsonReader.next();   // Step back over the peeked character.
            while (true) {
                // A leading comma records a null item, so "[,1]" yields [null, 1].
                if (jsonReader.peek() == ',') {    // JSON allows lists of empty items EX: [,,,]
                    jsonReader.next();
                    elements.addElement(null);  // Add null when absent.
                } else {
                    jsonReader.next();
                    elements.addElement(jsonReader.readValue());
                }
                switch (jsonReader.peek()) {
                    case ',':
                    // A semicolon is accepted as an item separator just like a comma.
                    case ';':
                        if (jsonReader.peek() == ']') {  // No element following the comma.
                            return;  // Ignore trailing comma.
                        }
                        jsonReader.next();
                        break;
                    case ']':
                        return;
                    default:
                        throw jsonReader.error("Expected a ',' or ']'");
                }
            }
        }
        // Empty array does nothing...
    }

    private String join(String separator) throws JsonException {
        final int size = elements.size();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < size; i += 1) {
            if (i > 0) {
                buffer.append(separator);
            }
            buffer.append(JsonObject.valueToString(elements.elementAt(i)));
        }
        return buffer.toString();
    }

    public final String toString() {
        try {
            // Returns null instead of throwing when an item cannot be converted to text.
            return '[' + join(",") + ']';
        } catch (Exception e) {
            return null;
        }
    }
}
