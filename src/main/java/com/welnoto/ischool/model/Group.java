/*
 * Serializable data holder for a class. UserConfig matches the current class on its id.
 */
package com.welnoto.ischool.model;

import java.io.Serializable;

/** A class the user belongs to. */
public class Group implements Serializable {
    public long id;
    public String name;
    public String school;
    public String grade;
}
