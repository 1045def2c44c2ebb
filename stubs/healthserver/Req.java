/*
 * Part of the HealthServer stand-in (see HealthServer): one request's form fields and uploaded files.
 */
package healthserver;

import java.util.HashMap;
import java.util.Map;

class Req {

	static class Part {
		final String filename;
		final byte[] data;

		Part(String filename, byte[] data) {
			this.filename = filename;
			this.data = data;
		}
	}

	final Map<String, String> params = new HashMap<String, String>();
	final Map<String, Part> files = new HashMap<String, Part>();
	String host;

	/** The field as sent, or "" when it was not sent. */
	String p(String key) {
		String v = params.get(key);
		return v == null ? "" : v;
	}

	boolean has(String key) {
		return params.containsKey(key);
	}

	int n(String key, int missing) {
		try {
			return Integer.parseInt(p(key).trim());
		} catch (NumberFormatException e) {
			return missing;
		}
	}
}
