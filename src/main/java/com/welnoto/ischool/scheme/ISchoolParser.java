package com.welnoto.ischool.scheme;

public class ISchoolParser {

    public static class Factory {
        public static ISchoolParser newInstance() {
            return new ISchoolParser();
        }
    }

    public ISchoolActioin parse(String url) {
        String command = url.substring(ISchoolUtil.SCHEME.length());
        int query = command.indexOf('?');
        ISchoolActioin action = new ISchoolActioin();
        action.commandName = query < 0 ? command : command.substring(0, query);
        action.commandArgs = query < 0 ? "" : command.substring(query + 1);
        return action;
    }
}
