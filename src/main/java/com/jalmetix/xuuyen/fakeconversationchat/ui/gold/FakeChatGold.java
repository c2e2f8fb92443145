/*
 * Sells and restores a one-time in-app product, "fc_gold", through the Play Billing library, and
 * switches the screen between a buy card and an "already using" label. The unlock flag is an
 * integer kept through PrefManager under FAKE_CHAT_GOLD. onStart reads that flag to pick the view,
 * and the billing callbacks write 1 to it. onCreate builds the BillingClient and connects. Once
 * setup succeeds, purchase history is checked to restore an earlier purchase, and product details
 * are fetched so the continue button can start the purchase flow. New purchases arrive at the
 * client listener and are acknowledged before the flag is set.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.gold;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;

import java.util.ArrayList;
import java.util.List;

public class FakeChatGold extends AppCompatActivity {

    public static final String FAKE_CHAT_GOLD = "FakeGold";
    private static final String TAG = "ggg";
    LinearLayout lnClose;
    LinearLayout lnContinue;
    BillingClient billingClient;
    CardView carContinue;
    TextView txtUsing;
    private boolean isGold;

    @Override
    protected void onStart() {
        super.onStart();
        // A stored value of exactly 1 means gold is unlocked, and any other integer shows the buy
        // card; this runs after onCreate, so the views are already mapped.
        int gold = new PrefManager().get(FAKE_CHAT_GOLD, Integer.class);
        isGold = (gold==1);
        if(isGold){
            goldView();
        }else{
            normalView();
        }
    }

    private void normalView() {
        carContinue.setVisibility(View.VISIBLE);
        txtUsing.setVisibility(View.INVISIBLE);
    }

    private void goldView() {
        carContinue.setVisibility(View.INVISIBLE);
        txtUsing.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_chat_gold);
        setStatusBar();
        Mapping();
        setEvent();

        // The listener receives results from launchBillingFlow. Cancelled or failed purchases and
        // null lists are ignored, and only purchases with an OK response go on to verifyPayment.
        billingClient = BillingClient.newBuilder(getApplicationContext())
                .setListener((billingResult, list) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                        for (Purchase purchase : list) {
                            verifyPayment(purchase);
                        }
                    }
                })
                .enablePendingPurchases()
                .build();

        connectGooglePlayBilling();

    }

    /**
     * Gold is unlocked here only for a purchase in the PURCHASED state that is not yet
     * acknowledged, and only after the acknowledgement returns OK. Pending purchases do nothing,
     * and purchases that are already acknowledged are left to handlePurchse to restore.
     */
    private void verifyPayment(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams params =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(params, billingResult -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        new PrefManager().put(FAKE_CHAT_GOLD, 1);
                        goldView();
                    }
                });
            }
        }
    }

    /**
     * Both queries run only after setup reports OK; if setup fails, the view stays as onStart
     * chose it.
     */
    void connectGooglePlayBilling() {


        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    handlePurchse();
                    getProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Restores gold from purchase history by looking only at the first record, whose product list
     * must print exactly as one of the two strings. For example, a record for the single product
     * fc_gold prints as "[fc_gold]" and matches, while a record for a different product in first
     * place does not.
     */
    private void handlePurchse() {
        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP,
                new PurchaseHistoryResponseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                                list != null && !list.isEmpty() && (list.get(0).getProducts().toString().equals("[fc_gold]") || list.get(0).getProducts().toString().equals("fc_gold"))){
                            new PrefManager().put(FAKE_CHAT_GOLD, 1);
                            goldView();
                        }
                    }
                });
    }

    /**
     * Fetches details for the single product id "fc_gold". The continue button has no click
     * listener until this callback binds it to those details, so tapping it earlier does nothing.
     */
    private void getProducts() {
        List<String> skuList = new ArrayList<>();
        skuList.add("fc_gold");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                    Log.d(TAG, "" + list);
                    for (SkuDetails skuDetails : list) {
                        if (skuDetails.getSku().equals("fc_gold")) {
                            carContinue.setVisibility(View.VISIBLE);
                            txtUsing.setVisibility(View.INVISIBLE);
                            lnContinue.setOnClickListener(view -> launchPurchaseFlow(skuDetails));
                        } else {
                            carContinue.setVisibility(View.INVISIBLE);
                            txtUsing.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the Play purchase screen, and its outcome is delivered to the listener set in
     * onCreate.
     */
    private void launchPurchaseFlow(SkuDetails skuDetails) {
        BillingFlowParams billingFlowParams = BillingFlowParams
                .newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        billingClient.launchBillingFlow(this, billingFlowParams);
    }

    private void setEvent() {
        lnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Must run before onStart calls goldView or normalView, because those methods use the fields
     * set here.
     */
    private void Mapping() {
        lnClose = (LinearLayout) findViewById(R.id.lnBack);
        lnContinue = (LinearLayout) findViewById(R.id.ln_continue);
        carContinue = (CardView) findViewById(R.id.car_continue);
        txtUsing = (TextView) findViewById(R.id.txt_using_gold);
    }

    private void setStatusBar() {
        // Lets the window draw under the system bars.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
}
