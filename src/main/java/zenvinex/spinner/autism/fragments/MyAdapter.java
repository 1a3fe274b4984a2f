/*
 * Shows spinner items as cards in a RecyclerView and handles buying and choosing them. Each card's
 * holder loads the item image sized to half the screen width, then sets the lock state. Free items
 * (price 0) are always shown unlocked; other items are locked unless the default SharedPreferences
 * hold 1 under the item name. Tapping a locked card offers a purchase that spends coins from the
 * shared GeneralModel, records the unlock and the new balance, and sets MainActivity.spinnerId.
 * Tapping an unlocked card selects it and stores it as LastSpinner. Both paths end with a Snackbar
 * whose action starts the game fragment.
 */
package zenvinex.spinner.autism.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;

import zenvinex.spinner.autism.GeneralModel;
import zenvinex.spinner.autism.MainActivity;
import zenvinex.spinner.autism.R;
import zenvinex.spinner.autism.SpinnerItem;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.SpinnerViewHolder> {

    private SharedPreferences sPref;
    private MainActivity mainActivity;
    private Context context;
    /**
     * The list passed in is held as is, not copied; positions index straight into it.
     */
    ArrayList<SpinnerItem> itemList;
    /**
     * Shared balance holder: purchases compare against, and then write, its dollarDollarBillzYall
     * value.
     */
    GeneralModel generalModel;
    Display display;
    Point size;
    /**
     * Screen width in pixels, read once in the constructor; card images are resized to half of it.
     */
    int width;
    /**
     * The activity's content view, used as the Snackbar anchor and passed to startGameFragment.
     */
    final View view_content;

    @Override
    public SpinnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.cardview_item, parent, false);
        return new SpinnerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SpinnerViewHolder holder, int position) {
        SpinnerItem spinnerItem = itemList.get(position);
        holder.bind(spinnerItem);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * The context is cast to MainActivity, so passing any other kind of Context throws
     * ClassCastException here.
     */
    public MyAdapter(Context context, ArrayList<SpinnerItem> itemList, GeneralModel inGeneralModel) {
        this.context = context;
        this.itemList = itemList;
        this.generalModel = inGeneralModel;

        // prepare Adaptive layout
        mainActivity = (MainActivity) this.context;
        sPref = PreferenceManager.getDefaultSharedPreferences(context);
        display = mainActivity.getWindowManager().getDefaultDisplay();
        size = new Point();
        display.getSize(size);
        width = size.x;

        view_content = mainActivity.findViewById(android.R.id.content);


    }


    class SpinnerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set on every bind and read by the click listener to choose between buying and selecting.
         */
        boolean isLocked;
        private TextView tvPrice;
        private ImageView listSpinnerImg, lockImg;
        TextView snackTextView;

        SpinnerViewHolder(View v) {
            super(v);
            tvPrice = v.findViewById(R.id.cardViewPrice);
            listSpinnerImg = v.findViewById(R.id.cardViewImage);
            lockImg = v.findViewById(R.id.lock_img);
        }


        /**
         * Runs on every bind, including for recycled holders. Each branch therefore resets the
         * views it uses: onSpinnerUnlocked hides price and lock, and checkLock sets both either
         * way.
         */
        void bind(final SpinnerItem spinnerItem) {

            //load spinner image to the card
            loadAdjustedImg(spinnerItem.getSpinnerImgId());

            //if it is free
            if (spinnerItem.getPrice() == 0) {
                // Free items skip the preferences lookup and can never be locked.
                onSpinnerUnlocked();
            } else
                //check if it is locked
                isLocked = checkLock(spinnerItem.getName());

            tvPrice.setText(String.valueOf(spinnerItem.getPrice()));

            // Each bind replaces the previous listener, so the listener always captures the item
            // currently bound to this holder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (isLocked) {//if locked
                        //do we have enough spicoins?
                        if (generalModel.getDollarDollarBillzYall() >= spinnerItem.getPrice()) {

                            //"Are u sure?"
                            new AlertDialog.Builder(context)
                                    .setTitle(R.string.spinner_store)
                                    .setMessage(R.string.rly_wonna_buy_this_peace_of_shit)
                                    .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                                        // The purchase runs from this negative button, while the
                                        // positive button only dismisses the dialog.
                                        public void onClick(DialogInterface dialog, int which) {

                                            //decrease available amount of spincoins
                                            int totalFortune = generalModel.getDollarDollarBillzYall() - spinnerItem.getPrice();
                                            generalModel.setDollarDollarBillzYall(totalFortune);

                                            //set purchased spinner into MainActivity spinner
                                            MainActivity.spinnerId = spinnerItem.getSpinnerImgId();

                                            //note it in preferences so spinner will be unlocked forever
                                            final SharedPreferences.Editor ed = sPref.edit();
                                            // Storing 1 under the item name is the exact value
                                            // checkLock looks for on later binds.
                                            ed.putInt(spinnerItem.getName(), 1);
                                            ed.putString("LastSpinner", spinnerItem.getName());
                                            ed.putInt("totalFortune", totalFortune);
                                            // apply updates the in-memory preferences at once and
                                            // writes them to disk in the background.
                                            ed.apply();

                                            //unlock the card
                                            onSpinnerUnlocked();

                                            displaySnackBar(R.string.spinner_unlocked);

                                            //report in Metrica
                                            YandexMetrica.reportEvent("Purchased + " + spinnerItem.getName());
                                        }
                                    }).show();

                        } else {
                            Toast.makeText(context, R.string.need_more_spincoins, Toast.LENGTH_SHORT).show();
                        }
                    } else { //if it is already unlocked
                        //change spinner to the selected
                        MainActivity.spinnerId = mainActivity.getSpinnerIdByName(spinnerItem.getName());

                        //note it in preferences
                        final SharedPreferences.Editor ed = sPref.edit();
                        ed.putString("LastSpinner", spinnerItem.getName());
                        ed.apply();

                        //leave the message
                        displaySnackBar(R.string.spin_skin_changed);
                    }
                }
            });
        }

        //make an alert that spinner is either unlocked or selected as main spinner
        private void displaySnackBar(int msg_id){

            Snackbar snackbar = Snackbar
                    .make(view_content, msg_id, Snackbar.LENGTH_LONG)
                    .setAction(R.string.play, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mainActivity.startGameFragment(view_content);
                        }
                    });
            // orange background, white message and action text
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(Color.parseColor("#FFA000"));
            // snackTextView is reused: first for the message view, then for the action view, both
            // found by the Snackbar layout's ids.
            snackTextView = snackbarView.findViewById(R.id.snackbar_text);
            snackTextView.setTextColor(Color.WHITE);
            snackTextView = snackbarView.findViewById(R.id.snackbar_action);
            snackTextView.setTextColor(Color.WHITE);
            snackbar.show();
        }

        //what to do if user just have unlocked a spinner
        private void onSpinnerUnlocked() {

            // The reset matters for recycled holders last bound to a locked item, whose price and
            // lock views would otherwise stay visible.
            isLocked = false;

            //hide price tag
            tvPrice.setVisibility(View.GONE);
            //hide lock img
            lockImg.setVisibility(View.GONE);
        }

        //set spinner image and make it adaptive for device screen
        public void loadAdjustedImg(int imgId) {
            // A height of 0 keeps the aspect ratio, so on a 1080-pixel-wide screen the image is
            // scaled to 540 pixels wide.
            Picasso.with(context)
                    .load(imgId)
                    .resize(width/2, 0)
                    .into(listSpinnerImg);
        }

        //lock or unlock spinner
        public boolean checkLock(String spinnerName) {

            boolean locked = false;

            // Any value other than 1, including the default returned when the key is missing,
            // counts as locked.
            int recordInPref = sPref.getInt(spinnerName, 777);

            if (recordInPref == 1) {
                //change lockImg visibility and tvVisibility
                tvPrice.setVisibility(View.GONE);
                lockImg.setVisibility(View.GONE);

            } else {
                locked = true;
                // Both views are shown explicitly because a recycled holder may have hidden them
                // on an earlier bind.
                tvPrice.setVisibility(View.VISIBLE);
                lockImg.setVisibility(View.VISIBLE);
            }
            return locked;
        }
    }
}
