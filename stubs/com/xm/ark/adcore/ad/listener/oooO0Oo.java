package com.xm.ark.adcore.ad.listener;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt here): the listener under its shrunk name.
 */
public class oooO0Oo extends AdListener {
}
