package cn.sirius.nga.properties;

/**
 * Stand-in for the NGA ad service: a loaded reward video.
 */
public interface NGAVideoController extends NGAdController {
}
