/*
 * Stand-in for com.aliyun.player.bean.InfoBean (the Aliyun player SDK), which no registry here
 * serves. The project only names the type as a parameter (AbsControlPanel.onInfo) and reads
 * nothing from it, so it has no members.
 */
package com.aliyun.player.bean;

/**
 * A player info event.
 */
public class InfoBean {
}
