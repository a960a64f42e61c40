/*
 * Lazily created shared instance for the signed-in user. resetInstance drops it, so the next
 * getInstance builds a new one.
 */
package com.welnoto.ischool.db;

/**
 * The signed-in user's local store. It holds no tables yet; a new session gets a new instance.
 */
public class UserDbService {
    private static UserDbService instance;

    public static UserDbService getInstance() {
        if (instance == null) {
            instance = new UserDbService();
        }
        return instance;
    }

    public static void resetInstance() {
        instance = null;
    }
}
