// Stand-in for okhttp3.MultipartBody under its shrunk name (b = FORM; a_2 = Builder: d setType, b addPart,
// a addFormDataPart, c build; c_2 = Part, b = createFormData); hands on to okhttp3.
package e;

import okhttp3.MultipartBody;

public class d0 extends j0 {
    public static final c0 b = new c0(MultipartBody.FORM);

    d0(MultipartBody body) {
        super(body);
    }

    public static class a_2 {
        final MultipartBody.Builder builder = new MultipartBody.Builder();

        public a_2 d(c0 type) {
            builder.setType(type.type);
            return this;
        }

        public a_2 b(c_2 part) {
            builder.addPart(part.part);
            return this;
        }

        public a_2 a(String name, String value) {
            builder.addFormDataPart(name, value);
            return this;
        }

        public d0 c() {
            return new d0(builder.build());
        }
    }

    public static final class c_2 {
        final MultipartBody.Part part;

        c_2(MultipartBody.Part part) {
            this.part = part;
        }

        public static c_2 b(String name, String filename, j0 body) {
            return new c_2(MultipartBody.Part.createFormData(name, filename, body.body));
        }
    }
}
