package cn.gundam.sdk.shell.open;

/**
 * Stand-in for the game SDK: the screen orientation.
 */
public enum UCOrientation {
    LANDSCAPE
}
