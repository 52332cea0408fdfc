// Stand-in for okhttp3.FormBody under the name the code uses (already encoded names and values); hands on to okhttp3.
package e;

import java.util.List;

public class FormBody extends j0 {
    public FormBody(List<String> encodedNames, List<String> encodedValues) {
        super(new okhttp3.FormBody(encodedNames, encodedValues));
    }
}
