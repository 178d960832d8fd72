package cn.gundam.sdk.shell.exception;

/**
 * Stand-in for the game SDK: a call was given no activity.
 */
public class AliLackActivityException extends Exception {
}
