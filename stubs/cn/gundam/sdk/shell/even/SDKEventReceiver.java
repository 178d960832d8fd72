package cn.gundam.sdk.shell.even;

/**
 * Stand-in for the game SDK: a receiver of its events, on methods marked @Subscribe.
 */
public abstract class SDKEventReceiver {
}
