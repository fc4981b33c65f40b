package com.zj.public_lib.event;

/**
 * Posted on sign-out: every open screen (BaseActivity) finishes when it receives it.
 */
public class KillEvent {
}
