/*
 * Plain holder of an item's count, name and price, all kept as public strings.
 */
package com.lorvovan.model;

public class ItemInfo {
    public String count;
    public String name;
    public String price;
}
