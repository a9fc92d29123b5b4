/*
 * Holds the base site address and the service endpoint that ApiClient posts to.
 */
package money11.news.earning;

public final class ApiUrls {
    public static String siteUrl ="https://portal.example/";
    public static String serviceUrl = siteUrl+"webservices/default.aspx";

}
