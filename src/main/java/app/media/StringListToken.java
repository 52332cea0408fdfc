/*
 * Supplies Gson with the generic ArrayList<String> type for parsing JSON string lists.
 */
package app.media;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class StringListToken extends TypeToken<ArrayList<String>> {
}
