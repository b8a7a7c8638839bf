// Stand-in for the ad SDK's media aspect ratio; ads are not rebuilt here.
package adsdk;

public enum AspectRatio {
    ANY, LANDSCAPE, PORTRAIT, SQUARE
}
