package app.dialogs.startup;

/**
 * Something that holds an ad's view (ViewWrapper).
 */
public interface AdHolder {
}
