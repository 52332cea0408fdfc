// Stand-in for retrofit2's GsonConverterFactory under its shrunk name (c = create), with the Gson that also reads
// the shrunk @SerializedName; hands on to converter-gson.
package h.a0.a;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class a_2 extends Converter.Factory {
    final GsonConverterFactory factory;

    a_2(GsonConverterFactory factory) {
        this.factory = factory;
    }

    public static a_2 c() {
        return new a_2(GsonConverterFactory.create(new b.j.c.Gson().gson));
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return factory.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
