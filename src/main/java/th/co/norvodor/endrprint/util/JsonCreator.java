/*
 * Declares an empty class with no fields or methods.
 */
package th.co.norvodor.endrprint.util;

public class JsonCreator {

}
