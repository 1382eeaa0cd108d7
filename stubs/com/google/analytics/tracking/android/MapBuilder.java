// Stand-in for the Google Analytics hit builder: collects the fields of an event hit
// into a map of strings.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {

	private final Map<String, String> mFields = new HashMap<String, String>();

	private MapBuilder() {
	}

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		MapBuilder builder = new MapBuilder();
		// The keys here are plain names, whereas the library's builder uses its own field keys and
		// also sets the hit type.
		builder.put("category", category);
		builder.put("action", action);
		builder.put("label", label);
		builder.put("value", value == null ? null : value.toString());
		return builder;
	}

	private void put(String key, String value) {
		if (value != null) {
			mFields.put(key, value);
		}
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(mFields);
	}
}
