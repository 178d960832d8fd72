package cn.sirius.nga.properties;

/**
 * Stand-in for the NGA ad service: the events of one ad.
 */
public interface NGAdListener {

    void onShowAd();

    void onClickAd();

    void onCloseAd();

    void onErrorAd(int code, String message);

    void onRequestAd();

    <T extends NGAdController> void onReadyAd(T adController);
}
