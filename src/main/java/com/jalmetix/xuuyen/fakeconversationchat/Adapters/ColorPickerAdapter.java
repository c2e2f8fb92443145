/*
 * Shows a grid of chat theme swatches, each named by a string, and reports the chosen theme
 * through pickerIf.colorPicked. Each row is painted by ThemeUtil, marked when it equals
 * curentColor and, for users without the "FakeGold" flag, tagged as free, ad-locked or premium.
 * Tapping an ad-locked theme opens a dialog that plays a reward ad and applies the theme only
 * after the reward callback has set isReward. Premium themes, and the gold button of the ad
 * dialog, call pickerIf.backupData, close the host dialog through closeDialog and start
 * FakeChatGold.
 */
package com.jalmetix.xuuyen.fakeconversationchat.Adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalmetix.xuuyen.fakeconversationchat.Ads.RewardUtils;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.AdRewardCloseListenner;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.CloseDialog;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.ColorPickerIf;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.ui.gold.FakeChatGold;
import com.jalmetix.xuuyen.fakeconversationchat.utils.ImageUtil;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;
import com.jalmetix.xuuyen.fakeconversationchat.utils.ThemeUtil;

import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter {
    List<String> listColor;
    ColorPickerIf pickerIf;
    Context context;
    /**
     * Name of the theme in use, compared with each row through equals, so a null value matches no
     * row; only the constructor assigns it.
     */
    String curentColor;
    /**
     * One flag shared by every row, cleared on each bind and each time the ad dialog opens; the
     * reward callback sets it and the dismiss callback reads it.
     */
    boolean isReward;
    CloseDialog closeDialog;
    /**
     * Read once when the adapter is built, so a later change of "FakeGold" shows only in a new
     * adapter; comparing with 1 unboxes the result, which therefore must not be null.
     */
    private final boolean isGold = PrefManager.getInstance().get("FakeGold", Integer.class) == 1;
    private AlertDialog dialogGold;
    private AlertDialog dialogViewAds;
    public ColorPickerAdapter(List<String> listColor, ColorPickerIf pickerIf, Context context, String curentColor, CloseDialog closeDialog){
      this.listColor = listColor;
      this.pickerIf = pickerIf;
      this.context = context;
      this.curentColor = curentColor;
      this.closeDialog = closeDialog;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView adds
        // the row itself.
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_color_picker,parent,false);
        return new ColorPickerAdapter.RecyHodel(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry gets no painting, no marker and no click listener.
        String item = listColor.get(position);
        isReward = false;
        if (item!=null){
            ThemeUtil.setTheme(context,item,((RecyHodel)holder).lnColor);
            ((RecyHodel)holder).lnPick.setVisibility(item.equals(curentColor)? View.VISIBLE:View.INVISIBLE);
            // Gold users never reach setLock, so this bind leaves the lock icon's visibility as it
            // is.
            if(!isGold){
                setLock(item,((RecyHodel)holder).imgLock);
            }
            // Runs after setLock so the theme in use never shows a lock, even when it belongs to a
            // locked tier.
            if (item.equals(curentColor)){
                ((RecyHodel)holder).imgLock.setVisibility(View.INVISIBLE);
            }
            ((RecyHodel)holder).lnColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the theme already in use does nothing.
                    if(!item.equals(curentColor)){
                        if(isGold) pickerIf.colorPicked(item);
                        else{
                            // Names are matched exactly and case-sensitively, so "ocean" falls in
                            // the ad tier while "Ocean" falls in the premium tier; any other name
                            // is free and is picked at once. These lists must match the ones in
                            // setLock or the icon and the behaviour disagree.
                            if (item.equals("unicorn")||item.equals("rocket")||item.equals("berry")||item.equals("rose")||item.equals("apple")
                            ||item.equals("grape")||item.equals("citrus")||item.equals("ocean")||item.equals("Earth")||item.equals("Balvin")||item.equals("tropical"))
                                viewAdsVideoDialog(item);
                            else if(item.equals("Love")||item.equals("Chill")||item.equals("Congratulations")||item.equals("Lofi")||item.equals("Doctor")||item.equals("Coachella")
                            ||item.equals("Tet")||item.equals("Sand")||item.equals("Astrology")||item.equals("Cottagecore")||item.equals("Birthday")|| item.equals("Ocean") || item.equals("Sky"))
                                premiumDialog(item);
                            else pickerIf.colorPicked(item);
                        }
                    }

                }
            });
        }

    }

    /**
     * Offers the premium upgrade for a premium theme; the item is not applied here, and closing
     * the dialog leaves the selection unchanged.
     */
    private void premiumDialog(String item) {
        AlertDialog.Builder ald = new AlertDialog.Builder(context);
        ald.setCancelable(true);
        // The cast requires the adapter's context to be an AppCompatActivity; any other context
        // throws ClassCastException.
        ViewGroup viewGroup = ((AppCompatActivity)context).findViewById(android.R.id.content);
        View dialogR = LayoutInflater.from(context).inflate(R.layout.dialog_unlock_gold, viewGroup,false);
        ald.setView(dialogR);
        dialogGold = ald.show();
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialogGold.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout ln_add = dialogGold.findViewById(R.id.ln_add);
        LinearLayout ln_close = dialogGold.findViewById(R.id.ln_close);
        ln_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogGold.dismiss();

            }
        });
        ln_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // backupData runs before the host dialog is closed and FakeChatGold starts, so the
                // listener can save its state first.
                pickerIf.backupData();
                dialogGold.dismiss();
                closeDialog.closeDialog();
                Intent intent = new Intent(context, FakeChatGold.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Offers a reward video that unlocks one ad-tier theme, or the gold upgrade as an alternative.
     */
    private void viewAdsVideoDialog(String item) {
        AlertDialog.Builder ald = new AlertDialog.Builder(context);
        ald.setCancelable(true);
        ViewGroup viewGroup = ((AppCompatActivity)context).findViewById(android.R.id.content);
        View dialogR = LayoutInflater.from(context).inflate(R.layout.dialog_view_ads_video, viewGroup,false);
        ald.setView(dialogR);
        dialogViewAds = ald.show();
        dialogViewAds.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout ln_add = dialogViewAds.findViewById(R.id.ln_add);
        LinearLayout ln_close = dialogViewAds.findViewById(R.id.ln_close);
        TextView tv_title = dialogViewAds.findViewById(R.id.txt_the_max);
        LinearLayout ln_goal = dialogViewAds.findViewById(R.id.ln_gold);
        tv_title.setText(context.getResources().getString(R.string.WatchAVideoItem));
        ln_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogViewAds.dismiss();

            }
        });
        // Clears any reward left from an earlier ad so it cannot unlock this item.
        isReward = false;
        ln_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expected order: onReward sets isReward and shows the unlock toast, then onDimmis
                // sees the flag, applies the theme and closes the dialog. If the ad is closed
                // without a reward, onDimmis finds the flag false, nothing is applied and the
                // dialog stays open.
                RewardUtils.getInstance().showRewardAd(new AdRewardCloseListenner() {
                    @Override
                    public void onReward() {
                        isReward = true;
                        Toask();
                    }

                    @Override
                    public void onDimmis() {
                        if(isReward){
                            pickerIf.colorPicked(item);
                            dialogViewAds.dismiss();
                        }
                    }
                }, (Activity) context);
            }
        });
        // Same upgrade path as the premium dialog: back up, close both dialogs, open FakeChatGold.
        ln_goal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerIf.backupData();
                dialogViewAds.dismiss();
                closeDialog.closeDialog();
                Intent intent = new Intent(context, FakeChatGold.class);
                context.startActivity(intent);
            }
        });
    }
    /**
     * Shows the "item unlocked" message for a long toast duration.
     */
    void Toask(){
        Toast.makeText(context, context.getResources().getString(R.string.ItemUnlocked), Toast.LENGTH_LONG).show();
    }
    /**
     * Shows the ads icon, loaded with Glide, for ad-tier names, the premium icon for premium-tier
     * names, and hides the lock otherwise.
     */
    private void setLock(String item, ImageView imgLock) {
        if (item.equals("unicorn")||item.equals("rocket")||item.equals("berry")||item.equals("rose")||item.equals("apple")
                ||item.equals("grape")||item.equals("citrus")||item.equals("ocean")||item.equals("Earth")||item.equals("Balvin")||item.equals("tropical")){
            imgLock.setVisibility(View.VISIBLE);
            // AUTOMATIC lets Glide choose how to cache this local drawable on disk.
            Glide.with(context).load(R.drawable.ic_ads)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imgLock);
        }
        else if(item.equals("Love")||item.equals("Chill")||item.equals("Congratulations")||item.equals("Lofi")||item.equals("Doctor")||item.equals("Coachella")
        ||item.equals("Tet")||item.equals("Sand")||item.equals("Astrology")||item.equals("Cottagecore")||item.equals("Birthday")||item.equals("Ocean")||item.equals("Sky")){
            imgLock.setVisibility(View.VISIBLE);
            ImageUtil.showImage(context,R.drawable.ic_premium,imgLock);
        }
        else imgLock.setVisibility(View.INVISIBLE);
    }


    @Override
    public int getItemCount() {
        // The adapter keeps the caller's list, so changes to it appear only after the caller
        // notifies the adapter.
        return listColor.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binds do not search the view
     * tree again.
     */
    public static class RecyHodel extends RecyclerView.ViewHolder {
        LinearLayout lnColor;
        LinearLayout lnPick;
        ImageView imgLock,imgCus;
        public RecyHodel(View itemView){
            super(itemView);
            lnColor=itemView.findViewById(R.id.ln_backdroundx);
            lnPick=itemView.findViewById(R.id.ln_pick);
            imgLock=itemView.findViewById(R.id.img_lock);
           imgCus=itemView.findViewById(R.id.img_cus);

        }
    }
}
