/*
 * Shared Firebase ObjectEncoder that casts the context to ObjectEncoderContext and passes both
 * values to JsonDataEncoderBuilder.a. Any IOException propagates to the caller.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;

public final class JsonObjectEncoder implements ObjectEncoder {
    public static final JsonObjectEncoder INSTANCE = new JsonObjectEncoder();

    private JsonObjectEncoder() {
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object context) throws IOException {
        // A non-null context of another type throws ClassCastException before anything is encoded.
        JsonDataEncoderBuilder.a(obj, (ObjectEncoderContext) context);
    }
}
