/*
 * Groups several small callbacks, and the kind given at construction chooses how c() behaves. e()
 * and b() do nothing, and a() logs the outcome of an in-app review request. For kind 4, c() hands
 * the JsonReader to l5.a_2.e. For any other kind it reads one JSON object's "baseAddress", "size",
 * "name" and "uuid" fields into a builder and returns the built record.
 */
package app.callbacks;

import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.IOException;

public final class CrashFileInfoReader implements
        w4.a_2,
        a2.b_2,
        y5.a_2.a_3,
        l5.a_2.a_3 {

    /**
     * c() checks this value: 4 selects delegation and every other value selects the local JSON
     * parsing.
     */
    public final int kind;

    public CrashFileInfoReader(int kind) {
        this.kind = kind;
    }

    @Override
    public final void e() {
    }

    @Override
    public final void b(y5.b_2 event) {
    }

    /**
     * Logs success or failure under the tag "Callfilter" and takes no other action.
     */
    @Override
    public final void a(w4.l_2 request) {
        if (request.b()) {
            Log.d("Callfilter", "In-app review request success");
        }
        else {
            Log.d("Callfilter", "In-app review request failed");
        }
    }

    /**
     * Recognised fields are assigned on the builder as they appear, in any order. Unknown fields
     * are skipped, so extra fields in the object do not stop parsing.
     */
    @Override
    public final Object c(JsonReader reader) throws IOException {
        switch (kind) {
            default: {
                com.google.firebase.crashlytics.internal.model.o_2.a_2 builder =
                        new com.google.firebase.crashlytics.internal.model.o_2.a_2();
                reader.beginObject();

                while (reader.hasNext()) {
                    String name = reader.nextName();
                    switch (name) {
                        case "baseAddress":
                            builder.a = reader.nextLong();
                            break;
                        case "size":
                            builder.b = reader.nextLong();
                            break;
                        case "name":
                            String imageName = reader.nextString();
                            // A null name is rejected with NullPointerException("Null name")
                            // before it reaches the builder.
                            if (imageName == null) {
                                throw new NullPointerException("Null name");
                            }
                            builder.c = imageName;
                            break;
                        case "uuid":
                            String encodedUuid = reader.nextString();
                            // The uuid is read as Base64 text without line wraps. The decoded
                            // bytes become a String in the charset held by CrashlyticsReport.a.
                            byte[] decoded = Base64.decode(
                                    encodedUuid,
                                    Base64.NO_WRAP
                            );
                            builder.d = new String(decoded, CrashlyticsReport.a);
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                // endObject() leaves the reader past this object for its caller, and builder.a()
                // then produces the result.
                reader.endObject();
                return builder.a();
            }
            case 4: {
                return l5.a_2.e(reader);
            }
        }
    }
}
