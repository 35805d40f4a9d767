// Stand-in for the ad SDK, which no registry serves: an ad that a listener hears about.
package com.millennialmedia.android;

public interface MMAd {
}
