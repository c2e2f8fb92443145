/*
 * Runs the screen where the user sets up a fake call. The user enters a name, picks an avatar
 * image, chooses incoming or outgoing, and for incoming picks a delay. The call button checks the
 * inputs and then either opens CustomCall at once, or starts ScheduleCallService in the foreground
 * and shows a FragmentCallTimer countdown. Users without isGold spend a "maxCall" counter kept in
 * PrefManager; when it reaches zero, a dialog offers a reward ad or the gold screen. Name and
 * avtPath are shared state, written by the form, the image picker or the bound service, and read
 * when a call starts. Resuming rebinds to a running service to restore the countdown; pausing
 * unbinds and pops it.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.CustomCall;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.jalmetix.xuuyen.fakeconversationchat.Ads.RewardUtils;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.AdRewardCloseListenner;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.CallInterface;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.Service.ScheduleCallService;
import com.jalmetix.xuuyen.fakeconversationchat.base.BaseActivity;
import com.jalmetix.xuuyen.fakeconversationchat.ui.FragmentCallTimer;
import com.jalmetix.xuuyen.fakeconversationchat.ui.gold.FakeChatGold;
import com.jalmetix.xuuyen.fakeconversationchat.utils.ImageUtil;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;
import com.jalmetix.xuuyen.fakeconversationchat.utils.StatusBarUtil;
import com.jalmetix.xuuyen.fakeconversationchat.utils.Toask;
import com.jalmetix.xuuyen.fakeconversationchat.utils.Utils;

import java.io.IOException;

/**
 * The activity passes itself to each FragmentCallTimer it creates. The CallInterface methods below
 * are how a countdown can start the call or clear the timers.
 */
public class CreateCustomCall extends BaseActivity implements CallInterface {


    @BindView(R.id.ln_call_now)
    LinearLayout lnCallNow;
    @BindView(R.id.lnCamera)
    LinearLayout lnCamera;
    @BindView(R.id.lnBack)
    LinearLayout lnBack;
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.ivAvatar)
    ImageView imgAvatar;
    @BindView(R.id.ivBack)
    ImageView imgBack;
    @BindView(R.id.rdg_call_option)
    RadioGroup ragrCallOption;
    @BindView(R.id.rd_incoming)
    RadioButton rdIncoming;
    @BindView(R.id.rd_outgoing)
    RadioButton rdOutGoing;
    @BindView(R.id.spinner_time)
    Spinner spTime;
    @BindView(R.id.txt_call_after)
    TextView tvMakeCallTime;
    @BindView(R.id.txt_call_now)
    TextView tvCallNow;
    @BindView(R.id.txt_err_avt)
    TextView tvErrorAvt;
    @BindView(R.id.txt_create_a_call)
    TextView txtCreateCall;
    @BindView(R.id.consParent)
    ConstraintLayout consParrent;
    @BindView(R.id.carName)
    CardView carEdtName;

    Window window;
    /**
     * Name and avtPath are read by every call path. avtPath stays null until an image is saved,
     * and checkValues and the name watcher both treat null as "no avatar".
     */
    String Name, avtPath;
    /**
     * These values go in the "type" extra: friend for an incoming call, me for an outgoing one.
     */
    private static final String STR_FRIEND = "friend", STR_ME = "me";
    /**
     * This is the request code that onActivityResult matches to recognise the image picker's
     * result.
     */
    private static final int RESULT_LOAD_IMAGE = 8;
    FragmentCallTimer frmCallTimer;
    ScheduleCallService serScheduleCall;
    /**
     * This is true only between a successful bindService and either onPause's unbind or a service
     * disconnect.
     */
    private boolean mBounded;
    int tempRadioButton;
    /**
     * This mirrors the name field's text so that onActivityResult can judge the button state.
     * Because it starts empty, picking an avatar before typing a name leaves the button gray.
     */
    String tempChar = "";
    private AlertDialog dialogAds;
    ServiceConnection connection;

    @Override
    protected void darkTheme() {

    }

    @Override
    protected void lightTheme() {

    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_add_contact_custom_call;
    }

    @Override
    protected void onCreated() {
        // initView checks the incoming button before actionView registers the checked-change
        // listener, so that listener does not run for the starting state.
        initView();
        setValues();
        actionView();
        StatusBarUtil.changeStatusBarColor(getWindow(), "#ff625b");
    }

    @Override
    public void onResume() {
        super.onResume();
        checkService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The service is bound in onResume only when it is already running, so unbind only if the
        // bind succeeded. Calling unbindService without a live binding throws.
        if (mBounded) {
            unbindService(connection);
            mBounded = false;
        }
        // Pausing clears the countdown fragments. On return, onResume rebinds and rebuilds the
        // timer from the service's current time.
        this.stopTimer();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The activity binds only when the service is already running, so a fresh visit creates no
     * service. The connection then copies the service's name, avatar path and current time into
     * this activity and builds a timer fragment from that time.
     */
    private void checkService() {
        if (Utils.isServiceRunning(this, ScheduleCallService.class)) {
            connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    ScheduleCallService.LocalBinder mLocalBinder = (ScheduleCallService.LocalBinder) service;
                    mBounded = true;
                    serScheduleCall = mLocalBinder.getServerInstance();
                    Name = serScheduleCall.getNamee();
                    avtPath = serScheduleCall.getPathAvt();
                    createFragment(serScheduleCall.getCurrentTime());
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    serScheduleCall = null;
                    mBounded = false;
                }
            };
            Intent intent = new Intent(this, ScheduleCallService.class);
            // mBounded first takes bindService's return value, so onPause can unbind even if
            // onServiceConnected has not arrived yet.
            mBounded = bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    private void setValues() {
        // Position 0 of this array means "no delay". getTime maps positions 1 to 8 to
        // milliseconds.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.feedback_type_arra, R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTime.setAdapter(adapter);
    }

    private void actionView() {
        lnCallNow.setOnClickListener(view -> checkValues());
        lnCamera.setOnClickListener(view -> requestOpenGarely());

        // Incoming shows the delay picker. Outgoing hides it and resets it to position 0, which
        // through the item listener switches the button label back to CallNow.
        ragrCallOption.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            tempRadioButton = ragrCallOption.getCheckedRadioButtonId();
            if (tempRadioButton == R.id.rd_incoming) {
                tvMakeCallTime.setVisibility(View.VISIBLE);
                spTime.setVisibility(View.VISIBLE);
            } else {
                tvMakeCallTime.setVisibility(View.INVISIBLE);
                spTime.setSelection(0);
                spTime.setVisibility(View.INVISIBLE);
            }
        });

        spTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 labels the button CallNow and any other position labels it Schedule,
                // matching makeCall's split between an immediate call and a scheduled one.
                tvCallNow.setText(getResources().getString(position == 0 ? R.string.CallNow : R.string.Schedule));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        lnBack.setOnClickListener(view -> backEvent());
    }

    /**
     * Asks any openable image provider for one image. The result comes back to onActivityResult
     * under RESULT_LOAD_IMAGE.
     */
    private void requestOpenGarely() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        startActivityForResult(intent, RESULT_LOAD_IMAGE);
    }

    private void backEvent() {
        finish();
    }

    /**
     * The checks run in order: name, avatar, gold, then quota. The first failing check stops the
     * rest. For example, with maxCall at 3 the counter is stored as 2 and the call proceeds; at 0
     * the ads dialog opens and no call is made.
     */
    private void checkValues() {
        Name = edtName.getText().toString();
        if (Name.isEmpty()) {
            edtName.requestFocus();
            edtName.setError(getResources().getString(R.string.PleaseEnterYourFriendName));
        } else if (avtPath == null) {
            tvErrorAvt.setError(getResources().getString(R.string.PleaseAddYourFriendAvatar));
            tvErrorAvt.requestFocus();
        } else if(isGold){
            makeCall();
        }else{
            int maxCall = new PrefManager().get("maxCall", Integer.class);
            if (maxCall == 0){
                viewAdsVideoDialog();
            }else{
                new PrefManager().put("maxCall", --maxCall);
                makeCall();
            }
        }
    }

    /**
     * Offers two ways past the exhausted quota. Neither path places the call; the user has to
     * press the call button again afterwards.
     */
    private  void viewAdsVideoDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        ViewGroup view = findViewById(com.bumptech.glide.R.id.content);
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_view_ads_video, view, false);
        builder.setView(viewDialog);
        dialogAds = builder.show();
        // The transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        dialogAds.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tvTheMax = dialogAds.findViewById(R.id.txt_the_max);
        TextView tvNum = dialogAds.findViewById(R.id.txt_num);
        LinearLayout lnAdd = dialogAds.findViewById(R.id.ln_add);
        LinearLayout lnClose = dialogAds.findViewById(R.id.ln_close);
        LinearLayout lnGold = dialogAds.findViewById(R.id.ln_gold);

        tvTheMax.setText(getResources().getString(R.string.TodayFreeCall));
        tvNum.setText("+5");
        lnClose.setOnClickListener(view1 -> dialogAds.dismiss());
        lnAdd.setOnClickListener(view14 -> RewardUtils.getInstance().showRewardAd(new AdRewardCloseListenner() {
            @Override
            public void onReward() {
                // The reward sets the counter to 5 rather than adding to it, which matches the
                // "+5" shown in the dialog and the toast.
                new PrefManager().put("maxCall", 5);
                dialogAds.dismiss();
                Toask();
            }

            @Override
            public void onDimmis() {

            }
        }, this));
        lnGold.setOnClickListener(view12 -> {
            dialogAds.dismiss();
            startActivity(new Intent(this, FakeChatGold.class));
        });
    }

    void Toask(){
        Toast.makeText(this, "+5", Toast.LENGTH_LONG).show();
    }

    /**
     * Incoming with delay 0 calls immediately as friend. Incoming with a delay shows the countdown
     * and schedules the service. Outgoing always calls immediately as me, ignoring the spinner.
     */
    private void makeCall(){
        if (ragrCallOption.getCheckedRadioButtonId() == R.id.rd_incoming) {
            long time = getTime();
            if (time == 0) {
                toCallActivity(STR_FRIEND);
            } else {
                createFragment(time);
                shceduleCall(time);
            }
        } else {
            toCallActivity(STR_ME);
        }
    }

    /**
     * The delay travels as a decimal string of milliseconds under "inputExtra", along with name,
     * avatar path and the "start" action. ContextCompat.startForegroundService uses
     * startForegroundService on API 26 and later.
     */
    private void shceduleCall(long time) {
        Intent serviceIntent = new Intent(this, ScheduleCallService.class);
        serviceIntent.putExtra("inputExtra", time + "");
        serviceIntent.putExtra("name", Name);
        serviceIntent.putExtra("pathAvt", avtPath);
        serviceIntent.setAction("start");
        ContextCompat.startForegroundService(this, serviceIntent);
    }


    /**
     * The fragment is added rather than replaced and pushed onto the back stack, so stopTimer can
     * remove it with popBackStack. commitAllowingStateLoss lets it commit even when the service
     * connection calls in after state has been saved.
     */
    private void createFragment(long time) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
        frmCallTimer = new FragmentCallTimer(time, this, "call");
        transaction.add(R.id.fragment_container, frmCallTimer, "fragmentCallTimer");
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();

    }

    /**
     * Maps the spinner position to a delay in milliseconds. For example, position 4 gives
     * 1000*60*3 = 180000 ms. Position 0, or any position outside 1 to 8, leaves 0, which makeCall
     * treats as "call now". The largest value, 3600000, fits easily in int arithmetic.
     */
    private long getTime() {
        long out = 0;
        switch (spTime.getSelectedItemPosition()) {
            case 1:
                out = 1000 * 10;
                break;
            case 2:
                out = 1000 * 30;
                break;
            case 3:
                out = 1000 * 60;
                break;
            case 4:
                out = 1000 * 60 * 3;
                break;
            case 5:
                out = 1000 * 60 * 5;
                break;
            case 6:
                out = 1000 * 60 * 10;
                break;
            case 7:
                out = 1000 * 60 * 30;
                break;
            case 8:
                out = 1000 * 60 * 60;
                break;
        }
        return out;
    }


    /**
     * This path marks the launch as coming from this form ("add") and passes the caller-chosen
     * type.
     */
    @Override
    public void toCallActivity(String type) {
        Intent i = new Intent(this, CustomCall.class);
        i.putExtra("name", Name);
        i.putExtra("pathAvt", avtPath);
        i.putExtra("type", type);
        i.putExtra("from", "add");
        startActivity(i);
    }

    /**
     * The type argument is not used here. This path always sends friend and marks the origin as
     * "service".
     */
    @Override
    public void toCallActivityFromFragment(String type) {
        Intent i = new Intent(this, CustomCall.class);
        i.putExtra("name", Name);
        i.putExtra("pathAvt", avtPath);
        i.putExtra("type", STR_FRIEND);
        i.putExtra("from", "service");
        startActivity(i);
    }

    @Override
    public void stopTimer() {
        FragmentManager manager = getSupportFragmentManager();
        // popBackStack is asynchronous, so the entry count stays the same inside the loop, and one
        // pop is queued for each entry present when the loop starts.
        if (manager.getBackStackEntryCount() != 0) {
            for (int i = 0; i < manager.getBackStackEntryCount(); ++i) {
                manager.popBackStack();
            }
        }
    }

    private void initView() {
        rdIncoming.setChecked(true);
        spTime.setSelection(0);
        window = this.getWindow();
        // The watcher styles the call button active only when the text is non-empty and avtPath is
        // set. onActivityResult repeats the same check for the case where the avatar changes
        // instead.
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                tempChar = edtName.getText().toString();
                if (charSequence.length() > 0 && avtPath != null) {
                    tvCallNow.setTextColor(ContextCompat.getColor(CreateCustomCall.this, R.color.white));
                    lnCallNow.setBackground(ContextCompat.getDrawable(CreateCustomCall.this, R.drawable.ripple_answer));
                } else {
                    tvCallNow.setTextColor(ContextCompat.getColor(CreateCustomCall.this, R.color.CallNowColor));
                    lnCallNow.setBackground(ContextCompat.getDrawable(CreateCustomCall.this, R.drawable.ripplegray));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Switches to a white status bar with dark icons. Clearing the translucent flag and adding the
     * system-bar-background flag is what lets setStatusBarColor take effect.
     */
    public void changeStatusbar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes change nothing, so the previous avatar is kept.
        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_LOAD_IMAGE) {
                // The previous avatar file is deleted before it is replaced, so repeated picks do
                // not leave old images behind; its path goes with it until a new image is saved.
                if (avtPath != null) {
                    ImageUtil.deleteImage(avtPath);
                    avtPath = null;
                }
                tvErrorAvt.setError(null);
                //selected gallery
                Uri uri = data.getData();

                Bitmap bitmap;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    // If reading a dimension throws, 1000 is used instead, which stays under the
                    // size limit below.
                    int height = 1000, width = 1000;
                    try {
                        height = bitmap.getHeight();
                    } catch (Exception ignored) {

                    }
                    try {
                        width = bitmap.getWidth();
                    } catch (Exception ignored) {

                    }
                    // Images over 4890 pixels on either side are rejected before any decoding or
                    // saving. avtPath then stays null.
                    if (height > 4890 || width > 4890) {
                        Toask.sort(this, getResources().getString(R.string.FileIsTooLarge));
                        return;
                    } else {
                        String filePath = ImageUtil.getRealImagePath(uri);
                        // The bitmap is rotated using the file path, then saved through ImageUtil,
                        // and the stored path is built from the save location plus a name made
                        // from the bitmap.
                        bitmap = ImageUtil.modifyOrientation(bitmap, filePath);
                        ImageUtil.deleteTempFile();
                        imgAvatar.setImageBitmap(bitmap);
                        avtPath = ImageUtil.saveImage(bitmap);
                        avtPath = avtPath + "/" + bitmap.toString() + ".jpg";
                    }
                } catch (IOException e) {
                    // On a read failure, avtPath stays null because it was cleared above, so the
                    // check below grays the button.
                    e.printStackTrace();
                }



                // The button state is recomputed here because the name watcher fires only when the
                // text changes, not when the avatar changes.
                if (tempChar.isEmpty() || uri == null || avtPath == null) {
                    changeCallNowButton(ContextCompat.getDrawable(this, R.drawable.ripplegray), ContextCompat.getColor(this, R.color.CallNowColor));
                } else {
                    changeCallNowButton(ContextCompat.getDrawable(this, R.drawable.ripple_answer), ContextCompat.getColor(this, R.color.white));
                }
            }
        }
    }

    private void changeCallNowButton(Drawable background, int textColor) {
        lnCallNow.setBackground(background);
        tvCallNow.setTextColor(textColor);
    }
}
