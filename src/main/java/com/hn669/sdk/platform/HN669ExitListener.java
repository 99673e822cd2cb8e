/*
 * Registered through HN669SDK.setExitListener and read back when exiting.
 */
package com.hn669.sdk.platform;

/**
 * 渠道没有退出框时，由游戏处理退出
 * Called when the channel has no exit dialog: the game handles its exit.
 */
public interface HN669ExitListener {

    void onGameExit();
}
