/*
 * Checked exception type carrying no message or state of its own.
 */
package classes;

public class StopThreadException extends Exception
{
}
