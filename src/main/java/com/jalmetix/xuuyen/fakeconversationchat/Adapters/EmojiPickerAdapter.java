/*
 * Shows a grid of emoji reactions, identified by integer ids, and reports the chosen one through
 * pickerIf.emojiPicked. Ids 0 to 5 are free; for users without the "FakeGold" flag every other id
 * carries an ads icon and opens a reward video dialog. Gold users pick any id directly. The ad
 * dialog's gold button backs up data, closes the host dialog and starts FakeChatGold.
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
import com.jalmetix.xuuyen.fakeconversationchat.utils.EmojiUtil;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;

import java.util.List;

public class EmojiPickerAdapter extends RecyclerView.Adapter {
    List<Integer> listEmoji;
    ColorPickerIf pickerIf;
    Context context;
    /**
     * Id of the emoji in use; a null value matches no row because Integer.equals(null) is false.
     */
    Integer currentEmoji;
    private AlertDialog dialogViewAds;
    CloseDialog closeDialog;
    /**
     * Read once at construction and unboxed by == 1, so the preference must hold a non-null
     * Integer.
     */
    private final boolean isGold = PrefManager.getInstance().get("FakeGold", Integer.class) == 1;
    public EmojiPickerAdapter(List<Integer> listEmoji, ColorPickerIf pickerIf, Context context, Integer currentEmoji, CloseDialog closeDialog){
      this.listEmoji = listEmoji;
      this.pickerIf = pickerIf;
      this.context = context;
      this.currentEmoji = currentEmoji;
      this.closeDialog = closeDialog;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_emoji,parent,false);
        return new EmojiPickerAdapter.RecyHodel(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null id gets no image, no marker and no click listener.
        Integer item = listEmoji.get(position);
        if (item!=null){
            ((RecyHodel)holder).lnPick.setVisibility(item.equals(currentEmoji)? View.VISIBLE:View.INVISIBLE);
            // EmojiUtil chooses the image for this id and draws it in the row.
            EmojiUtil.setMessageReact(item,((RecyHodel)holder).imgEmoji);
            if (!isGold){
                setLock(item,((RecyHodel)holder).imgLock);
            }
            // Placed after setLock so the emoji in use never shows the ads icon.
            if (item.equals(currentEmoji)){
                ((RecyHodel)holder).imgLock.setVisibility(View.INVISIBLE);
            }
            ((RecyHodel)holder).lnColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Free ids 0 to 5 are reported even when already current, unlike locked ids;
                    // for example, tapping 3 while 3 is current still calls emojiPicked(3).
                    if (item.equals(0)||item.equals(1)||item.equals(2) ||item.equals(3)
                            ||item.equals(4) ||item.equals(5)){
                        pickerIf.emojiPicked(item);
                    }
                    else {
                        // For a locked id, tapping the one in use does nothing; otherwise gold
                        // users pick it at once and others get the ad dialog.
                        if(!item.equals(currentEmoji)){
                            if (isGold) pickerIf.emojiPicked(item);
                            else viewAdsVideoDialog(item);
                        }
                    }

                }
            });
        }

    }
    /**
     * Must use the same free range 0 to 5 as the click handler, or the icon would not match what a
     * tap does.
     */
    private void setLock(Integer item, ImageView imgLock) {
        if (item.equals(0)||item.equals(1)||item.equals(2) ||item.equals(3)
                ||item.equals(4) ||item.equals(5)){
            imgLock.setVisibility(View.INVISIBLE);
        }
        else {
            imgLock.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.ic_ads)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imgLock);
        }
    }

    /**
     * Reached only from the non-null branch of the click handler, so unboxing into int cannot
     * fail.
     */
    private void viewAdsVideoDialog(int item) {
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
        ln_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is applied inside onReward itself: it is picked, the dialog closes and
                // the unlock toast shows. onDimmis is empty, so closing the ad without a reward
                // leaves the dialog open and nothing picked.
                RewardUtils.getInstance().showRewardAd(new AdRewardCloseListenner() {
                    @Override
                    public void onReward() {
                       pickerIf.emojiPicked(item);
                       dialogViewAds.dismiss();
                       Toask();
                    }

                    @Override
                    public void onDimmis() {
                   
                    }
                }, (Activity) context);
            }
        });
        // The upgrade path backs up data before closing the dialogs and opening FakeChatGold.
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


    @Override
    public int getItemCount() {
        // Counts every entry, including null ones, which bind as blank rows.
        return listEmoji.size();
    }

    /**
     * Caches the row's click area, selection marker, emoji image and lock icon, each found once
     * when the row is inflated.
     */
    public static class RecyHodel extends RecyclerView.ViewHolder {
        LinearLayout lnColor;
        LinearLayout lnPick;
        ImageView imgEmoji;
        ImageView imgLock;
        public RecyHodel(View itemView){
            super(itemView);
            lnColor=itemView.findViewById(R.id.ln_backdroundx);
            lnPick=itemView.findViewById(R.id.ln_pick);
            imgEmoji=itemView.findViewById(R.id.img_emooo);
            imgLock = itemView.findViewById(R.id.img_lock);
        }
    }
}
