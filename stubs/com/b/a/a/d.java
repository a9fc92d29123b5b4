// Stand-in for the app store's install-referrer details (not rebuilt).
package com.b.a.a;

public final class d {
    private final String referrer;

    d(String referrer) {
        this.referrer = referrer;
    }

    /** The install referrer. */
    public String a() {
        return referrer;
    }
}
