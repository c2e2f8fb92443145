/*
 * Collects a caller name, an avatar image and a video, then either opens CustomVideoCall at once
 * or schedules an incoming call after a chosen delay. The image and video pickers return through
 * onActivityResult, which stores file paths in urlAvatar and urlVideo. The name watcher and both
 * pickers recolor the call button as fields fill in. On tap, checkValues validates the fields,
 * spends one free call for non-gold users (or offers a reward-ad dialog when none are left), and
 * hands off to makeCall. A delayed call starts ScheduleVideoCallService in the foreground and
 * shows a FragmentCallTimer; onResume rebinds to that service to restore its name, paths and
 * remaining time, and onPause unbinds and pops the timer.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.customVideo;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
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
import android.widget.VideoView;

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
import com.jalmetix.xuuyen.fakeconversationchat.Service.ScheduleVideoCallService;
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
 * Passes itself to each FragmentCallTimer it creates and implements toCallActivity,
 * toCallActivityFromFragment and stopTimer for that callback path.
 */
public class CreateCustomVideo extends BaseActivity implements CallInterface {




    /**
     * Sent as the "type" extra to CustomVideoCall: FRIEND for incoming calls (immediate or
     * scheduled), ME for outgoing ones.
     */
    private static final String FRIEND = "friend";
    private static final String ME ="me";
    /**
     * Request codes that onActivityResult switches on to tell the image result from the video
     * result; they only need to differ from each other.
     */
    private static final int RESULT_LOAD_IMG = 678;
    private static final int RESULT_LOAD_VIDEO =3465;
    /**
     * Views below are assigned by CreateCustomVideo_ViewBinding, so these fields must stay
     * non-private and keep their ids in step with that class.
     */
    @BindView(R.id.ln_call_now)
    LinearLayout lnCall;
    @BindView(R.id.lnCamera)
    LinearLayout lnTakePicture;
    @BindView(R.id.ln_camera_video)
    LinearLayout lnTakeVideo;
    @BindView(R.id.lnBack)
    LinearLayout lnBack;


    @BindView(R.id.vi_preview)
    VideoView viPrieww;
    @BindView(R.id.edtName)
    EditText edtNamee;
    @BindView(R.id.ivAvatar)
    ImageView imAvatar;
    @BindView(R.id.ivBack)
    ImageView imBack;
    @BindView(R.id.rdg_call_option)
    RadioGroup rdgOptionCall;
    @BindView(R.id.rd_incoming)
    RadioButton rdInCall;
    @BindView(R.id.rd_outgoing)
    RadioButton rdOutCall;
    @BindView(R.id.spinner_time)
    Spinner  spTime;
    @BindView(R.id.txt_call_after)
    TextView txtCallAfter;
    @BindView(R.id.txt_call_now)
    TextView txtCall;
    @BindView(R.id.txt_err_avt)
    TextView txtErrAvatar;
    @BindView(R.id.txt_err_video)
    TextView txtErrVideo;
    @BindView(R.id.txt_create_a_call)
    TextView txtCreateCall;
    @BindView(R.id.consParent) ConstraintLayout consParrent;
    @BindView(R.id.carName) CardView carEdtname;
    /**
     * Start null and are filled by the pickers or, on rebind, from the running service;
     * checkValues refuses to call while either path is null.
     */
    private String callName;
    private String urlAvatar=null;
    private String urlVideo=null;
    private FragmentCallTimer frmCallTimer;
    /**
     * Guards unbindService in onPause so the activity only unbinds when a bind actually succeeded.
     */
    private boolean isBound;
    private ScheduleVideoCallService serScheduleCall;
    private ServiceConnection serviceConnection;

    int rdTemp;
    private AlertDialog dialogAds;
    private Window window;
    /**
     * Mirrors the name field so onActivityResult can decide the button color without reading the
     * EditText.
     */
    private String tempName = "";

    @Override
    protected int layoutRes() {
        return R.layout.activity_add_contact_video_call;
    }

    @Override
    protected void onCreated() {
        // initView checks the incoming option before actionView attaches the radio listener, so
        // that first check does not go through the listener.
        initView();
        initSpiner();
        actionView();
        StatusBarUtil.changeStatusBarColor(getWindow(), "#ff625b");
    }
    @Override
    protected void darkTheme() {
    }

    @Override
    protected void lightTheme() {
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unbinds here and rebinds in onResume; stopTimer removes the timer fragment so the one
        // re-created on resume is not stacked on top of an old one.
        if(isBound){
            unbindService(serviceConnection);
            isBound=false;
        }
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen, even from a pause alone, re-binds to a
        // service that is still counting down.
        checkService();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    // Re-attaches to a pending scheduled call, restoring its data and timer
    private void checkService() {
        if(Utils.isServiceRunning(this,ScheduleVideoCallService.class)){
            // A new connection object is built on each check, and it is the one onPause later
            // passes to unbindService.
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                    ScheduleVideoCallService.LocalBinder  binder=(ScheduleVideoCallService.LocalBinder) iBinder;
                    isBound=true;
                    serScheduleCall=binder.getServerInstance();
                    urlAvatar=serScheduleCall.getPathAvt();
                    urlVideo=serScheduleCall.getPathVideo();
                    callName=serScheduleCall.getNamee();
                    // A remaining time over 1000 ms is shown in a fresh timer fragment; anything
                    // less is treated as finished and the service is stopped instead.
                    if(serScheduleCall.getCurrentTime()>1000){
                        createFragment(serScheduleCall.getCurrentTime());
                    }else {
                        stopService(new Intent(CreateCustomVideo.this, ScheduleVideoCallService.class));
                    }
                }


                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                    isBound=false;
                    serScheduleCall=null;
                }
            };
            Intent  intent_service  = new Intent(this, ScheduleVideoCallService.class);
            // isBound takes the bindService result right away, so onPause can unbind even if
            // onServiceConnected has not fired yet.
            isBound=bindService(intent_service, serviceConnection,  BIND_AUTO_CREATE);
        }
    }
    /**
     * Spinner entries come from a string array whose positions getTime maps to delays, so the
     * array order must match that switch.
     */
    private void initSpiner() {

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.feedback_type_arra, R.layout.simple_spinner_item );
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTime.setAdapter(adapter);

    }

    private void actionView() {

        lnTakePicture.setOnClickListener(view->{
            requestOpenGarely();
        });
        lnCall.setOnClickListener(view->{
            checkValues();
        });
        lnTakeVideo.setOnClickListener(view->{
            pickVideoFromGallery();
        });
        lnBack.setOnClickListener(view ->{backEvent();});


        // Incoming shows the delay spinner; outgoing hides it and resets it to position 0, which
        // also relabels the button as a call-now button.
        rdgOptionCall.setOnCheckedChangeListener((rd, checkedId)->{
             rdTemp=rdgOptionCall.getCheckedRadioButtonId();

             if(rdTemp==R.id.rd_incoming){
                 setSpinerView(View.VISIBLE);
             }else {
                 spTime.setSelection(0);
                 setSpinerView(View.INVISIBLE);
             }
        });

        spTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // Position 0 means no delay, so the button reads CallNow; every other position
                // reads Schedule.
                txtCall.setText(getResources().getString(position==0?R.string.CallNow:R.string.Schedule));

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        edtNamee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                tempName = edtNamee.getText().toString();
                // Here the button turns active with a name and a saved avatar, even if no video
                // has been picked yet.
                setCallButtonColor(s.length()>0 && urlAvatar!=null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Only changes the look of the button; the click still goes through checkValues whatever color
     * it shows.
     */
    private void setCallButtonColor(boolean canDoit) {

        if(canDoit){
            lnCall.setBackground(ContextCompat.getDrawable(this, R.drawable.ripple_answer));
            txtCall.setTextColor(ContextCompat.getColor(this, R.color.white));
        }else
        {
            lnCall.setBackground(ContextCompat.getDrawable(this, R.drawable.ripplegray));
            txtCall.setTextColor(ContextCompat.getColor(this, R.color.CallNowColor));
        }

    }

    private void setSpinerView(int visibility) {
        spTime.setVisibility(visibility);
        txtCallAfter.setVisibility(visibility);

    }


    private void requestOpenGarely() {
        // The image is picked with ACTION_GET_CONTENT, while the video below uses
        // ACTION_OPEN_DOCUMENT; both results arrive in onActivityResult under their own request
        // codes.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        startActivityForResult(intent, RESULT_LOAD_IMG);
    }


    private void pickVideoFromGallery() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("video/*");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        startActivityForResult(intent, RESULT_LOAD_VIDEO);
    }

    private void backEvent() {

        finish();
    }

    /**
     * Checks run in order name, avatar, video; the first missing one gets an error and focus, and
     * nothing further happens on that tap.
     */
    private void checkValues() {
        callName=edtNamee.getText().toString();
        if(callName.isEmpty()){
            edtNamee.requestFocus();
            edtNamee.setError(getResources().getString(R.string.PleaseEnterYourFriendName));
        }else if(urlAvatar==null){
            txtErrAvatar.setError(getResources().getString(R.string.PleaseAddYourFriendAvatar));
            txtErrAvatar.requestFocus();
        }else if(urlVideo==null){
            txtErrVideo.setError(getResources().getString((R.string.PleaseAddYourFriendVideo)));
            txtErrVideo.requestFocus();
        }else {

            if (isGold){
                makeCall();
            }else
            {
                // Non-gold users spend one of their free video calls
                int maxVideo=new PrefManager().get("maxVideo",Integer.class);

                // With a stored count of 0 the ad dialog opens and no call is made; otherwise, for
                // example, 5 becomes 4 and the call proceeds.
                if(maxVideo==0)viewAdsVideoDialog();
                else {
                    maxVideo=maxVideo-1;
                    new PrefManager().put("maxVideo",maxVideo);
                    makeCall();
                }
            }

        }
    }

    /**
     * Shown only when the free-call count is 0; a rewarded ad resets the count to 5, matching the
     * "+5" text, and the gold button opens FakeChatGold instead.
     */
    private void viewAdsVideoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        ViewGroup viewGroup = findViewById(R.id.content);
        // The view is inflated against the content parent for layout parameters but not attached,
        // because the dialog builder takes ownership of it.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_view_ads_video, viewGroup, false);
        builder.setView(dialogView);

        dialogAds = builder.show();
        // Makes the window background transparent so only the inflated layout's own background
        // shows.
        dialogAds.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout lnAds = dialogAds.findViewById(R.id.ln_add);
        LinearLayout lnClose =dialogAds.findViewById(R.id.ln_close);
        TextView txtMax=dialogAds.findViewById(R.id.txt_the_max);
        TextView txtNum=dialogAds.findViewById(R.id.txt_num);
        LinearLayout lnGold=dialogAds.findViewById(R.id.ln_gold);
        txtMax.setText(getResources().getString(R.string.TodayFreeCall));
        txtNum.setText("+5");
        lnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAds.dismiss();
            }
        });
        lnAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                RewardUtils.getInstance().showRewardAd(new AdRewardCloseListenner() {
                    @Override
                    public void onReward() {
                        // The count is set to 5 rather than increased, which equals +5 because the
                        // dialog only appears at 0; the user must tap call again afterwards.
                        new PrefManager().put("maxVideo",5);
                        dialogAds.dismiss();
                        Toask();


                    }

                    @Override
                    public void onDimmis() {

                    }
                }, CreateCustomVideo.this);

                }
        });

        lnGold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAds.dismiss();
                Intent intent = new Intent(CreateCustomVideo.this, FakeChatGold.class);
                startActivity(intent);
            }
        });
    }

    void Toask(){
        Toast.makeText(this,"+5",Toast.LENGTH_LONG).show();
    }



    /**
     * For incoming calls, a delay of 0 opens the call at once, while any other delay starts the
     * timer and the foreground service. For example, spinner position 2 sends "inputExtra" as the
     * string "30000". Outgoing calls always open at once.
     */
    void makeCall(){
        if(rdgOptionCall.getCheckedRadioButtonId()==R.id.rd_incoming){

            long timeToCall=getTime();
            if(timeToCall==0){
                toCallActivity(FRIEND);
            }
            else {
                createFragment(timeToCall);
                Intent   serviceIntent  = new Intent(this, ScheduleVideoCallService.class);
                serviceIntent.putExtra("inputExtra", timeToCall+"");
                serviceIntent.putExtra("name", callName);
                serviceIntent.putExtra("pathAvt",urlAvatar);
                serviceIntent.putExtra("videoPath",urlVideo);
                serviceIntent.setAction("start");
                ContextCompat.startForegroundService(this, serviceIntent);
            }

        }else {
           toCallActivity(ME);
        }
    }


    /**
     * The fragment goes on the back stack so stopTimer can remove it by popping.
     * commitAllowingStateLoss lets this also run from the service-connection callback after state
     * may have been saved.
     */
    private void createFragment(long timeToCall) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in,R.anim.fade_out,R.anim.fade_in,R.anim.fade_out);

        frmCallTimer=new FragmentCallTimer(timeToCall,this,"videocall");
        transaction.add(R.id.fragment_container,frmCallTimer,"fragmentCallTimer2");
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }


    // Delay in milliseconds for the selected spinner entry; 0 means call now
    private long getTime() {
        // For example, position 3 returns 60000 ms, one minute; position 0 or any unmatched
        // position returns 0, which makeCall treats as call now.
        switch (spTime.getSelectedItemPosition()){
            case 1: return 10000;
            case 2: return 30000;
            case 3: return 60000;
            case 4: return 180000;
            case 5: return 300000;
            case 6: return 600000;
            case 7: return 1800000;
            case 8: return 3600000;
            default: return 0;
        }
    }





    @Override
    public void toCallActivity(String type) {
        Intent i=new Intent(this, CustomVideoCall.class);
        i.putExtra("name",callName);
        i.putExtra("type",type);
        i.putExtra("pathAvt",urlAvatar);
        i.putExtra("videoPath",urlVideo);
        i.putExtra("from","add");
        startActivity(i);
    }

    @Override
    public void toCallActivityFromFragment(String type) {
        Intent i=new Intent(this, CustomVideoCall.class);
        i.putExtra("videoPath",urlVideo);
        i.putExtra("type",FRIEND);
        i.putExtra("name",callName);
        i.putExtra("pathAvt", urlAvatar);
        i.putExtra("from","service");
        startActivity(i);
    }


    @Override
    public void stopTimer() {

        // popBackStack is asynchronous, so the entry count stays fixed during the loop and one pop
        // is queued per entry, clearing the whole stack.
        if(getSupportFragmentManager().getBackStackEntryCount()!=0){
            FragmentManager fm=getSupportFragmentManager();
            for (int i=0;i<fm.getBackStackEntryCount();++i){
                fm.popBackStack();
            }
        }

    }

    private void setListenner() {

    }

    private void initView() {

        window = getWindow();

        // Checks the incoming option at start and selects position 0 (call now) on the spinner.
        rdInCall.setChecked(true);
        spTime.setSelection(0);


    }

    public void chanStatusbar() {

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.parseColor("#FFFFFF"));
    }


    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESULT_LOAD_IMG:
                // A cancelled pick leaves the current avatar, its path and the button state
                // untouched.
                if (resultCode == RESULT_OK) {
                    // Deletes the avatar file saved earlier before replacing it, so older copies
                    // do not build up; its path goes with it until a new image is saved.
                    if(urlAvatar!=null) ImageUtil.deleteImage(urlAvatar);
                    urlAvatar=null;
                    txtErrAvatar.setError(null);
                    Uri imageUri = Uri.parse("");
                    if (data != null) imageUri = data.getData();
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        // If reading a dimension throws, the 1010 default stays in place and
                        // passes the size check below.
                        int height=1010;
                        int width =1010;
                        try {
                            height=bitmap.getHeight();
                        }catch (Exception ignored){}
                        try {
                            width=bitmap.getWidth();

                        }catch (Exception ignored){}
                        // Reject images whose dimensions are too large
                        if(height>4890 || width>4890){
                            Toask.sort(this,getResources().getString(R.string.FileIsTooLarge));
                            return;
                        }
                        // Rotates the bitmap according to the orientation recorded for the source
                        // image's real path before it is shown and saved.
                        bitmap = ImageUtil.modifyOrientation(bitmap, ImageUtil.getRealImagePath(imageUri));

                        ImageUtil.deleteTempFile();

                        imAvatar.setImageBitmap(bitmap);
                        // The stored path is the saveImage result joined with the bitmap's
                        // toString and ".jpg". If getBitmap throws IOException, this line is
                        // skipped and urlAvatar stays null.
                        urlAvatar=ImageUtil.saveImage(bitmap)+"/"+bitmap.toString()+".jpg";
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Turns the button active only when the name, the saved image and the video are
                    // all present.
                    setCallButtonColor(tempName.isEmpty()||imageUri==null||urlAvatar==null||urlVideo==null?false:true );
                }
                break;
            case RESULT_LOAD_VIDEO:
                if (resultCode == RESULT_OK) {
                    txtErrVideo.setError(null);
                    // The chosen video is copied into internal storage under "Video", and urlVideo
                    // keeps the copy's path, not the picker URI.
                    urlVideo= ImageUtil.copyFileToInternalStorage(data.getData(),"Video");
                    // urlVideo was just set, so only the name and the avatar decide the button
                    // color here.
                    setCallButtonColor(tempName.isEmpty()||urlAvatar==null?false:true);
                    // The preview plays from the picker URI directly rather than from the internal
                    // copy.
                    viPrieww.setVideoURI(data.getData());
                    viPrieww.start();
                    // Play briefly, then pause to show a preview frame
                    new Handler().postDelayed(()->{
                        viPrieww.pause();
                    },200);

                }
        }
    }

}
