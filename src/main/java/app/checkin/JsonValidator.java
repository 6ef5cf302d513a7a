/*
 * Checks whether a string is well-formed JSON by streaming it through a Gson JsonReader and
 * stepping over every token without building a tree. isValidJson wraps the string in a
 * StringReader, checkReader wraps that in a JsonReader, and consumeAll walks the tokens until the
 * document ends, turning parse failures into false.
 */
package app.checkin;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

public class JsonValidator {


    /**
     * Structural tokens are consumed one at a time, so the reader itself checks nesting: a closer
     * that does not match its opener throws MalformedJsonException. IOExceptions other than the
     * two caught ones still propagate.
     */
    private static boolean consumeAll(JsonReader reader) throws IOException {
        try {
            while (true) {
                JsonToken token = reader.peek();
                if (token == JsonToken.END_DOCUMENT || token == null) {
                    break;
                }
                switch (token) {
                    case BEGIN_ARRAY:
                        reader.beginArray();
                        break;
                    case END_ARRAY:
                        reader.endArray();
                        break;
                    case BEGIN_OBJECT:
                        reader.beginObject();
                        break;
                    case END_OBJECT:
                        reader.endObject();
                        break;
                    case NAME:
                        reader.nextName();
                        break;
                    case STRING:
                    case NUMBER:
                    case BOOLEAN:
                    case NULL:
                        // skipValue consumes exactly one scalar here, because containers and names
                        // are handled by the cases above.
                        reader.skipValue();
                        break;
                    case END_DOCUMENT:
                        return true;
                    default:
                        throw new AssertionError(token);
                }
            }
            return true;
        } catch (MalformedJsonException | EOFException e) {
            // Input with no value at all ends in EOFException, and a second top-level value such
            // as "[1] [2]" is rejected by the non-lenient reader, so both give false.
            return false;
        }
    }

    /**
     * Returns true if the Reader contains valid Json.
     */
    private static boolean checkReader(Reader in) throws IOException {
        return consumeAll(new JsonReader(in));
    }

    /**
     * Returns true if the String contains valid Json.
     */
    public static boolean isValidJson(String s) throws IOException {
        return checkReader(new StringReader(s));
    }
}
