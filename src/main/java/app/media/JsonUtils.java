/*
 * Both fields refer to the one Gson returned by DataStore when the instance is created.
 */
package app.media;

import app.data.DataStore;

import com.google.gson.Gson;

/**
 * The Gson that parses the bundled indexes, under both names callers use.
 */
public class JsonUtils {
    public final Gson gson = DataStore.getGson(), parser = gson;
}
