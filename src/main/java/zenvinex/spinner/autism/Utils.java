/*
 * Returns an int's absolute value by dropping a leading minus from its decimal text, e.g. -42
 * gives 42.
 */
package zenvinex.spinner.autism;

public class Utils {

    public static int getUnsignedInt(int valueToFormat) {
        return String.valueOf(valueToFormat).contains("-") ? Integer.parseInt(String.valueOf(valueToFormat).substring(1)) : valueToFormat ;
    }
}
