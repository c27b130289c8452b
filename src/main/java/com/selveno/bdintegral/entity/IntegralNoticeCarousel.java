package com.selveno.bdintegral.entity;

/**
 * One entry of the notice carousel in {@link AdData}. Nothing in the tree reads its fields, so
 * none are declared (Gson skips the ones the server sends).
 */
public class IntegralNoticeCarousel {
}
