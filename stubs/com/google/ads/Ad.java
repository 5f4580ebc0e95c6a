// Stand-in for AdMob's ad type: an ad that a listener hears about.
package com.google.ads;

public interface Ad {
}
