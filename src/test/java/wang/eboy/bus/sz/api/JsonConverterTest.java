/*
 * Checks JsonConverterFactory without a server, in both directions. Reading must turn an attribute
 * marker object of Type TEXT into an empty string wherever a text field holds one. Writing must
 * serialise a Line as JSON under its field names.
 */
package wang.eboy.bus.sz.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;

import retrofit2.Converter;

import wang.eboy.bus.sz.bean.Line;
import wang.eboy.bus.sz.bean.ResultData;
import wang.eboy.bus.sz.bean.ResultList;

public class JsonConverterTest {

    private static final Annotation[] NONE = new Annotation[0];
    /**
     * The marker object that can stand in a field where a plain string is expected.
     */
    private static final String TEXT = "{\"@attributes\":{\"Type\":\"TEXT\"}}";

    @SuppressWarnings("unchecked")
    @Test
    public void everyTextAttributeMarkerReadsAsEmpty() throws Exception {
        // The full generic type goes in through a TypeToken so the nested ResultData and
        // ResultList bind, and no Retrofit instance is needed.
        Converter<ResponseBody, ResultData<ResultList<Line>>> converter =
                (Converter<ResponseBody, ResultData<ResultList<Line>>>) JsonConverterFactory.create().responseBodyConverter(
                        new TypeToken<ResultData<ResultList<Line>>>() { }.getType(), NONE, null);
        // Markers in different fields of different items show that the rule holds wherever the
        // marker appears.
        String body = "{\"data\":{\"list\":[{\"Guid\":\"g1\",\"LName\":\"1路\",\"LDirection\":" + TEXT + "},"
                + "{\"Guid\":\"g2\",\"LName\":" + TEXT + ",\"LFStdFTime\":\"05:30\"}]}}";
        ResultList<Line> list = converter.convert(ResponseBody.create(MediaType.parse("application/json"), body)).getData();
        assertEquals("1路", list.getList().get(0).getLName());
        assertEquals("", list.getList().get(0).getLDirection());
        assertEquals("", list.getList().get(1).getLName());
        assertEquals("05:30", list.getList().get(1).getLFStdFTime());
        // A field absent from the JSON stays null; only the marker becomes an empty string.
        assertNull(list.getList().get(1).getLDirection());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void requestBodiesAreWrittenAsJson() throws Exception {
        Converter<Line, RequestBody> converter = (Converter<Line, RequestBody>) JsonConverterFactory.create()
                .requestBodyConverter(Line.class, NONE, NONE, null);
        RequestBody body = converter.convert(new Line("g1", "1路", "火车站", 7));
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        // The content type is JSON with UTF-8, and the fields come out under the names Guid,
        // LName, LDirection and timestamp, in that order.
        assertEquals("application/json; charset=UTF-8", body.contentType().toString());
        assertEquals("{\"Guid\":\"g1\",\"LName\":\"1路\",\"LDirection\":\"火车站\",\"timestamp\":7}", buffer.readUtf8());
    }
}
