package unnamed;

/**
 * A cursor over JSON text. peek returns the next non-blank character and moves past it; next
 * steps back one character.
 */
public final class JsonReader {

	private String source;

	private int index = 0;

	JsonReader(String source) {
		this.source = source;
	}

	/** Returns the character at the cursor and moves past it; 0 past the end. */
	private char nextChar() {
		// Past the end, it returns 0 and still advances, so next() keeps the cursor consistent. A
		// NUL in the text also reads as the end.
		char c = index < source.length() ? source.charAt(index) : 0;
		index++;
		return c;
	}

	public char peek() {
		char c = nextChar();
		// Every character up to and including space counts as blank, control characters included.
		while (c != 0 && c <= ' ') {
			c = nextChar();
		}
		return c;
	}

	public void next() {
		index--;
	}

	/**
	 * Reads the value at the cursor: a string, an object, an array, a number, true, false or null.
	 */
	public Object readValue() throws JsonException {
		char c = peek();
		if (c == '"') {
			return readString();
		}
		if (c == '{') {
			next();
			return new JsonObject(this);
		}
		if (c == '[') {
			next();
			return new JSONArray(this);
		}
		StringBuffer token = new StringBuffer();
		// The token ends at a blank, a structural character or a quote.
		while (c > ' ' && ",:]}[{;\"".indexOf(c) < 0) {
			token.append(c);
			c = nextChar();
		}
		// Steps back so the character that ended the token is seen by the next peek.
		next();
		String value = token.toString();
		if (value.equals("true")) {
			return Boolean.TRUE;
		} else if (value.equals("false")) {
			return Boolean.FALSE;
		} else if (value.equals("null")) {
			return null;
		}
		// An empty token, as in ",," or at the end, fails parseLong and is reported as an
		// unexpected value.
		try {
			// "1e3" gives the Double 1000.0, and "42" gives the Long 42. An integer beyond the
			// long range raises the error.
			if (value.indexOf('.') >= 0 || value.indexOf('e') >= 0 || value.indexOf('E') >= 0) {
				return Double.valueOf(value);
			}
			return new Long(Long.parseLong(value));
		} catch (NumberFormatException e) {
			throw error("Unexpected value '" + value + "'");
		}
	}

	private String readString() throws JsonException {
		StringBuffer buffer = new StringBuffer();
		while (true) {
			char c = nextChar();
			// A raw line break inside a string is an error; it has to be written as \n.
			if (c == 0 || c == '\n' || c == '\r') {
				throw error("Unterminated string");
			} else if (c == '"') {
				return buffer.toString();
			} else if (c != '\\') {
				buffer.append(c);
				continue;
			}
			c = nextChar();
			switch (c) {
			case 'b':
				buffer.append('\b');
				break;
			case 't':
				buffer.append('\t');
				break;
			case 'n':
				buffer.append('\n');
				break;
			case 'f':
				buffer.append('\f');
				break;
			case 'r':
				buffer.append('\r');
				break;
			case 'u':
				try {
					// Reads exactly four hex digits after the 'u'. Too few characters or a non-hex
					// digit ends up as an illegal escape.
					buffer.append((char) Integer.parseInt(source.substring(index, index + 4), 16));
				} catch (RuntimeException e) {
					throw error("Illegal escape");
				}
				index += 4;
				break;
			case '"':
			case '\\':
			case '/':
				buffer.append(c);
				break;
			default:
				throw error("Illegal escape");
			}
		}
	}

	public JsonException error(String message) {
		// index is one past the character that caused the error.
		return new JsonException(message + " at character " + index);
	}

}
