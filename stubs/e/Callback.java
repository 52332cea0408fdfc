// Stand-in for okhttp3.Callback under the name the code uses; e.Call.enqueue hands it okhttp3's answers.
package e;

import java.io.IOException;

public interface Callback {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response) throws IOException;
}
