package adapters;

/**
 * Owner of a TabsAdapter's rows (TabsDialog); row clicks cast it back to TabsDialog.
 */
public interface TabManager {
}
