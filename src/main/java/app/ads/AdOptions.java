/*
 * Immutable set of native ad request settings. Callers fill the public fields of the nested
 * Builder and pass it to the constructor, which copies each value into a final field; later
 * changes to the Builder do not reach a built AdOptions.
 */
package app.ads;

import adsdk.AspectRatio;

final public class AdOptions
{
    public final boolean returnUrlsForImageAssets;
    public final int imageOrientation;
    public final boolean requestMultipleImages;
    public final AspectRatio mediaAspectRatio;
    public final int adChoicesPlacement;
    public final boolean requestCustomMuteThisAd;

    public AdOptions(Builder builder)
    {
        this.returnUrlsForImageAssets  = builder.returnUrlsForImageAssets;
        this.imageOrientation = builder.imageOrientation;
        this.requestMultipleImages = builder.requestMultipleImages;
        this.adChoicesPlacement = builder.adChoicesPlacement;
        this.mediaAspectRatio = builder.mediaAspectRatio;
        this.requestCustomMuteThisAd = builder.requestCustomMuteThisAd;
    }

    final public static class Builder
    {
        public boolean returnUrlsForImageAssets = false;
        public int imageOrientation = 0;
        public boolean requestMultipleImages = false;
        /**
         * Has no initializer, so it stays null unless set, and the constructor copies the null as
         * is.
         */
        public AspectRatio mediaAspectRatio;
        /**
         * Unlike imageOrientation, this starts at 1 rather than 0.
         */
        public int adChoicesPlacement = 1;
        public boolean requestCustomMuteThisAd = false;
    }
}
