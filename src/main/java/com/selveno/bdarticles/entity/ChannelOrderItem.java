package com.selveno.bdarticles.entity;

/** One channel of a channel order request (ChannelOrderParam); nothing reads its members yet. */
public class ChannelOrderItem {
}
