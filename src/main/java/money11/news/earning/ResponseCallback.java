/*
 * Receives the raw reply text from ApiClient, or "failed" when the request errors.
 */
package money11.news.earning;

public interface ResponseCallback {
    void onResponse(String response);
}
