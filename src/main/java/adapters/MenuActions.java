package adapters;

/**
 * The screen a BrowserPopup acts on (Home).
 */
public interface MenuActions {
}
