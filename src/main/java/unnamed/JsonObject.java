/*
 * Parses a JSON object into a Hashtable of members and writes it back as JSON text. The reader's
 * peek consumes the character it returns and next steps back one, so each check below either
 * accepts that character or undoes it. Nested objects reach the package-private constructor
 * through JsonReader.readValue.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A parsed JSON object. Members whose value is null are left out.
 */
public final class JsonObject {

	private Hashtable values = new Hashtable();

	public JsonObject(String source) throws JsonException {
		this(new JsonReader(source));
	}

	JsonObject(JsonReader reader) throws JsonException {
		if (reader.peek() != '{') {
			throw reader.error("A JSON object must begin with '{'");
		}
		// peek has eaten the character after '{'; for an empty object this returns, otherwise next
		// puts it back for the key.
		if (reader.peek() == '}') {
			return;
		}
		reader.next();
		while (true) {
			Object key = reader.readValue();
			if (!(key instanceof String)) {
				throw reader.error("Expected a key");
			}
			if (reader.peek() != ':') {
				throw reader.error("Expected a ':' after a key");
			}
			Object value = reader.readValue();
			if (value != null) {
				values.put(key, value);
			}
			switch (reader.peek()) {
			case ',':
				// A comma followed by '}' also ends the object, so a trailing comma is accepted.
				if (reader.peek() == '}') {
					return;
				}
				reader.next();
				break;
			case '}':
				return;
			default:
				throw reader.error("Expected a ',' or '}'");
			}
		}
	}

	/**
	 * Returns the value of key as text; JsonException when it is absent.
	 */
	public String getString(String key) throws JsonException {
		Object value = values.get(key);
		// Members given as null were never stored, so asking for them also throws here.
		if (value == null) {
			throw new JsonException("JsonObject[" + valueToString(key) + "] not found");
		}
		return value.toString();
	}

	/**
	 * Strings come back quoted and escaped, null as null, anything else as its own text.
	 */
	public static String valueToString(Object value) {
		if (value == null) {
			return "null";
		}
		if (!(value instanceof String)) {
			return value.toString();
		}
		String text = (String) value;
		StringBuffer buffer = new StringBuffer("\"");
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '"' || c == '\\') {
				buffer.append('\\').append(c);
			} else if (c == '\n') {
				buffer.append("\\n");
			} else if (c == '\r') {
				buffer.append("\\r");
			} else if (c == '\t') {
				buffer.append("\\t");
			} else if (c < ' ') {
				String hex = Integer.toHexString(c);
				buffer.append("\\u").append("0000".substring(hex.length())).append(hex);
			} else {
				buffer.append(c);
			}
		}
		return buffer.append('"').toString();
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer("{");
		Enumeration keys = values.keys();
		while (keys.hasMoreElements()) {
			Object key = keys.nextElement();
			if (buffer.length() > 1) {
				buffer.append(',');
			}
			buffer.append(valueToString(key)).append(':').append(valueToString(values.get(key)));
		}
		return buffer.append('}').toString();
	}

}
