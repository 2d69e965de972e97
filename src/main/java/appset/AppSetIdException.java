package appset;

/**
 * The app set ID could not be stored or read back.
 */
public final class AppSetIdException extends Exception {
    public AppSetIdException(String message) {
        super(message);
    }
}
