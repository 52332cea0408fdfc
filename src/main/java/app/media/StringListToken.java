package app.media;

import b.j.c.w.TypeToken;

import java.util.ArrayList;

/**
 * Carries the ArrayList<String> generic type at runtime for JSON parsing.
 */
public class StringListToken extends TypeToken<ArrayList<String>> {
}
