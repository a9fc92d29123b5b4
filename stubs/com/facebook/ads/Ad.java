// Stand-in for the first ad network's SDK (not rebuilt; no network, nothing paid): an ad.
package com.facebook.ads;

public interface Ad {
}
