/*
 * Plain data holder for a home message. HomeActivity shows its title and content together as one
 * row.
 */
package com.welnoto.ischool.model;

public class HomeMessage {
    public long id;
    public String title;
    public String content;
    /** Seconds. */
    public long time;
}
