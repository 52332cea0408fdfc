// Stand-in for okio's socket timeout under its shrunk name: closes the socket when time runs out.
package f;

import java.io.IOException;
import java.net.Socket;

public class y extends b_2 {
    final Socket socket;

    public y(Socket socket) {
        this.socket = socket;
    }

    @Override
    protected void timedOut() {
        try {
            // A failed close is silently ignored, where okio's socket timeout logs a warning.
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
