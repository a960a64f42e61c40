/*
 * Plain data holder for a banner entry: an image address and a link.
 */
package com.welnoto.ischool.model;

public class HomeBanner {
    public String image;
    public String url;
}
