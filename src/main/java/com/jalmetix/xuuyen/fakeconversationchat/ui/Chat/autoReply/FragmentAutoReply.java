/*
 * Lets the user build a list of auto-reply messages, set two three-way options and a typing
 * toggle, and then hands all of it to the caller through AutoRepplyInterface when they leave. Data
 * comes only through the five-argument constructor. onCreateView inflates the layout, maps the
 * views, applies the theme from PrefManager, builds the adapter and wires the clicks, in that
 * order, because each step uses the views and flags set before it. The caller's list is shared
 * with MessageAutoAdapter and changed in place on add, delete and sender edit. The adapter reports
 * deletes and sender edits back through the AutoMessDelete methods, which update the list and
 * notify the adapter.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.autoReply;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.AutoMessDelete;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.AutoRepplyInterface;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Member;
import com.jalmetix.xuuyen.fakeconversationchat.Models.SimpleMessage;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;

import java.util.List;

public class FragmentAutoReply extends Fragment implements AutoMessDelete {

    ImageView imgBack;
    TextView txtMessList, txtRepAfter, txtNumRep;
    RadioGroup rdgApter, rdgNumMess;
    RadioButton rdAfFirst, rdAfSecond, rdAfThree, rdNumFirst, rdNumSecond, rdNumThree;
    /**
     * The two options are 1, 2 or 3, taken from the radio buttons, and tyPing is 1 or 0. These
     * defaults are overwritten when the back control is clicked.
     */
    private int posAfter = 1, posMess = 1, tyPing = 1;
    RecyclerView reMess;
    LinearLayoutManager layoutManager;
    MessageAutoAdapter messageAutoAdapter;
    EditText edtMess;
    CardView carEdt;
    LinearLayout lnBack, lnAdd;
    ConstraintLayout conParrent;

    /**
     * This is the same list object the caller passed in and the adapter displays, so a change here
     * is seen by both.
     */
    List<SimpleMessage> listAutoMessage;

    LabeledSwitch switchTyping;
    boolean isGroup;
    List<Member> memberList;

    private boolean darkTheme;
    AutoRepplyInterface repplyInterface;
    Context context;

    /**
     * Leaves the list, members, callback and context null, so onCreateView removes the fragment on
     * this path (also when the system recreates it).
     */
    public FragmentAutoReply() {
        // Required empty public constructor
    }

    /**
     * Stores references only. In group mode memberList must hold at least one member, because
     * addMessage reads element 0. The context is used for colors and for the adapter.
     */
    public FragmentAutoReply(List<SimpleMessage> listAutoMessage, boolean isGroup, List<Member> memberList, AutoRepplyInterface autoRepplyInterface, Context context) {
        this.listAutoMessage = listAutoMessage;
        this.isGroup = isGroup;
        this.memberList = memberList;
        this.repplyInterface = autoRepplyInterface;
        this.context = context;
    }


    /**
     * Returns a fragment with no data, which onCreateView removes right away.
     */
    public static FragmentAutoReply newInstance() {
        return new FragmentAutoReply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Recreated by the system or built by newInstance, it has no list or callback to show.
        if (repplyInterface == null) {
            // Commits the removal of this fragment and returns no view, so nothing is drawn.
            getParentFragmentManager().beginTransaction().remove(this).commit();
            return null;
        }
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_auto_repply, container, false);
        Mapping(view);

        // Only a stored value of 1 selects the dark theme; any other value selects the light one.
        darkTheme = PrefManager.getInstance().get("DarkMode", Integer.class) == 1;
        if (darkTheme) setDarkTheme();
        else seLightTheme();
        // Runs after the theme is chosen, so darkTheme is already set when it is passed to the
        // adapter.
        initAdapter();
        setEvent();

        return view;
    }

    private void setEvent() {
        lnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addMessage();
            }
        });

        lnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the third button first, then the second, and treats anything else,
                // including no button checked, as 1. For example, a checked rd_second gives
                // posAfter 2.
                if (rdAfThree.isChecked())
                    posAfter = 3;
                else if (rdAfSecond.isChecked())
                    posAfter = 2;
                else
                    posAfter = 1;

                if (rdNumThree.isChecked())
                    posMess = 3;
                else if (rdNumSecond.isChecked())
                    posMess = 2;
                else posMess = 1;

                // The switch with id switch_dark drives this flag: on gives 1 and off gives 0.
                tyPing = switchTyping.isOn() ? 1 : 0;

                // Passes the same list object, with every add, delete and edit already applied,
                // before the fragment leaves through onBackPressed.
                repplyInterface.startAutoRep(listAutoMessage, posAfter, posMess, tyPing);
                requireActivity().onBackPressed();
            }
        });
    }

    private void addMessage() {
        // Empty text adds nothing, but focus still returns to the field. In group mode the new
        // message is attributed to the first member's name; otherwise it is attributed to the
        // fixed string friend.
        String text = edtMess.getText().toString();
        if (!text.isEmpty()) {
            listAutoMessage.add(new SimpleMessage(text, isGroup ? memberList.get(0).getName() : "friend"));
            // Rebinds every row, so the position captured in each row's listeners is refreshed
            // after the list grows.
            messageAutoAdapter.notifyDataSetChanged();
            edtMess.setText("");
        }
        edtMess.requestFocus();
    }

    private void initAdapter() {
        messageAutoAdapter = new MessageAutoAdapter(listAutoMessage, memberList, context, isGroup, darkTheme, this);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        reMess.setLayoutManager(layoutManager);
        reMess.setAdapter(messageAutoAdapter);
        // Checks the first button of each group, so the back click reads 1 and 1 unless the user
        // changes them.
        rdAfFirst.setChecked(true);
        rdNumFirst.setChecked(true);
    }

    private void seLightTheme() {
        conParrent.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        imgBack.setColorFilter(ContextCompat.getColor(context, R.color.black));
        txtMessList.setTextColor(ContextCompat.getColor(context, R.color.black));
        carEdt.setCardBackgroundColor(ContextCompat.getColor(context, R.color.graymain));
        edtMess.setTextColor(ContextCompat.getColor(context, R.color.black));
    }

    private void setDarkTheme() {
        conParrent.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
        imgBack.setColorFilter(ContextCompat.getColor(context, R.color.white));
        txtMessList.setTextColor(ContextCompat.getColor(context, R.color.white));
        carEdt.setCardBackgroundColor(ContextCompat.getColor(context, R.color.graymain_dark));
        edtMess.setTextColor(ContextCompat.getColor(context, R.color.white));
    }

    private void Mapping(View view) {
        lnBack = view.findViewById(R.id.lnBack);
        lnAdd = view.findViewById(R.id.ln_add);
        imgBack = view.findViewById(R.id.ivBack);
        txtMessList = view.findViewById(R.id.txtMessageList);
        txtRepAfter = view.findViewById(R.id.txt_call_type);
        txtNumRep = view.findViewById(R.id.txt_num_mess);
        reMess = view.findViewById(R.id.re_auto);
        rdgApter = view.findViewById(R.id.rdg_call_option);
        rdgNumMess = view.findViewById(R.id.rdg_num_mess);
        rdAfFirst = view.findViewById(R.id.rd_first);
        rdAfSecond = view.findViewById(R.id.rd_second);
        rdAfThree = view.findViewById(R.id.rd_three);
        rdNumFirst = view.findViewById(R.id.rd_first_mess);
        rdNumSecond = view.findViewById(R.id.rd_second_mess);
        rdNumThree = view.findViewById(R.id.rd_three_mess);
        edtMess = view.findViewById(R.id.edtEnterMessage);
        conParrent = view.findViewById(R.id.consParent);
        carEdt = view.findViewById(R.id.carEnterMess);
        // The typing toggle is the view with id switch_dark.
        switchTyping = view.findViewById(R.id.switch_dark);
    }

    @Override
    public void delete(int position) {
        // Removes the item by index and then rebinds all rows, so that listeners in later rows
        // pick up their shifted positions. An index outside the list throws.
        listAutoMessage.remove(position);
        messageAutoAdapter.notifyDataSetChanged();
    }

    @Override
    public void edit(int position, String name) {
        // Sets the sender on the stored message object. set puts the same object back at its
        // index, and notifyItemChanged rebinds only that row, so its spinner shows the new name.
        SimpleMessage message = listAutoMessage.get(position);
        message.setBy(name);
        listAutoMessage.set(position, message);
        messageAutoAdapter.notifyItemChanged(position);
    }
}
