/*
 * Checked exception with no fields or constructors of its own.
 */
package group.com.bonologue.songtrivia;

public class SharkolikException extends Exception {
    
}
