package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * The user-visible texts, read from a UTF-8 resource of key=value lines.
 */
public final class Texts {

	private Hashtable values = new Hashtable();

	private Texts() {
	}

	/**
	 * Reads /text/NAME.txt, or /text/default.txt when name is null. A missing resource gives
	 * empty texts.
	 */
	public static Texts load(String name) {
		Texts texts = new Texts();
		try {
			// A missing resource gives a null stream, and the exception is caught below.
			InputStream in = Texts.class.getResourceAsStream("/text/" + (name == null ? "default" : name) + ".txt");
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			int ch;
			while ((ch = in.read()) != -1) {
				bytes.write(ch);
			}
			in.close();
			String content = new String(bytes.toByteArray(), "UTF-8");
			int start = 0;
			while (start < content.length()) {
				int end = content.indexOf('\n', start);
				if (end < 0) {
					end = content.length();
				}
				// trim also drops the '\r' of CRLF line endings.
				String line = content.substring(start, end).trim();
				int equals = line.indexOf('=');
				// Lines without '=' or with an empty key are skipped. Only the first '=' splits,
				// so a value may contain '='. A repeated key keeps its last value.
				if (equals > 0) {
					texts.values.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
				}
				start = end + 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return texts;
	}

	/**
	 * Returns the text for key, or the key itself when there is none.
	 */
	public String get(String key) {
		String value = (String) values.get(key);
		// A missing entry shows its own key on screen.
		return value == null ? key : value;
	}

}
