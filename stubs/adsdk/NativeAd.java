// Stand-in for the ad SDK's native ad; ads are not rebuilt here.
package adsdk;

public class NativeAd {
}
