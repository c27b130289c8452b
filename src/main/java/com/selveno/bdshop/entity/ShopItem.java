package com.selveno.bdshop.entity;

/**
 * 店铺
 */

public class ShopItem {
}
