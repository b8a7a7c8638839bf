// Stand-in for the ad SDK's native ad host, the type MediaAdView's delegates must be hosted by.
package app.ads;

public interface NativeAdHost {
}
