/*
 * Two flags decide what load() fetches and what each row shows: record, read once from the intent,
 * and audience, read from UserHelper. Each action (give, share, claim by tap, claim by code) shows
 * a progress dialog and calls a presenter; its success callback stops the dialog and reloads, and
 * its failure callback stops the dialog and toasts the message. The transfer-record callbacks
 * forward to the card-list ones, so both sources fill the same adapter. onShareVoucherSuccess
 * reads the card and code that share() stored last.
 */
package com.brivomex.imaster.exhibit.mine.voucher.view.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.SharePopWindow;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.card.contract.AddCardCodeView;
import com.brivomex.imaster.exhibit.card.contract.AddCardOutAppView;
import com.brivomex.imaster.exhibit.card.contract.ShareVoucherView;
import com.brivomex.imaster.exhibit.card.contract.TransferRecordView;
import com.brivomex.imaster.exhibit.card.contract.VoucherListView;
import com.brivomex.imaster.exhibit.card.presenter.AddCardCodePresenterImpl;
import com.brivomex.imaster.exhibit.card.presenter.AddCardOutAppPresenterImpl;
import com.brivomex.imaster.exhibit.card.presenter.ShareVoucherPresenterImpl;
import com.brivomex.imaster.exhibit.card.presenter.TransferRecordPresenterImpl;
import com.brivomex.imaster.exhibit.card.presenter.VoucherPresenterImpl;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.model.response.CardListResponse;
import com.brivomex.imaster.exhibit.utils.LinkUtils;
import com.brivomex.imaster.exhibit.utils.ShareDialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡券: a visitor's cards, or an exhibitor's cards to give away. An exhibitor gives a card that is
 * still unshared to a phone number, or shares it by a link with a new share code (the share sheet
 * sends the link); the list then shows to whom (or to which code) it went. A visitor also sees how
 * many cards given to the phone wait to be claimed and claims them (tap), or claims a card shared
 * outside the app by its share code. An exhibitor opens the transfer record: this screen with
 * EXTRA_RECORD, listing the cards it gave away.
 */
public class VoucherListActivity extends EFBaseActivity implements VoucherListView, AddCardCodeView,
        AddCardOutAppView, TransferRecordView, ShareVoucherView {

    /**
     * State value of a card already given away; rows compare getState() to it.
     */
    static final String STATE_SHARED = "SHARED";
    /**
     * Boolean extra; true opens this screen as the transfer record.
     */
    static final String EXTRA_RECORD = "record";

    private SwipeRefreshLayout refreshLayout;
    private TextView unclaimedText;
    private TextView emptyText;
    private CardAdapter adapter;
    private VoucherPresenterImpl presenter;
    /**
     * True for a visitor; read once in onCreate and fixed for the screen's life.
     */
    private boolean audience;
    private boolean record;
    /**
     * The list from onVoucherListSuccess, sent unchanged when the unclaimed row is tapped; it is
     * empty until that callback arrives.
     */
    private List<String> unclaimed = new ArrayList<>();
    /**
     * Card and code of the last share() call, read when its success callback arrives.
     */
    private CardListResponse.CardData sharing;
    private String shareCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_list);
        record = getIntent().getBooleanExtra(EXTRA_RECORD, false);
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(record ? R.string.voucher_record : R.string.voucher_title), true)
                .setNavigationOnClickListener(v -> finish());
        audience = UserHelper.getInstance().isAudience();
        refreshLayout = findViewById(R.id.srl_voucher);
        unclaimedText = findViewById(R.id.tv_voucher_unclaimed);
        emptyText = findViewById(R.id.tv_voucher_empty);
        // Tapping the unclaimed row claims every waiting card at once with the user's own phone.
        unclaimedText.setOnClickListener(v -> {
            startProgressDialog("");
            new AddCardCodePresenterImpl(this).addCardByCode(myPhone(), unclaimed);
        });
        TextView action = findViewById(R.id.tv_voucher_action);
        // Hidden in record mode, so the record screen offers no further action.
        action.setVisibility(record ? android.view.View.GONE : android.view.View.VISIBLE);
        action.setTextColor(ThemeUtils.getThemeColor());
        // A visitor's button claims a card by share code; an exhibitor's button opens the transfer
        // record.
        action.setText(audience ? R.string.voucher_code : R.string.voucher_record);
        action.setOnClickListener(v -> {
            if (audience) {
                askCode();
            } else {
                startActivity(new android.content.Intent(this, VoucherListActivity.class).putExtra(EXTRA_RECORD, true));
            }
        });
        refreshLayout.setColorSchemeColors(ThemeUtils.getThemeColor());
        // Pull to refresh runs the same load as onCreate.
        refreshLayout.setOnRefreshListener(this::load);

        RecyclerView recyclerView = findViewById(R.id.rv_voucher);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CardAdapter(new ArrayList<>());
        // The give and share buttons are visible only on an exhibitor's unshared cards (see
        // convert), so these clicks come only from such rows.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.tv_voucher_give) {
                askPhone(adapter.getData().get(position));
            } else if (view.getId() == R.id.tv_voucher_share) {
                share(adapter.getData().get(position));
            }
        });
        recyclerView.setAdapter(adapter);

        presenter = new VoucherPresenterImpl(this);
        load();
    }

    /**
     * Record mode fetches only the transfer records; otherwise the card list is fetched, plus the
     * waiting cards for a visitor. Only the card-list callbacks stop the refresh spinner.
     */
    private void load() {
        refreshLayout.setRefreshing(true);
        if (record) {
            new TransferRecordPresenterImpl(this).getTransferRecords();
            return;
        }
        presenter.getCardList();
        if (audience) {
            presenter.getVoucherList();
        }
    }

    private void askPhone(CardListResponse.CardData card) {
        EditText phoneEdit = new EditText(this);
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEdit.setHint(R.string.voucher_give_hint);
        new AlertDialog.Builder(this)
                .setTitle(R.string.voucher_give)
                .setView(phoneEdit)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String phone = phoneEdit.getText().toString().trim();
                    // An empty number toasts the hint; the dialog still closes, so the user must
                    // start over.
                    if (TextUtils.isEmpty(phone)) {
                        showToast(getString(R.string.voucher_give_hint));
                        return;
                    }
                    startProgressDialog("");
                    presenter.shareVoucherToPhone(card.getId(), card.getExhibitorId(), "", phone, 1, 1, "phone");
                })
                .show();
    }

    /** A new share code goes with the card (as its tag) and in the link that is shared. */
    private void share(CardListResponse.CardData card) {
        sharing = card;
        // An eight-digit, zero-padded code from 00000000 to 99999999, for example 4213 becomes
        // "00004213"; Locale.ROOT keeps the digits ASCII.
        shareCode = String.format(java.util.Locale.ROOT, "%08d", new java.util.Random().nextInt(100000000));
        startProgressDialog("");
        new ShareVoucherPresenterImpl(this).shareVoucher(card.getId(), card.getExhibitorId(), shareCode, shareCode);
    }

    @Override
    public void onShareVoucherSuccess() {
        stopProgressDialog();
        // For code "00004213" the link ends in "?shareCode=00004213".
        String url = API.SHARE_VOUVHER_URL + "?shareCode=" + shareCode;
        SharePopWindow popWindow = new SharePopWindow(this, 1);
        popWindow.show(refreshLayout);
        popWindow.setOnItemClickListener((v, type) -> {
            // WeChat and Moments get the card name, the description with the code, and the link;
            // copy puts the link on the clipboard; any other type does nothing here.
            if (type == SharePopWindow.TYPE_WECHAT || type == SharePopWindow.TYPE_MOMENTS) {
                ShareDialogUtils.share(this, null, type, sharing.getCardName(), getString(R.string.voucher_share_desc, shareCode), url, 5, sharing.getId());
            } else if (type == SharePopWindow.TYPE_COPY) {
                LinkUtils.copyLink(this, url);
            }
        });
        // The list reloads straight away so the row shows the code the card went to.
        load();
    }

    private String myPhone() {
        // Returns "" when no user is logged in, and the claim calls then send an empty phone.
        return UserHelper.getInstance().getUserInfo() == null ? "" : UserHelper.getInstance().getUserInfo().getMobile();
    }

    private void askCode() {
        EditText codeEdit = new EditText(this);
        codeEdit.setHint(R.string.voucher_code_hint);
        new AlertDialog.Builder(this)
                .setTitle(R.string.voucher_code)
                .setView(codeEdit)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String code = codeEdit.getText().toString().trim();
                    // An empty code toasts the hint and, as with the phone dialog, the dialog
                    // closes anyway.
                    if (TextUtils.isEmpty(code)) {
                        showToast(getString(R.string.voucher_code_hint));
                        return;
                    }
                    startProgressDialog("");
                    new AddCardOutAppPresenterImpl(this).addCardOutApp(myPhone(), code);
                })
                .show();
    }

    @Override
    public void receiveCouponSuccess() {
        // Claiming by code reports through these callbacks and shares the claim handling below.
        onAddCardSuccess();
    }

    @Override
    public void receiveCouponFailed(String msg) {
        onAddCardFailed(msg);
    }

    @Override
    public void onAddCardSuccess() {
        stopProgressDialog();
        showToast(getString(R.string.voucher_claimed));
        // The unclaimed row is hidden; the reload shows it again only if the list of waiting cards
        // is fetched again.
        unclaimedText.setVisibility(android.view.View.GONE);
        load();
    }

    @Override
    public void onAddCardFailed(String msg) {
        stopProgressDialog();
        showToast(msg);
    }

    @Override
    public void onTransferRecordsSuccess(CardListResponse response) {
        // Transfer records arrive as a CardListResponse and are shown exactly like the card list.
        onCardListSuccess(response);
    }

    @Override
    public void onTransferRecordsFailed(String msg) {
        onCardListFailed(msg);
    }

    @Override
    public void onCardListSuccess(CardListResponse response) {
        refreshLayout.setRefreshing(false);
        // A null response or a null list becomes an empty list, so the empty text shows instead of
        // an error.
        List<CardListResponse.CardData> cards = response == null || response.getList() == null
                ? new ArrayList<>() : response.getList();
        adapter.setNewData(cards);
        emptyText.setVisibility(cards.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void onCardListFailed(String msg) {
        refreshLayout.setRefreshing(false);
        showToast(msg);
    }

    @Override
    public void onVoucherListSuccess(List<String> list) {
        unclaimed = list;
        // The row is shown whenever the call succeeds, with the list's size formatted into the
        // text.
        unclaimedText.setText(getString(R.string.voucher_unclaimed, list.size()));
        unclaimedText.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void onVoucherListFailed(String msg) {
        // On failure the row is just hidden; no toast is shown.
        unclaimedText.setVisibility(android.view.View.GONE);
    }

    @Override
    public void onShareVoucherSuccess(String result, int giftCardNum, String cardId, String tag) {
        stopProgressDialog();
        // The result string from the call is formatted into the toast.
        showToast(getString(R.string.voucher_given, result));
        load();
    }

    @Override
    public void onShareVoucherFailed(String msg) {
        stopProgressDialog();
        showToast(msg);
    }

    /**
     * Not static, so rows can read audience and the activity's getString.
     */
    private class CardAdapter extends BaseQuickAdapter<CardListResponse.CardData, BaseViewHolder> {

        CardAdapter(List<CardListResponse.CardData> data) {
            super(R.layout.item_voucher, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CardListResponse.CardData item) {
            helper.setText(R.id.tv_voucher_name, item.getCardName());
            // A null state counts as unshared, since equals is called on the constant.
            boolean shared = STATE_SHARED.equals(item.getState());
            String state;
            // Visitors see no state text at all.
            if (audience) {
                state = "";
            } else if (shared) {
                state = getString(R.string.voucher_given_to,
                        !TextUtils.isEmpty(item.getTargetPhone()) ? item.getTargetPhone() : item.getShareCode());
            } else {
                state = getString(R.string.voucher_state_unshared);
            }
            helper.setText(R.id.tv_voucher_state, state);
            TextView give = helper.getView(R.id.tv_voucher_give);
            // Give is shown only to an exhibitor and only on unshared cards.
            give.setVisibility(!audience && !shared ? android.view.View.VISIBLE : android.view.View.GONE);
            give.setTextColor(ThemeUtils.getThemeColor());
            // Registers the child click that setOnItemChildClickListener receives; it is
            // registered even when the button is hidden.
            helper.addOnClickListener(R.id.tv_voucher_give);
            TextView share = helper.getView(R.id.tv_voucher_share);
            // Share always has the same visibility as give.
            share.setVisibility(give.getVisibility());
            share.setTextColor(ThemeUtils.getThemeColor());
            helper.addOnClickListener(R.id.tv_voucher_share);
        }
    }
}
