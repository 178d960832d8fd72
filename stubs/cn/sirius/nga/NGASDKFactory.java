package cn.sirius.nga;

/**
 * Stand-in for the NGA ad service: gives its one SDK.
 */
public class NGASDKFactory {

    private static final NGASDK SDK = new NGASDK();

    public static NGASDK getNGASDK() {
        return SDK;
    }
}
