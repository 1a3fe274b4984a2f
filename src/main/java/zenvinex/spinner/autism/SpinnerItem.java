/*
 * Catalogue entry with no setters, holding a drawable resource id for the spinner image, a price,
 * and a name used as the lookup and saved-preference key.
 */
package zenvinex.spinner.autism;

public class SpinnerItem {
    private int spinnerImgId;
    private int price;
    private String name;

    public SpinnerItem(int spinnerItemId, int price, String name) {
        this.spinnerImgId = spinnerItemId;
        this.price = price;
        this.name = name;
    }

    public int getSpinnerImgId() {
        return spinnerImgId;
    }

    public int getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }
}
