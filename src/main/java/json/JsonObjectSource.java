package json;

import org.json.JSONObject;

import app.storage.RequestMetadata;

/**
 * Reads the members of a JSON object; the empty key reads the whole object as JSON text.
 */
public class JsonObjectSource implements RequestMetadata {
    private final JSONObject object;

    public JsonObjectSource(JSONObject object) {
        this.object = object;
    }

    @Override
    public int readInt(String key) {
        return object.optInt(key);
    }

    @Override
    public long readLong(String key) {
        return object.optLong(key);
    }

    @Override
    public String readString(String key) {
        if (key.isEmpty()) {
            return object.toString();
        }
        return object.isNull(key) ? null : object.optString(key);
    }
}
