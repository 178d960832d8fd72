package cn.sirius.nga.properties;

/**
 * Stand-in for the NGA ad service: a reward video's events.
 */
public interface NGAVideoListener extends NGAdListener {

    void onCompletedAd();
}
