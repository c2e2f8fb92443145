/*
 * Shows a bitmap full-screen and lets the user post it as a sent or received chat image, or go
 * back. The bitmap, host context and callbacks all come from the many-argument constructor;
 * onCreateView maps the views, themes them from the stored DarkMode preference, then wires the
 * buttons. Send calls previewImage.sendImage(true, isStick) through an interstitial ad wrapper.
 * Receive calls sendImage(false, isStick) through a Unity ad wrapper outside groups, but in groups
 * opens a member picker whose adapter reports back through anInterface. The picker dialog is kept
 * in dialogReceive so onStop can dismiss it.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.previewImage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetix.xuuyen.fakeconversationchat.Adapters.MemberShortAdapter;
import com.jalmetix.xuuyen.fakeconversationchat.Ads.InterstitialUtils;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.PreviewImage;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.receiveMessageInterface;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Member;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.UnityAds.UnityInterstitialUtils;
import com.jalmetix.xuuyen.fakeconversationchat.utils.Constant;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;

import java.util.List;

public class FragmentPreviewImage extends Fragment {
    ImageView imgPreview;
    LinearLayout btnSend, btnBack, btnReceive;
    List<Member> memberList;
    LinearLayoutManager layoutManager;
    PreviewImage previewImage;
    AlertDialog dialogReceive;
    ImageView imgBack;
    /**
     * Image to preview; when null, Mapping leaves whatever image the layout already shows.
     */
    Bitmap bitmap;
    Context context;
    /**
     * isGroup picks which Receive path runs; isStick is passed unchanged to both sendImage calls
     * and to the member adapter.
     */
    boolean isGroup, isStick;
    receiveMessageInterface anInterface;
    ConstraintLayout conParrent;
    private boolean darkTheme;

    public FragmentPreviewImage(Bitmap bitmap, Context context, PreviewImage previewImage, boolean isGroup, List<Member> memberList, receiveMessageInterface anInterface, boolean isStick) {
        this.bitmap = bitmap;
        this.context = context;
        this.previewImage = previewImage;
        this.isGroup = isGroup;
        this.memberList = memberList;
        this.anInterface = anInterface;
        this.isStick = isStick;
    }

    /**
     * Leaves every field null or false; only the other constructor supplies the context, bitmap
     * and callbacks that the view code reads.
     */
    public FragmentPreviewImage() {

    }

    public static FragmentPreviewImage newInstance() {
        return new FragmentPreviewImage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Light palette: black back icon on a white background. Any exception from these lookups is
     * swallowed, leaving the layout's own colors.
     */
    private void seLightTheme() {
        try {
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.black));
            conParrent.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        } catch (Exception e) {

        }
    }

    private void setDarkTheme() {
        imgBack.setColorFilter(ContextCompat.getColor(context, R.color.white));
        conParrent.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preview_image, container, false);
        Mapping(view);
        // Only a stored value of exactly 1 selects the dark palette; 0 or any other number gives
        // light. Theming runs after Mapping because both palette methods dereference the mapped
        // views.
        if (PrefManager.getInstance().get("DarkMode", Integer.class) == 1) {
            darkTheme = true;
        } else {
            darkTheme = false;
        }
        if (darkTheme) {
            setDarkTheme();
        } else {
            seLightTheme();
        }
        setEvent();

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Null until the group member picker has been opened once; dismissing here keeps the
        // dialog from staying up after the fragment stops.
        if (dialogReceive != null) {
            dialogReceive.dismiss();
        }
    }

    private void setEvent() {
        btnBack.setOnClickListener(v -> {
            getActivity().onBackPressed();

        });
        btnSend.setOnClickListener(v -> {
            // The send happens only inside the callback handed to the ad wrapper, so when it runs
            // is up to InterstitialUtils; true here versus false on Receive tells sendImage the
            // direction.
            InterstitialUtils.getInstance().showInterstitialAd(() -> {
                previewImage.sendImage(true, isStick);

            }, (Activity) context);

        });
        btnReceive.setOnClickListener(v -> {
            if (isGroup) {
                // IMAGECODE is passed through to MemberShortAdapter as its code. The adapter reports the
                // chosen member through anInterface rather than through previewImage.
                showSentByDialog(v, Constant.IMAGECODE);
            } else {
                // Outside groups there is no picker: the image goes straight to sendImage(false,
                // isStick), but through the Unity ad wrapper rather than the one Send uses.
                UnityInterstitialUtils.getInstance().showInter((Activity) context, () -> {
                    previewImage.sendImage(false, isStick);
                });

            }
        });
    }

    private void showSentByDialog(View view, int code) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Requires context to be an Activity; the content root only supplies layout params, since
        // attachToRoot is false.
        ViewGroup viewGroup = ((Activity) context).findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_pick_mem, viewGroup, false);
        builder.setView(dialogView);
        // show() must come before findViewById on the dialog, because an AlertDialog installs its
        // custom view only once it is created; the result is also kept for onStop.
        dialogReceive = builder.show();
        RecyclerView re_sent_by = dialogReceive.findViewById(R.id.re_sent_by);
        MemberShortAdapter memberShortAdapter = new MemberShortAdapter(memberList, context, anInterface, code, isStick, 0);
        // reverseLayout true stacks the list from the bottom, so the first member in memberList
        // sits lowest.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true);
        re_sent_by.setLayoutManager(layoutManager);
        re_sent_by.setAdapter(memberShortAdapter);
    }

    /**
     * Must run first in onCreateView: the theme methods and setEvent use the fields it fills.
     */
    private void Mapping(View view) {
        imgBack = view.findViewById(R.id.ivBack);
        imgPreview = view.findViewById(R.id.img_preview);
        btnBack = view.findViewById(R.id.lnBack);
        btnReceive = view.findViewById(R.id.ln_receive);
        btnSend = view.findViewById(R.id.ln_send);
        conParrent = view.findViewById(R.id.consParent);
        if (bitmap != null) imgPreview.setImageBitmap(bitmap);

    }
}
