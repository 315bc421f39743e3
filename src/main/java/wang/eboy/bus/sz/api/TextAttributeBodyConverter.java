/*
 * Response converter that replaces one fixed attribute object with an empty JSON string before
 * Gson parses the body, so such fields read as "" instead of failing to bind.
 */
package wang.eboy.bus.sz.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class TextAttributeBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    TextAttributeBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // The whole body is read into memory, which the text replace below needs.
            String body = value.string();
            String textAttribute = "{\"@attributes\":{\"Type\":\"TEXT\"}}";
            // Example: {"Name":{"@attributes":{"Type":"TEXT"}}} becomes {"Name":""}; the match is
            // exact, so a copy with extra spaces is left unchanged.
            if (body.contains(textAttribute)) {
                // Remove attribute
                JsonReader jsonReader = gson.newJsonReader(new StringReader(body.replace(textAttribute, "\"\"")));
                return adapter.read(jsonReader);
            } else {
                JsonReader jsonReader = gson.newJsonReader(new StringReader(body));
                return adapter.read(jsonReader);
            }
        } finally {
            // Closes the body even when reading or parsing throws.
            value.close();
        }
    }
}
