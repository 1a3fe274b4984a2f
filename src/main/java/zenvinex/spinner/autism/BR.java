/*
 * Integer ids for bindable properties; notifyPropertyChanged takes one to name what changed.
 */
package zenvinex.spinner.autism;

public class BR {
  public static final int _all = 0;
  
  public static final int dollarDollarBillzYall = 1;
  
  public static final int model = 2;
}
