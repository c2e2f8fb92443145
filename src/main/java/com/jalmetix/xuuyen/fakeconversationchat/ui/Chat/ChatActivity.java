package com.jalmetix.xuuyen.fakeconversationchat.ui.Chat;

import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.base.BaseActivity;
import com.jalmetix.xuuyen.fakeconversationchat.utils.ImageUtil;

import java.io.IOException;

/**
 * The chat screen, opened with the conversation id in the "id" extra.
 */
public class ChatActivity extends BaseActivity {
    CardView carEnterMess, carActive, carActiveSmall, carActiveBig, carStory, carFooter, carFooterBlock, carTop, carBigAvt, carGrTop, carGrBot, carAvatar, carMem3;
    ConstraintLayout conAvatarMem, conFirst, consParent, conAction;
    EditText edtEnterMessage;
    ImageView ivAvatarMem1, ivAvatarMem2, ivBack, ivCall, ivVideoCall, ivInfo, ivMoreApp, ivCamera, ivImage, ivVoice, imgExpand, ivEmoji, ivBackGround, ivLike, ivSmallAvatar, ivBigAvatar, ivStory, ivGroupTop, ivGroupBot, ivVerified;
    LinearLayout lnBack, lnExpand, lnLike, lnViewProfile, lnImage, lnCamera, lnMic, lnMoreApp, lnCall, lnVideoCall, btnBack, lnInfo, lnSticker, lnNun;
    ProgressBar prLoad;
    RecyclerView reMessages;
    RelativeLayout lnBackground;
    ScrollView scroll;
    TextView tvBlock, tvLastName, tvActive, tvFullName, tvAreFriend, tvSchool, tvWork, tvFb, tvMoreMem, tvViewProfile;

    public static Bitmap modifyOrientation(Bitmap bitmap, String realPath) throws IOException {
        return ImageUtil.modifyOrientation(bitmap, realPath);
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_chat;
    }

    @Override
    protected void darkTheme() {
    }

    @Override
    protected void lightTheme() {
    }

    @Override
    protected void onCreated() {
    }
}
