package cn.sirius.nga.properties;

/**
 * Stand-in for the NGA ad service: an interstitial's events.
 */
public interface NGAInsertListener extends NGAdListener {
}
