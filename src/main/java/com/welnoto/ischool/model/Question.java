/*
 * Plain data holder for a question, with a type code and a hot flag.
 */
package com.welnoto.ischool.model;

public class Question {
    public long id;
    public String title;
    public String content;
    public int type;
    public boolean hot;
    /** Seconds. */
    public long time;
}
