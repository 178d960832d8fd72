package cn.gundam.sdk.shell.exception;

/**
 * Stand-in for the game SDK: a call came before a successful initSdk.
 */
public class AliNotInitException extends Exception {
}
