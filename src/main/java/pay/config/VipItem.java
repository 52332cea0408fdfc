/*
 * One VIP plan as filled by VipListParser; originPrice is twice price when the JSON omits it.
 */
package pay.config;

public class VipItem {
    public String name;
    public String description;
    public double price;
    public double originPrice;
    public int days;
    public boolean selected;
}
