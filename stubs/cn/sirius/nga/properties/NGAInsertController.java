package cn.sirius.nga.properties;

/**
 * Stand-in for the NGA ad service: a loaded interstitial.
 */
public interface NGAInsertController extends NGAdController {
}
