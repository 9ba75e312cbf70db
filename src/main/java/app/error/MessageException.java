/*
 * Checked exception that carries only a message string.
 */
package app.error;

public class MessageException extends Exception {
    public MessageException(String message) {
        super(message);
    }
}
