package unnamed;

import java.io.IOException;

/**
 * Thrown when JSON text cannot be parsed or a key is absent.
 */
public final class JsonException extends IOException {

	/**
	 * As an IOException, it is caught by callers that already handle I/O failures.
	 */
	public JsonException(String message) {
		super(message);
	}

}
