// Stand-in for the ad SDK's media content delegate; ads are not rebuilt here.
package admedia;

public class MediaDelegate {
    public Object host;
}
