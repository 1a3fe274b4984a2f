/*
 * Observable holder of the running total that layouts bind to; its setter stores the value and
 * then notifies listeners under BR.dollarDollarBillzYall, so bound views refresh.
 */
package zenvinex.spinner.autism;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class GeneralModel extends BaseObservable {

  private int dollarDollarBillzYall;

  public GeneralModel(int dollarDollarBillzYall) {
    this.dollarDollarBillzYall = dollarDollarBillzYall;
  }

  @Bindable
  public int getDollarDollarBillzYall() {
    return dollarDollarBillzYall;
  }

  public void setDollarDollarBillzYall(int dollarDollarBillzYall) {
    this.dollarDollarBillzYall = dollarDollarBillzYall;
    notifyPropertyChanged(BR.dollarDollarBillzYall);
  }
}
