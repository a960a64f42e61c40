/*
 * Plain data holder for a child's identity, school, class and status text.
 */
package com.welnoto.ischool.model;

public class ChildInfoDetailModel {
    public long uid;
    public String realName;
    public String icon;
    public String school;
    /** 0 when the child is in no class. */
    public long classId;
    public String className;
    public String status;
    public String time;
}
