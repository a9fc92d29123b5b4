/*
 * Plain data holder for one wallet row, whose public Strings DailyWalletAdapter reads directly.
 */
package money11.news.earning.model;

public final class DailyWallet {
    public String amount;
    public String date;
}
