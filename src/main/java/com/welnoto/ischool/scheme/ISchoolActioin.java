package com.welnoto.ischool.scheme;

public class ISchoolActioin {
    public String commandName;
    /** The query of the link, or "". */
    public String commandArgs;
}
