// Stand-in for the ad SDK's scale type delegate; ads are not rebuilt here.
package addelegate;

public class ScaleTypeDelegate {
    public Object host;
}
