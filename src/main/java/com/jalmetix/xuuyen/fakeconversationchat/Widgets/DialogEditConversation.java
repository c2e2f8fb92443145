package com.jalmetix.xuuyen.fakeconversationchat.Widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Conversation;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.ui.CreateNewFriend.CreateFriendActivity;
import com.jalmetix.xuuyen.fakeconversationchat.ui.CreateNewGroup.CreateNewGroup;
import com.jalmetix.xuuyen.fakeconversationchat.ui.ListConversation.iChat;
import com.jalmetix.xuuyen.fakeconversationchat.utils.Constant;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;
import com.jalmetix.xuuyen.fakeconversationchat.utils.SqlManage;

/**
 * Bottom sheet of actions for one conversation. Each toggle changes the conversation object,
 * refreshes its row in the list through the listener, dismisses the sheet and then writes the
 * change to the database.
 */
public class DialogEditConversation extends BottomSheetDialogFragment {
    //Khởi tạo các hiến cần sử dụng
    LinearLayout lnOnlineStatus, lnMute, lnMarkRead, lnBlock, lnEdit, lnDelete;

    boolean isGroup ; // Xem cuộc trò truyện đã tạo là nhóm hay là cá nhân
    private boolean darkTheme; // Dùng để kiểm tra theme đâng sử dụng hiện tại
    //Các TextView hiển thị nội dung
    TextView txtOnlineStatus, txtMute, txtMarkRead, txtBlock, txtEdit, txtDelete;
    //Imageview
    ImageView imgMute,  imgMarkRead , imgBlock , imgEdit , imgDelete;
    CardView carActive;
    ConstraintLayout conParrent;
    Conversation conversation; // Dùng để truyền cuộc trò truyện để thực hiện các chức năng
    Context mContext;//Context hiện tại
    iChat lisenner; // Lắng nghe các cập nhật để thông báo cập nhật đến màn hình chính
    int positionInlist;

    /*
    Trong hàm khởi tạo có Context là ngữ cảnh hiện tại,
    conversaion là đối tượng trò chuyện,
    listener là đối tượng chọ biết thông tin của cuộc trò chuyện đã được cập nhật,
    positionInlist là vị trí trong danh sách để thên xóa sửa ở list fragment
    isgroup dùng để thêm ửa hoặc nhóm
     */
    public DialogEditConversation(Conversation conversation, Context context, iChat listener, int positionInlist , boolean isgroup) {
        this.conversation = conversation;
        this.mContext = context;
        this.lisenner = listener;
        this.positionInlist = positionInlist;
        this.isGroup = isgroup;
    }

    // Used by the system to recreate the sheet, e.g. after a rotation; onCreate then closes it.
    public DialogEditConversation() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated sheet has no conversation to show, so it closes itself.
        if (conversation == null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {

        View contentView = View.inflate(getContext(), R.layout.dialod_edit_conversation, null);
        dialog.setContentView(contentView);
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialod_edit_conversation, container, false);
        Mapping(view);//ánh xạ view

        //Set theme giao diện theo chế độ sử dụng đang cài đặt hiện tại
        darkTheme = PrefManager.getInstance().get("DarkMode",Integer.class) == 1;//Kiêm tra
        if (darkTheme){
            setDarkTheme();
        }else {
            seLightTheme();
        }
        // The labels depend on the conversation's current state, so they are set before any click
        // can change it.
        setDetail();//Cài đặt thiết lập hiễn thị
        setEvent();
        return view;
    }

    private void seLightTheme() {
        conParrent.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
        carActive.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.black));
        imgMute.setColorFilter(ContextCompat.getColor(mContext,R.color.black));
        imgBlock.setColorFilter(ContextCompat.getColor(mContext,R.color.black));
        imgEdit.setColorFilter(ContextCompat.getColor(mContext,R.color.black));
        imgDelete.setColorFilter(ContextCompat.getColor(mContext,R.color.black));
        imgMarkRead.setColorFilter(ContextCompat.getColor(mContext,R.color.black));
        txtOnlineStatus.setTextColor(ContextCompat.getColor(mContext,R.color.black));
        txtMute.setTextColor(ContextCompat.getColor(mContext,R.color.black));
        txtMarkRead.setTextColor(ContextCompat.getColor(mContext,R.color.black));
        txtBlock.setTextColor(ContextCompat.getColor(mContext,R.color.black));
        txtEdit.setTextColor(ContextCompat.getColor(mContext,R.color.black));
        txtDelete.setTextColor(ContextCompat.getColor(mContext,R.color.black));

    }

    private void setDarkTheme() {
        conParrent.setBackgroundColor(ContextCompat.getColor(mContext,R.color.call_option));
        carActive.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
        imgMute.setColorFilter(ContextCompat.getColor(mContext,R.color.white));
        imgBlock.setColorFilter(ContextCompat.getColor(mContext,R.color.white));
        imgEdit.setColorFilter(ContextCompat.getColor(mContext,R.color.white));
        imgDelete.setColorFilter(ContextCompat.getColor(mContext,R.color.white));
        imgMarkRead.setColorFilter(ContextCompat.getColor(mContext,R.color.white));
        txtOnlineStatus.setTextColor(ContextCompat.getColor(mContext,R.color.CallNowColor));
        txtMute.setTextColor(ContextCompat.getColor(mContext,R.color.CallNowColor));
        txtMarkRead.setTextColor(ContextCompat.getColor(mContext,R.color.CallNowColor));
        txtBlock.setTextColor(ContextCompat.getColor(mContext,R.color.CallNowColor));
        txtEdit.setTextColor(ContextCompat.getColor(mContext,R.color.CallNowColor));
        txtDelete.setTextColor(ContextCompat.getColor(mContext,R.color.CallNowColor));

    }

    private void setEvent() {
        lnOnlineStatus.setOnClickListener(v -> {
            // The list row is refreshed before the database write; if the update fails, the list
            // still shows the new state.
            conversation.setActive(!conversation.isActive());
            lisenner.refeshListInPosition(positionInlist, conversation);
            dismiss();
            new SqlManage().update(conversation);
        });
        lnMute.setOnClickListener(v -> {
            conversation.setMute(!conversation.isMute());
            lisenner.refeshListInPosition(positionInlist, conversation);
            dismiss();
            new SqlManage().update(conversation);
        });
        lnMarkRead.setOnClickListener(v -> {
            // Seen-type cycle: 3 becomes 4, 1 and 2 become 0, and any other value, including 0 and
            // 4, becomes 3. For example 0 → 3 → 4 → 3.
            switch (conversation.getSeenType()){
                default :
                    conversation.setSeenType(Constant.NOT_SEEN);
                    break;
                case Constant.NOT_SEEN :
                    conversation.setSeenType(4);
                    break;
                case Constant.SENT :
                case Constant.DELIVERED :
                    conversation.setSeenType(Constant.SEEN);
                    break;
            }
            lisenner.refeshListInPosition(positionInlist, conversation);
            dismiss();
            new SqlManage().update(conversation);
        });
        lnBlock.setOnClickListener(v -> {
            conversation.setBlock(!conversation.isBlock());
            lisenner.refeshListInPosition(positionInlist, conversation);
            dismiss();
            new SqlManage().update(conversation);
        });
        lnEdit.setOnClickListener(v -> {
            Intent intent;
            // The chosen screen receives the conversation as JSON, and "activity" = "ListChats"
            // tells it where it was opened from. It opens the list again when it closes, so this
            // list finishes, as it does when it opens the screens for a new conversation.
            if (isGroup){
                intent = new Intent(mContext, CreateNewGroup.class);
            }else {
                intent = new Intent(mContext, CreateFriendActivity.class);
            }
            // dismiss runs before startActivity; the fragment's startActivity depends on the
            // fragment still being attached to its host.
            dismiss();
            intent.putExtra("conversation", new Gson().toJson(conversation));
            intent.putExtra("activity","ListChats");
            startActivity(intent);
            requireActivity().finish();
        });
        lnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The row is removed from the list by position first, and the database row is then
                // deleted by id.
                lisenner.deleteInposition(positionInlist);
                dismiss();
                new SqlManage().Delete(conversation.getId()); // Xóa data base
            }
        });

    }

    /*
    Hiển thị nội dung các tùy chọn theo trạng thái hiện tại của cuộc trò chuyện
     */
    private void setDetail() {

        if (conversation.isActive()){
            txtOnlineStatus.setText(mContext.getResources().getString(R.string.TurnoffActiveStatus));
        }else {
            txtOnlineStatus.setText(mContext.getResources().getString(R.string.TurnOnActiveStatus));
        }
        if (conversation.isMute()) {
            txtMute.setText(mContext.getResources().getString(R.string.UnMuteNotifice));
            imgMute.setImageResource(R.drawable.ic_baseline_notifications_24_black);
        }
        else {
            txtMute.setText(mContext.getResources().getString(R.string.MuteNotifice));
            imgMute.setImageResource(R.drawable.ic_baseline_notifications_off_24_black);
        }
        // Only seen type 3 shows "mark as read"; every other value shows "mark as unread", which
        // matches the click cycle that sends 3 to 4 and other values to 3.
        if (conversation.getSeenType()== Constant.NOT_SEEN){
            txtMarkRead.setText(mContext.getResources().getString(R.string.MarkAsRead));
            imgMarkRead.setImageResource(R.drawable.ic_baseline_mark_email_read_24);
        }
        else {
            txtMarkRead.setText(mContext.getResources().getString(R.string.MarkAsUnRead));
            imgMarkRead.setImageResource(R.drawable.ic_baseline_mark_email_unread_24);
        }
        if (conversation.isBlock()) {txtBlock.setText(mContext.getResources().getString(R.string.Unblock));}
        else {txtBlock.setText(mContext.getResources().getString(R.string.Block));}

    }


    /*
    Ánh xạ view
     */
    private void Mapping(View view) {
        lnOnlineStatus = view.findViewById(R.id.ln_online_status);
        lnMute = view.findViewById(R.id.ln_mute);
        lnMarkRead = view.findViewById(R.id.ln_mark_read);
        lnBlock = view.findViewById(R.id.ln_block);
        lnEdit = view.findViewById(R.id.ln_edit);
        lnDelete = view.findViewById(R.id.ln_delete);
        txtOnlineStatus = view.findViewById(R.id.txt_online_status);
        txtMute = view.findViewById(R.id.tvMute);
        txtMarkRead = view.findViewById(R.id.txt_mark_read);
        txtBlock = view.findViewById(R.id.tvBlock);
        txtEdit = view.findViewById(R.id.txt_edit);
        txtDelete = view.findViewById(R.id.txt_delete);
        imgMute = view.findViewById(R.id.img_mute);
        imgMarkRead = view.findViewById(R.id.img_mark_read);
        imgBlock = view.findViewById(R.id.img_block);
        imgEdit = view.findViewById(R.id.ivEdit);
        imgDelete= view.findViewById(R.id.ivDelete);
        carActive = view.findViewById(R.id.carActive);
        conParrent = view.findViewById(R.id.consParent);
    }
}
