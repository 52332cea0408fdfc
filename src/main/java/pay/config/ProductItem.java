/*
 * A product slot from pay_config, known only by its position string, which PayConfig2.hasPosition
 * matches with equals.
 */
package pay.config;

public class ProductItem {
    public String position;
}
