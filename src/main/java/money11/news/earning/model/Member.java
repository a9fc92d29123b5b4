/*
 * Plain data holder for one member row; MemberAdapter reads its public Strings directly.
 */
package money11.news.earning.model;

public final class Member {
    public String name;
    public String mobile;
    public String status;
}
