package cn.sirius.nga.properties;

/**
 * Stand-in for the NGA ad service: shows a loaded ad.
 */
public interface NGAdController {

    void showAd();
}
