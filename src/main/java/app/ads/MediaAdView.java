/*
 * FrameLayout for ad media that records whether a scale type and media content were set. Each
 * setter raises its flag first; then, if the matching delegate is present, it checks that the
 * delegate's host is a non-null NativeAdHost.
 */
package app.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Objects;

import adsdk.NativeAd;

import addelegate.ScaleTypeDelegate;

import admedia.MediaDelegate;

public class MediaAdView extends FrameLayout {
    public boolean mediaContentSet;
    public ScaleTypeDelegate scaleTypeDelegate;
    public boolean scaleTypeSet;
    public MediaDelegate mediaDelegate;

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleTypeSet = true;
        ScaleTypeDelegate delegate = this.scaleTypeDelegate;
        if (delegate != null) {
            // The cast throws ClassCastException for a host of another type, and requireNonNull
            // throws for a null host; the scale type argument itself is not stored.
            Objects.requireNonNull((NativeAdHost) delegate.host);
        }

    }

    public void setMediaContent(NativeAd nativeAd) {
        this.mediaContentSet = true;
        MediaDelegate delegate = this.mediaDelegate;
        if (delegate != null) {
            Objects.requireNonNull((NativeAdHost) delegate.host);
        }
    }

    /**
     * Protected, so only subclasses and classes in this package can create it.
     */
    protected MediaAdView(Context context) {
        super(context);
    }

}
