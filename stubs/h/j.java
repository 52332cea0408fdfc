// Stand-in for retrofit2.HttpException under its shrunk name.
package h;

public class j extends retrofit2.HttpException {
    public j(u<?> response) {
        super(response.response);
    }
}
