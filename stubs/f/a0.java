// Stand-in for okio.Timeout under its shrunk name.
package f;

public class a0 extends okio.Timeout {
}
