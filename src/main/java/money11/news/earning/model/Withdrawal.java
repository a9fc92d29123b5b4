/*
 * Plain data holder for one withdrawal row; WithdrawAdapter reads its public Strings directly.
 */
package money11.news.earning.model;

public final class Withdrawal {
    public String amount;
    public String date;
    public String status;
}
