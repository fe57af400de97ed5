/*
 * Holds the file name passed to DatabaseHelper to open the quiz database.
 */
package com.zaltedex.science_world.activity;

public class DatabaseConfig {
    private static final String DATABASE_NAME = "science_world.db";

    public static String getDatabaseName() {
        return DATABASE_NAME;
    }
}
