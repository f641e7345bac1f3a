// Stand-in for Crashlytics' report JSON reader (obfuscated l5.a_2): e reads one object of string values; a_3 reads one entry.
package l5;

import android.util.JsonReader;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class a_2 {
    public interface a_3 {
        Object c(JsonReader reader) throws IOException;
    }

    public static Object e(JsonReader reader) throws IOException {
        Map<String, String> values = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) values.put(reader.nextName(), reader.nextString());
        reader.endObject();
        return values;
    }
}
