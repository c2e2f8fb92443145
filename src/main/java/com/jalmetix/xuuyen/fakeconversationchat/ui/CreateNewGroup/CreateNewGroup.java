/*
 * Edits or creates a group conversation. onCreated decodes a Conversation from the "conversation"
 * intent extra, splits its member strings into the member list and fills the form, then actionView
 * wires up the buttons. Group avatars go through the gallery, an orientation fix and a square
 * crop, while member avatars are picked in an add-member dialog and saved uncropped. Each kind of
 * file is deleted again when it is replaced, removed or abandoned. Free users who already have
 * three or more members must watch a reward ad or open the gold screen before adding another.
 * SaveData needs at least two members, rebuilds and stores the conversation, and after an
 * interstitial ad returns to the screen named by the "activity" extra.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.CreateNewGroup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.google.gson.Gson;
import com.soundcloud.android.crop.Crop;
import com.jalmetix.xuuyen.fakeconversationchat.Ads.InterstitialUtils;
import com.jalmetix.xuuyen.fakeconversationchat.Ads.RewardUtils;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.AdRewardCloseListenner;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.ColorPickerIf;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Conversation;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Member;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.Widgets.DialogColorPicker;
import com.jalmetix.xuuyen.fakeconversationchat.base.BaseActivity;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.ChatActivity;
import com.jalmetix.xuuyen.fakeconversationchat.ui.ListConversation.ListChatActivity;
import com.jalmetix.xuuyen.fakeconversationchat.ui.gold.FakeChatGold;
import com.jalmetix.xuuyen.fakeconversationchat.utils.Constant;
import com.jalmetix.xuuyen.fakeconversationchat.utils.DateTime;
import com.jalmetix.xuuyen.fakeconversationchat.utils.ImageUtil;
import com.jalmetix.xuuyen.fakeconversationchat.utils.MyJSON;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;
import com.jalmetix.xuuyen.fakeconversationchat.utils.SqlManage;
import com.jalmetix.xuuyen.fakeconversationchat.utils.StatusBarUtil;
import com.jalmetix.xuuyen.fakeconversationchat.utils.StringUtil;
import com.jalmetix.xuuyen.fakeconversationchat.utils.ThemeUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CreateNewGroup extends BaseActivity implements ColorPickerIf {
    /**
     * Request codes that tell onActivityResult whether a gallery pick is for the group avatar
     * (crop follows) or for the member being added in the dialog.
     */
    private static final int RESULT_LOAD_IMG = 1, RESULT_LOAD_IMG_MEM = 5;
    /**
     * oldAvtPath holds the avatar stored when the screen opened, and newAvttPath holds the one
     * SaveData will write. cropAvataPath is set only after a crop finishes. fullTempPath is the
     * crop destination of the last pick, so a repeated pick can delete the previous one.
     */
    private String oldAvtPath = "", fullTempPath = "", newAvttPath = "", cropAvataPath = "";
    Animation flick, flick2, caseViewIn, caseViewTopIn, caseViewTopRightIn, flick3;
    String currentTheme, tempPath = "", idConversation;
    DialogColorPicker colorPickerDialog;
    List<Member> memberList;
    LinearLayoutManager layoutManager;
    MemberAdapter memberAdapter;
    AlertDialog dialogAddMem, dialogViewAds;
    /**
     * strMemAvt is the saved file of the avatar picked in the open add-member dialog. It is
     * cleared once a member takes ownership of it, so that closing the next dialog does not delete
     * that member's picture.
     */
    String strMemName = "", strMemAvt = "", strTempMemAvt = "", strContext;
    AlertDialog alertDialogAddMem;
    ImageView ivMemAvatar;
    EditText edtMemberName;
    TextView errMemAvt;
    /**
     * Read from PrefManager under "OLD_BITMAP_URI" and shown as the user's own avatar in the
     * member card when it is not empty.
     */
    private String oldBitmapUri;
    /**
     * bitmap.toString() of the last picked group image, used to rebuild the name of both the
     * uncropped file and the crop output.
     */
    private String nameOfTempPicture;
    Conversation conversation;

    @BindView(R.id.lnCamera)
    LinearLayout lnCamera;
    @BindView(R.id.lnSave)
    LinearLayout lnSave;
    @BindView(R.id.lnBlank)
    LinearLayout lnBlank;

    @BindView(R.id.swMute)
    LabeledSwitch lsMute;
    @BindView(R.id.lnBack)
    LinearLayout lnBack;

    @BindView(R.id.edtName)
    EditText edtName;

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;

    @BindView(R.id.lnThemeView)
    LinearLayout lnColorReview;
    @BindView(R.id.tvChangeColor)
    TextView tvChangeColor;

    @BindView(R.id.carName)
    CardView carEdtName;

    @BindView(R.id.carCamera)
    CardView carCamera;

    @BindView(R.id.carMute)
    CardView carMute;

    @BindView(R.id.ivCamera)
    ImageView ivCamera;

    @BindView(R.id.consAddMem)
    ConstraintLayout consAddMem;
    @BindView(R.id.reListMember)
    RecyclerView reListMember;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivSave)
    ImageView ivSave;
    @BindView(R.id.errAddMem)
    TextView errAddMem;
    @BindView(R.id.reParent)
    RelativeLayout reParent;
    @BindView(R.id.tvName)
    TextView tvGroupName;

    @BindView(R.id.tvMember)
    TextView tvMember;

    @BindView(R.id.ivMyAvatar)
    ImageView ivMyAvatar;

    @BindView(R.id.tvMute)
    TextView tvMute;

    @BindView(R.id.carMem)
    CardView carMem;

    @BindView(R.id.tvMyName)
    TextView tvMyName;

    @BindView(R.id.tvCreateGroup)
    TextView tvCreateGroup;

    @BindView(R.id.tvTheme)
    TextView tvTheme;

    @Override
    protected int layoutRes() {
        return R.layout.activity_create_new_group;
    }

    /**
     * Loads the screen's animations and tints the camera icon. It runs first in onCreated, before
     * any view is filled.
     */
    private void initView() {
        caseViewIn = AnimationUtils.loadAnimation(this, R.anim.caseview_in);
        caseViewTopIn = AnimationUtils.loadAnimation(this, R.anim.caseview_top_in);
        caseViewTopRightIn = AnimationUtils.loadAnimation(this, R.anim.caseview_top_right_in);
        fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        flick = AnimationUtils.loadAnimation(this, R.anim.flickflick);
        flick2 = AnimationUtils.loadAnimation(this, R.anim.flickflick2);
        flick3 = AnimationUtils.loadAnimation(this, R.anim.flickflick_top_right);

        ivCamera.setColorFilter(ContextCompat.getColor(this, R.color.rocket_center));

    }

    @Override
    protected void onCreated() {
        initView();
        // The conversation must arrive as Gson JSON; everything below reads it, so a missing or
        // unparsable extra stops the screen here.
        conversation = new Gson().fromJson(getIntent().getStringExtra("conversation"), Conversation.class);
        memberList = new ArrayList<>();
        // Members are stored as two "~"-joined strings: names in school and avatar paths in work,
        // matched by index. addMem keeps "~" out of names, so both split into the same count.
        if (!conversation.getSchool().isEmpty()) {
            String[] strName = conversation.getSchool().split("~");
            String[] strAva = conversation.getWork().split("~");
            // Example: school "Sam~Jo" with work "/a.jpg~/b.jpg" gives two members, Sam with
            // /a.jpg and Jo with /b.jpg. The pairs come from matching indices.
            for (int i = 0; i < strName.length; i++) {
                Member member = new Member(strName[i], strAva[i]);
                memberList.add(member);
            }
        }
        // Remembered so intentHandle knows where to go after saving or going back: "ListChats",
        // "Chats" or anything else.
        strContext = getIntent().getStringExtra("activity");

        // Must follow building memberList, because setOldDataToView hands that list to the
        // adapter.
        setOldDataToView();

        actionView();
    }

    /**
     * Recolours the page for the dark theme: black background, white text and icons, dark grey
     * cards. Unlike lightTheme, it leaves the status bar alone.
     */
    @Override
    protected void darkTheme() {
        reParent.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        lnBlank.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        ivBack.setColorFilter(ContextCompat.getColor(this, R.color.white));
        ivSave.setColorFilter(ContextCompat.getColor(this, R.color.white));
        tvCreateGroup.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvGroupName.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvMember.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvMute.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvMyName.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvTheme.setTextColor(ContextCompat.getColor(this, R.color.white));
        edtName.setHintTextColor(ContextCompat.getColor(this, R.color.edtHintDark));
        edtName.setTextColor(ContextCompat.getColor(this, R.color.white));
        carEdtName.setCardBackgroundColor(ContextCompat.getColor(this, R.color.graymain_dark));
        carMute.setCardBackgroundColor(ContextCompat.getColor(this, R.color.graymain_dark));
        carMem.setCardBackgroundColor(ContextCompat.getColor(this, R.color.graymain_dark));
    }

    /**
     * Light counterpart of darkTheme. It also switches the status bar to white, and it gives the
     * member card a white background rather than grey.
     */
    @Override
    protected void lightTheme() {
        StatusBarUtil.setWhiteStatusBar(this.getWindow());
        reParent.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        lnBlank.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        ivBack.setColorFilter(ContextCompat.getColor(this, R.color.black));
        ivSave.setColorFilter(ContextCompat.getColor(this, R.color.black));
        tvCreateGroup.setTextColor(ContextCompat.getColor(this, R.color.black));
        tvGroupName.setTextColor(ContextCompat.getColor(this, R.color.black));
        tvMember.setTextColor(ContextCompat.getColor(this, R.color.black));
        tvMute.setTextColor(ContextCompat.getColor(this, R.color.black));
        tvMyName.setTextColor(ContextCompat.getColor(this, R.color.black));
        tvTheme.setTextColor(ContextCompat.getColor(this, R.color.black));
        edtName.setHintTextColor(ContextCompat.getColor(this, R.color.edtHint));
        edtName.setTextColor(ContextCompat.getColor(this, R.color.black));
        carEdtName.setCardBackgroundColor(ContextCompat.getColor(this, R.color.graymain));
        carMute.setCardBackgroundColor(ContextCompat.getColor(this, R.color.graymain));
        carMem.setCardBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }


    /**
     * Closes the ad-offer dialog when the activity comes back into view, for example after
     * returning from the gold screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (dialogViewAds != null)
            dialogViewAds.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Copies the conversation into the form. An empty stored avatar leaves the default picture and
     * hides the remove button through showCamera. An empty conversation id means a new group, and
     * SaveData then generates one.
     */
    private void setOldDataToView() {
        edtName.setText(conversation.getName() + "");
        if (!conversation.getAvatar().isEmpty())
            ImageUtil.showImage(this, conversation.getAvatar(), ivAvatar);
        lsMute.setOn(conversation.isMute());
        ThemeUtil.setTheme(this,conversation.getTheme(),lnColorReview);
        currentTheme = conversation.getTheme();
        memberAdapter = new MemberAdapter(memberList, this, this, getDarkTheme());
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        reListMember.setLayoutManager(layoutManager);
        // Both paths start equal. Later, a difference between them is how the lnCamera handler and
        // SaveData tell that the avatar was changed or cleared.
        oldAvtPath = conversation.getAvatar();
        newAvttPath = conversation.getAvatar();
        reListMember.setAdapter(memberAdapter);
        oldBitmapUri = PrefManager.getInstance().get("OLD_BITMAP_URI", String.class);
        if (!oldBitmapUri.equals("")) {
            ImageUtil.showImage(this, oldBitmapUri, ivMyAvatar);
        }

        // The remove-avatar button is visible only while there is an avatar to remove.
        showCamera(!newAvttPath.isEmpty());
    }

    /**
     * Toggles the card holding the remove-avatar button. It is called on load, after a crop and
     * after clearing.
     */
    public void showCamera(boolean visible) {
        carCamera.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void actionView() {
        // The "change" text opens the gallery for the group avatar. The result goes to
        // onActivityResult under RESULT_LOAD_IMG.
        tvChangeColor.setOnClickListener(v -> {
            requesOpenGallery();
        });

        lnSave.setOnClickListener(v -> {
            SaveData();
        });

        lnColorReview.setOnClickListener(v -> {
            openColorPickerDialog();
        });

        lnBack.setOnClickListener(v -> {
            backListenner();
        });

        consAddMem.setOnClickListener(v -> {
            // Free users may add directly while the list holds 0, 1 or 2 members, so they can
            // reach three. From three members on, each extra member goes through
            // viewAdsVideoDialog. Gold users always skip this check.
            if (!isGold && memberList.size() > 2) {
                viewAdsVideoDialog(v);
                return;
            }
            addMemDialog(v);

        });

        lnCamera.setOnClickListener(v -> {
            // Deletes a picture cropped here right away. The saved avatar stays on disk until
            // SaveData stores the change, so leaving without saving keeps it.
            if (!newAvttPath.equals(oldAvtPath))
                ImageUtil.deleteImage(newAvttPath);
            // An empty newAvttPath is saved as "no avatar", so SaveData later deletes the old
            // file.
            newAvttPath = "";
            ivAvatar.setImageResource(R.drawable.default_avt);
            showCamera(false);
        });

    }

    /**
     * Offers two ways past the member limit: a reward ad, which opens the add-member dialog on
     * reward, or the gold screen. The dialog is kept in dialogViewAds so onStart and the handlers
     * can dismiss it.
     */
    private void viewAdsVideoDialog(View v){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        ViewGroup viewGroup = findViewById(R.id.content);
        View dialogView = LayoutInflater.from(v.getContext()).inflate(R.layout.dialog_view_ads_video, viewGroup, false);
        dialogView.startAnimation(fadeIn);
        builder.setView(dialogView);
        dialogViewAds = builder.show();
        dialogViewAds.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout lnAddDialog = dialogViewAds.findViewById(R.id.ln_add);
        LinearLayout lnCloseDialog = dialogViewAds.findViewById(R.id.ln_close);
        TextView txtTheMax = dialogViewAds.findViewById(R.id.txt_the_max);
        LinearLayout lnGold = dialogViewAds.findViewById(R.id.ln_gold);

        txtTheMax.setText(getResources().getString(R.string.TheMaximumNumberOfMembers));
        lnCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogViewAds.dismiss();
            }
        });
        lnAddDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only onReward continues. onDimmis does nothing, so closing the ad early leaves
                // the offer dialog open and adds no member.
                RewardUtils.getInstance().showRewardAd(new AdRewardCloseListenner() {
                    @Override
                    public void onReward() {
                        addMemDialog(v);
                        dialogViewAds.dismiss();
                        Toask();
                    }

                    @Override
                    public void onDimmis() {

                    }
                }, CreateNewGroup.this);

            }
        });

        lnGold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogViewAds.dismiss();
                Intent intent =new Intent(CreateNewGroup.this,FakeChatGold.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Shows "+1" after a rewarded ad to confirm that one extra member slot was granted.
     */
    void Toask() {
        Toast.makeText(this, "+1", Toast.LENGTH_LONG).show();
    }


    /**
     * Builds the non-cancelable add-member dialog and keeps its views in fields, because
     * onActivityResult fills ivMemAvatar and clears errMemAvt after a gallery pick for this
     * dialog.
     */
    private void addMemDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CreateNewGroup.this);
        builder.setCancelable(false);
        ViewGroup viewGroup = findViewById(R.id.content);
        View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_add_mem, viewGroup, false);
        dialogView.startAnimation(fadeIn);
        builder.setView(dialogView);
        dialogAddMem = builder.show();

        ivMemAvatar = dialogAddMem.findViewById(R.id.ivAvatar);
        LinearLayout lnCamDilog = dialogAddMem.findViewById(R.id.lnCamera);
        edtMemberName = dialogAddMem.findViewById(R.id.edtName);
        errMemAvt = dialogAddMem.findViewById(R.id.err_mem_avt);
        LinearLayout lnAddDialog = dialogAddMem.findViewById(R.id.ln_add);
        LinearLayout lnCloseDialog = dialogAddMem.findViewById(R.id.ln_close);

        lnCamDilog.setOnClickListener(v -> {
            requesOpenGalleryMem();
        });

        lnAddDialog.setOnClickListener(v -> {
            addMem();
        });

        lnCloseDialog.setOnClickListener(v -> {
            // Closing without adding deletes the avatar already saved for this dialog, so
            // abandoned picks leave no file behind.
            if (!strMemAvt.isEmpty()) {
                ImageUtil.deleteImage(strMemAvt);
                strMemAvt = "";
            }
            dialogAddMem.dismiss();

        });
    }

    /**
     * Checks in order: the name is not empty, the name has no "~" (the separator SaveData uses for
     * member strings), and an avatar was picked. Only the first failing check shows its error.
     */
    private void addMem() {
        strMemName = edtMemberName.getText().toString();
        if (strMemName.isEmpty()) {
            edtMemberName.requestFocus();
            edtMemberName.setError(getResources().getString(R.string.PleaseEnterYourFriendName));
        } else if (strMemName.contains("~")) {
            edtMemberName.requestFocus();
            edtMemberName.setError(getResources().getString(R.string.NameCannotContainTilde));
        } else if (strMemAvt.isEmpty()) {
            errMemAvt.setError(getResources().getString(R.string.PleaseAddYourFriendAvatar));
            errMemAvt.requestFocus();
        } else {
            Member member = new Member(strMemName, strMemAvt);
            memberList.add(member);
            memberAdapter.notifyItemInserted(memberList.size() - 1);
            dialogAddMem.dismiss();
            // Two members is SaveData's minimum, so the "add two friends" error is cleared once
            // that count is reached.
            if (memberList.size() > 1) {
                errAddMem.setError(null);
            }
            strMemAvt = "";
        }
    }

    /**
     * Called from MemberAdapter through ColorPickerIf. It deletes the member's avatar file before
     * removing the row, so a removed member's picture does not stay on disk.
     */
    @Override
    public void removeMem(int position) {
        if (!memberList.get(position).getAvt().isEmpty())
            ImageUtil.deleteImage(memberList.get(position).getAvt());
        memberList.remove(position);
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * The dialog starts on currentTheme and reports back through colorPicked.
     */
    private void openColorPickerDialog() {
        colorPickerDialog = new DialogColorPicker(this, this, currentTheme);
        colorPickerDialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Validates the member count, then fills every Conversation field, stores it with
     * SqlManage.Add, writes the message file and cleans up the replaced avatar before moving on.
     */
    private void SaveData() {
        String strName = edtName.getText().toString();
        if (memberList.size() < 2) {
            errAddMem.setError(getResources().getString(R.string.PleaseAddTwoFriend));
            errAddMem.requestFocus();
        } else {

            // Editing keeps the existing id so the stored row and its message file stay linked. A
            // new group gets a random one.
            if (conversation.getId().isEmpty())
                idConversation = StringUtil.getRandomString();
            else {
                idConversation = conversation.getId();
            }
            conversation.setId(idConversation);
            // With no name typed, the name is built from the last word of the first two members'
            // names. Example: "Sam Hill", "Jo Park" and "Kim" give "Hill, Park, +1". With just two
            // members it is "Hill, Park".
            if (strName.length() == 0) {
                String[] fName = memberList.get(0).getName().split(" ");
                strName = strName + fName[fName.length - 1] + ", ";
                fName = memberList.get(1).getName().split(" ");
                strName = strName + fName[fName.length - 1];
                if (memberList.size() > 2) {
                    strName = strName + ", +" + (memberList.size() - 2);
                }
                strName = strName.trim();
            }
            conversation.setName(strName);
            conversation.setAvatar(newAvttPath);
            // A default greeting is set only when there is no last message yet, so an edited group
            // keeps its preview text.
            if (conversation.getLastMessage().isEmpty())
                conversation.setLastMessage(getResources().getString(R.string.YouCanNowMessageAndCallEach));
            DateTime dateTime = new DateTime(this);
            conversation.setLastMessageTime(dateTime.getFullTime());
            if (!conversation.getLastMessageTime().isEmpty())
                conversation.setLastMessageTime(conversation.getLastMessageTime());
            conversation.setMute(lsMute.isOn());
            // Any seen type other than 10 is kept as it is. A value of 10 is replaced with
            // Constant.NOT_SEEN.
            if (conversation.getSeenType() != 10) {
                conversation.setSeenType(conversation.getSeenType());
            } else {
                conversation.setSeenType(Constant.NOT_SEEN);
            }
            // Joins names and avatar paths with "~" in the same order, which is the format
            // onCreated splits. Example: Sam and Jo give "Sam~Jo~", and the substring below drops
            // the final "~" to leave "Sam~Jo". At least two members are guaranteed here, so the
            // strings are never empty.
            StringBuilder strStringName = new StringBuilder();
            StringBuilder strStringAvt = new StringBuilder();
            for (int i = 0; i < memberList.size(); i++) {
                strStringName.append(memberList.get(i).getName());
                strStringName.append("~");
                strStringAvt.append(memberList.get(i).getAvt());
                strStringAvt.append("~");
            }
            strStringName = new StringBuilder(strStringName.substring(0, strStringName.length() - 1));
            strStringAvt = new StringBuilder(strStringAvt.substring(0, strStringAvt.length() - 1));
            conversation.setSchool(strStringName.toString());
            conversation.setWork(strStringAvt.toString());
            conversation.setTheme(currentTheme);
            conversation.setEmoji(conversation.getEmoji());
            SqlManage sqlManage = new SqlManage();
            sqlManage.Add(conversation);
            List<Object> list = new ArrayList<>();
            // Writes an empty JSON array as the message file of a new conversation; an edited
            // group keeps its messages.
            MyJSON.createFile(this, new Gson().toJson(list), conversation.getId());
            // Runs after Add, so the old avatar is removed only once the record holds the new
            // path. An unchanged avatar is kept.
            if (!oldAvtPath.isEmpty()) {
                if (!newAvttPath.equals(oldAvtPath)) {
                    ImageUtil.deleteImage(oldAvtPath);
                }
            }

            // Navigation is passed as the ad callback, so leaving the screen waits for the
            // interstitial flow to call it.
            InterstitialUtils.getInstance().showInterstitialAd(()->{intentHandle();},this);

        }
    }
    /**
     * Opens the list of chats, or the chat itself with its id when the editor was started from
     * "Chats". It then finishes this activity, so going back does not return to the editor.
     */
    private void intentHandle(){
        Intent intent;
        if (strContext.equals("ListChats")) {
            intent = new Intent(CreateNewGroup.this, ListChatActivity.class);
        } else if (strContext.equals("Chats")) {
            intent = new Intent(CreateNewGroup.this, ChatActivity.class);
            intent.putExtra("id", conversation.getId());
        } else {
            intent = new Intent(CreateNewGroup.this, ListChatActivity.class);
        }
        startActivity(intent);
        finish();
    }


    /**
     * Requests any image type through ACTION_GET_CONTENT. The reply comes back with
     * RESULT_LOAD_IMG.
     */
    private void requesOpenGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        startActivityForResult(galleryIntent, RESULT_LOAD_IMG);
    }

    /**
     * Same picker as requesOpenGallery, but tagged RESULT_LOAD_IMG_MEM so the result is used for
     * the member dialog.
     */
    private void requesOpenGalleryMem() {
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        startActivityForResult(galleryIntent, RESULT_LOAD_IMG_MEM);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and crops are ignored, so the current avatar and the dialog state stay
        // unchanged.
        if (resultCode == RESULT_OK) {
            Uri imageUri;
            switch (requestCode) {
                case RESULT_LOAD_IMG:
                    imageUri = Uri.parse("");
                    if (data != null) {
                        imageUri = data.getData();
                    }
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        // 1000 is used when reading a side throws. Images whose height or width is
                        // over 4899 pixels are refused with a toast; for example, 5000x3000 is
                        // refused and 4899x4899 is accepted.
                        int h = 1000, w = 1000;
                        try {
                            h = bitmap.getHeight();
                        } catch (Exception e) {
                        }
                        try {
                            w = bitmap.getWidth();
                        } catch (Exception e) {
                        }

                        if (h > 4899 || w > 4899) {
                            Toast.makeText(CreateNewGroup.this, getResources().getString(R.string.FileIsTooLarge), Toast.LENGTH_SHORT).show();
                        } else {
                            // Rotates the bitmap according to the source file's orientation before
                            // it is saved, so the crop sees it upright.
                            bitmap = ChatActivity.modifyOrientation(bitmap, ImageUtil.getRealImagePath(imageUri));
                            ImageUtil.deleteTempFile();
                            // Deletes the crop target of an earlier pick that is being replaced.
                            if (!fullTempPath.equals("")) {
                                ImageUtil.deleteImage(fullTempPath);
                            }
                            // The uncropped source path is built from the returned directory plus
                            // bitmap.toString() and ".jpg". The crop output gets the same name
                            // with an "x" before ".jpg", in the same directory.
                            tempPath = ImageUtil.saveImage(bitmap);
                            nameOfTempPicture = bitmap.toString();
                            File sourceFile = new File(tempPath, nameOfTempPicture + ".jpg");
                            File destinationFile = new File(tempPath, nameOfTempPicture + "x.jpg");
                            Uri sourceUri = Uri.fromFile(sourceFile);
                            Uri destinationUri = Uri.fromFile(destinationFile);
                            fullTempPath = tempPath + "/" + nameOfTempPicture + "x.jpg";
                            // The square crop reports back with Crop.REQUEST_CROP, where the
                            // avatar is actually set.
                            Crop.of(sourceUri, destinationUri).asSquare().start(this);
                        }
                    } catch (IOException e) {
                    }

                    break;
                case RESULT_LOAD_IMG_MEM:
                    imageUri = data.getData();
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                        int h = 1000, w = 1000;
                        try {
                            h = bitmap.getHeight();
                        } catch (Exception e) {
                        }
                        try {
                            w = bitmap.getWidth();
                        } catch (Exception e) {
                        }
                        if (h > 4899 || w > 4899) {
                            Toast.makeText(CreateNewGroup.this, getResources().getString(R.string.FileIsTooLarge), Toast.LENGTH_SHORT).show();
                        } else {
                            // Member avatars are not cropped. The rotated bitmap is shown in the
                            // dialog right away and then saved.
                            bitmap = ChatActivity.modifyOrientation(bitmap, ImageUtil.getRealImagePath(imageUri));
                            ImageUtil.deleteTempFile();
                            //Setting the Bitmap to ImageView
                            if (ivMemAvatar != null && bitmap != null) {
                                ivMemAvatar.setImageBitmap(bitmap);
                            }
                            // A second pick in the same dialog replaces the first, so the earlier
                            // file is deleted.
                            if (!strMemAvt.equals(""))
                                ImageUtil.deleteImage(strMemAvt);
                            strMemAvt = ImageUtil.saveImage(bitmap);
                            // Path of the saved file, built the same way as the group avatar
                            // source: directory, "/", bitmap.toString(), ".jpg".
                            strMemAvt = strMemAvt + "/" + bitmap.toString() + ".jpg";
                            if (errMemAvt != null)
                                errMemAvt.setError(null);
                        }
                    } catch (IOException e) {
                    }

                    break;
                case Crop.REQUEST_CROP:
                    // The uncropped copy is no longer needed once the crop has returned.
                    ImageUtil.deleteImage(tempPath + "/" + nameOfTempPicture + ".jpg");
                    Uri uri = Crop.getOutput(data);
                    String croppedPath = uri.getPath();
                    ImageUtil.showImage(this, croppedPath, ivAvatar);
                    // newAvttPath is what SaveData stores. cropAvataPath marks that a crop
                    // happened in this session, which backListenner uses for cleanup.
                    newAvttPath = croppedPath;
                    cropAvataPath = croppedPath;
                    showCamera(!newAvttPath.isEmpty());
                    break;

            }
        }

    }

    /**
     * Leaving without saving undoes a crop. For an existing conversation the old avatar path is
     * written back with update, the cropped file is deleted, and then the screen navigates as
     * after a save.
     */
    public void backListenner() {
        if (!conversation.getId().equals("") && !cropAvataPath.isEmpty()) {
            conversation.setAvatar(oldAvtPath);
            SqlManage sqlManage = new SqlManage();
            sqlManage.update(conversation);
        }
        if (!cropAvataPath.isEmpty()) {
            ImageUtil.deleteImage(cropAvataPath);
        }
        intentHandle();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first. backListenner then still does its cleanup and starts the
        // target screen.
        super.onBackPressed();
        backListenner();
    }


    @Override
    public void backupData() {

    }

    /**
     * Called by DialogColorPicker. The colour becomes currentTheme, which SaveData stores, and it
     * is previewed at once before the dialog closes.
     */
    @Override
    public void colorPicked(String color) {
        currentTheme = color;
        ThemeUtil.setTheme(this,color,lnColorReview);
        colorPickerDialog.dismissAllowingStateLoss();
    }

    @Override
    public void emojiPicked(int emoji) {

    }

    /**
     * Toggles the soft keyboard with SHOW_FORCED, so it opens when hidden and closes when shown.
     */
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

}
