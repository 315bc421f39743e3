/*
 * Retrofit converter factory that gives every response type to TextAttributeBodyConverter and
 * every request body type to JsonRequestBodyConverter, both built from Gson type adapters of one
 * Gson instance.
 */
package wang.eboy.bus.sz.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JsonConverterFactory extends Converter.Factory {

  public static JsonConverterFactory create() {
    return create(new Gson());
  }


  public static JsonConverterFactory create(Gson gson) {
    return new JsonConverterFactory(gson);
  }

  private final Gson gson;

  private JsonConverterFactory(Gson gson) {
    // Fails when the factory is created instead of at the first conversion.
    if (gson == null) throw new NullPointerException("gson == null");
    this.gson = gson;
  }

  /**
   * This never returns null, so Retrofit uses it for every response type and never consults
   * converter factories registered after this one.
   */
  @Override public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                                    Annotation[] annotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new TextAttributeBodyConverter<>(gson, adapter);
  }

  @Override public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                                  Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new JsonRequestBodyConverter<>(gson, adapter);
  }
}
