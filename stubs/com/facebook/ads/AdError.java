// Stand-in for the first ad network's SDK (not rebuilt): why an ad failed to load.
package com.facebook.ads;

public final class AdError {
}
