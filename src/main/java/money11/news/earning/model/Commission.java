/*
 * Plain data holder for one commission row; CommissionAdapter reads its public Strings directly.
 */
package money11.news.earning.model;

public final class Commission {
    public String amount;
    public String level;
    public String memberCount;
}
