// Stand-in for the ad SDK, which no registry serves: the options of an ad request (none here).
package com.millennialmedia.android;

public class MMRequest {
}
