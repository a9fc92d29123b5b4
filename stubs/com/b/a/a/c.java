// Stand-in for the app store's install-referrer listener (not rebuilt).
package com.b.a.a;

public interface c {
    /** The connection's result code; 0 is OK. */
    void a(int responseCode);
}
