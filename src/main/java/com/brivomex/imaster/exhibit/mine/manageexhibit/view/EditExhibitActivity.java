/*
 * Edits one exhibit and sends it to the server as a single JSON string. Each picked image is
 * compressed and uploaded on its own, and the returned URL is added to the picture view; the
 * uploading counter blocks saving while any upload is still running. When editing, the form is
 * first filled from the list row's name and logo, then again from the detail response. Labels come
 * back from the filter page as parallel comma-separated id and name strings. A successful save
 * broadcasts the update action and closes the page.
 */
package com.brivomex.imaster.exhibit.mine.manageexhibit.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.model.request.AddProductRequest;
import com.brivomex.imaster.exhibit.model.response.ExbitionRecommendQuestionList;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.exhibit.model.response.ProductDetailResponse;
import com.brivomex.imaster.exhibit.presenter.product.ProductAddView;
import com.brivomex.imaster.exhibit.presenter.product.ProductDetailView;
import com.brivomex.imaster.exhibit.presenter.product.impl.ProductAddPresenter;
import com.brivomex.imaster.exhibit.presenter.product.impl.ProductDetailPresenter;
import com.brivomex.imaster.exhibit.utils.ImagePickUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.widget.configview.AddPictureView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加 / 编辑展品: name (Chinese / English), introduction, pictures (uploaded one by one as they are
 * picked) and the product's labels (chosen on the label filter page). Without "PRODUCT_BEAN" a
 * new exhibit is added; with it the exhibit's detail is loaded and saved under its id. After a
 * save the exhibit list is told to reload ("com.product.add.update").
 */
public class EditExhibitActivity extends EFBaseActivity implements ProductAddView, ProductDetailView {

    public static final String EXTRA_PRODUCT = "PRODUCT_BEAN";
    public static final String ACTION_PRODUCT_UPDATE = "com.product.add.update";
    static final int REQUEST_PICK_IMAGE = 161;
    static final int REQUEST_LABELS = 162;
    static final int MAX_PICTURES = 6;

    private EditText nameEdit;
    private EditText enNameEdit;
    private EditText introEdit;
    private TextView labelText;
    private AddPictureView pictureView;

    private ProductAddPresenter addPresenter;
    private ProductDetailPresenter detailPresenter;

    /** Id of the exhibit edited; null when adding. */
    private String productId;
    /**
     * Comma-separated label ids, "" when there are none; save() splits it into the JSON "labels"
     * array.
     */
    private String labelIds = "";
    /**
     * Number of compressed images whose upload has not yet reported success or error.
     */
    private int uploading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_exhibit);

        HomeRecommendExhibit exhibit = (HomeRecommendExhibit) getIntent().getSerializableExtra(EXTRA_PRODUCT);
        if (exhibit != null) {
            // Prefers the row's id and falls back to its productId when the id is empty; productId
            // stays null only when no exhibit was passed, and that null drives the add/edit title
            // and the missing "id" in save().
            productId = !TextUtils.isEmpty(exhibit.getId()) ? exhibit.getId() : exhibit.getProductId();
        }
        initToolbar(com.hyphenate.easeui.R.drawable.back,
                getString(productId == null ? R.string.edit_exhibit_title_add : R.string.edit_exhibit_title_edit), true)
                .setNavigationOnClickListener(v -> finish());

        nameEdit = findViewById(R.id.et_edit_exhibit_name);
        enNameEdit = findViewById(R.id.et_edit_exhibit_en_name);
        introEdit = findViewById(R.id.et_edit_exhibit_intro);
        labelText = findViewById(R.id.tv_edit_exhibit_labels);
        pictureView = findViewById(R.id.apv_edit_exhibit_pictures);
        pictureView.initModelDis(true, getString(R.string.edit_exhibit_pictures));
        pictureView.setMaxSize(MAX_PICTURES);
        pictureView.setRequestCode(REQUEST_PICK_IMAGE);
        pictureView.isShowTip(false);

        findViewById(R.id.ll_edit_exhibit_labels).setOnClickListener(v -> {
            if (!ClickUtils.isFastDoubleClick()) {
                startActivityForResult(new Intent(this, FilterV2Activity.class).putExtra("pageId", 14), REQUEST_LABELS);
            }
        });
        TextView saveText = findViewById(R.id.tv_edit_exhibit_save);
        saveText.setBackgroundColor(ThemeUtils.getThemeColor());
        saveText.setOnClickListener(v -> save());

        addPresenter = new ProductAddPresenter(this);
        detailPresenter = new ProductDetailPresenter(this);
        // The row's name and logo show at once. The detail load fills in the rest, and
        // withoutShown keeps that logo from being added a second time.
        if (exhibit != null) {
            nameEdit.setText(exhibit.getProductName());
            if (!TextUtils.isEmpty(exhibit.getAtrLogo())) {
                pictureView.updateImage(exhibit.getAtrLogo());
            }
            if (productId != null) {
                startProgressDialog("");
                detailPresenter.loadDetail(productId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        detailPresenter.cancel();
        super.onDestroy();
    }

    /**
     * Checks run in order: double tap, then a non-empty trimmed name, then no upload in progress,
     * then at least one picture. The first failed check shows its toast and nothing is sent.
     */
    private void save() {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.edit_exhibit_tip_name));
            return;
        }
        // Saving now would leave out the image still uploading, because its URL is added to the
        // picture view only when the upload succeeds.
        if (uploading > 0) {
            showToast(getString(R.string.edit_exhibit_tip_uploading));
            return;
        }
        String pictures = pictureView.getPictureString();
        if (TextUtils.isEmpty(pictures)) {
            showToast(getString(R.string.edit_exhibit_tip_picture));
            return;
        }
        JsonObject product = new JsonObject();
        if (productId != null) {
            product.addProperty("id", productId);
        }
        // Takes the exhibitionId field as a fresh AddProductRequest sets it, so every save carries
        // that same value.
        product.addProperty("exhibitionId", new AddProductRequest().exhibitionId);
        product.addProperty("productName", name);
        product.addProperty("enProductName", enNameEdit.getText().toString().trim());
        product.addProperty("description", introEdit.getText().toString().trim());
        // The first picture becomes the logo; "a.jpg,b.jpg" gives atrLogo "a.jpg", and the full
        // string goes into both picture fields.
        product.addProperty("atrLogo", pictures.split(",")[0]);
        product.addProperty("iconUrl", pictures);
        product.addProperty("piiic", pictures);
        JsonArray labels = new JsonArray();
        // TextUtils.split returns an empty array for "", so an exhibit with no labels sends an
        // empty array; empty pieces such as the one in "3,,5" are skipped.
        for (String id : TextUtils.split(labelIds, ",")) {
            if (!TextUtils.isEmpty(id)) {
                labels.add(id);
            }
        }
        product.add("labels", labels);
        // The dialog is closed by onAddSuccess or onAddError.
        startProgressDialog("");
        addPresenter.addProduct(product.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or filter page may return no Intent, and then neither branch runs.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_PICK_IMAGE) {
            @SuppressWarnings("unchecked")
            ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (items == null || items.isEmpty()) {
                return;
            }
            // Only the first picked item is used, and it is always uploaded as index 0. The
            // counter goes up before the request, so save() is blocked until onUploadSuccess or
            // onUploadError brings it back down.
            ImagePickUtils.compressImage(this, items.get(0), file -> {
                if (file != null) {
                    uploading++;
                    startProgressDialog("");
                    addPresenter.uploadImage(file, 0);
                }
            });
        } else if (requestCode == REQUEST_LABELS && resultCode == RESULT_OK) {
            String ids = data.getStringExtra("labelId");
            labelIds = ids == null ? "" : ids;
            labelText.setText(data.getStringExtra("labelName"));
        }
    }

    // ------------------------------------------------------------------ ProductAddView

    @Override
    public void onUploadSuccess(String url, int index) {
        // The decrement is floored at zero so an extra callback cannot make the counter negative
        // and block saving for good.
        uploading = Math.max(0, uploading - 1);
        stopProgressDialog();
        if (TextUtils.isEmpty(url)) {
            showToast(getString(R.string.edit_exhibit_tip_upload_failed));
            return;
        }
        pictureView.updateImage(url);
    }

    @Override
    public void onUploadError() {
        uploading = Math.max(0, uploading - 1);
        stopProgressDialog();
        showToast(getString(R.string.edit_exhibit_tip_upload_failed));
    }

    @Override
    public void onAddSuccess() {
        stopProgressDialog();
        showToast(getString(R.string.edit_exhibit_tip_saved));
        // Lets the exhibit list reload before this page finishes.
        BroadcastHelper.getInstance().send(this, ACTION_PRODUCT_UPDATE);
        finish();
    }

    @Override
    public void onAddError(String msg) {
        stopProgressDialog();
        showToast(msg);
    }

    // ------------------------------------------------------------------ ProductDetailView

    @Override
    public void showDetail(ProductDetailResponse detail) {
        stopProgressDialog();
        if (detail == null) {
            return;
        }
        // A detail with no name keeps the name already taken from the list row.
        if (!TextUtils.isEmpty(detail.getProductName())) {
            nameEdit.setText(detail.getProductName());
        }
        enNameEdit.setText(detail.getProductEnName());
        // The introduction falls back from productIntro to pdtIntro when the first is empty.
        introEdit.setText(!TextUtils.isEmpty(detail.getProductIntro()) ? detail.getProductIntro() : detail.getPdtIntro());
        // Long images are used when present, even if the list is empty; the icon list is used only
        // when the long-image list is null.
        List<String> pictures = detail.getProductLongImage();
        if (pictures == null) {
            pictures = detail.getProductIcon();
        }
        if (pictures != null && !pictures.isEmpty()) {
            pictureView.updateImageList(withoutShown(pictures));
        }
        // Flattens every question's answers into two parallel strings. For example, Q1 with
        // answers (1,"A") and (2,"B") plus Q2 with null answers gives ids "1,2" and names "A,B".
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        if (detail.getQuestionList() != null) {
            for (ExbitionRecommendQuestionList question : detail.getQuestionList()) {
                if (question.getAnswerList() == null) {
                    continue;
                }
                for (ExbitionRecommendQuestionList.AnswerListBean answer : question.getAnswerList()) {
                    if (ids.length() > 0) {
                        ids.append(',');
                        names.append(',');
                    }
                    ids.append(answer.getId());
                    names.append(answer.getName());
                }
            }
        }
        // This replaces any earlier selection, so a detail with no questions clears the labels.
        labelIds = ids.toString();
        labelText.setText(names.toString());
    }

    /** The pictures of the detail that the list row's picture did not already show. */
    private List<String> withoutShown(List<String> pictures) {
        // The picture view's current comma string is the set of URLs already shown, which is empty
        // when no logo was set.
        List<String> shown = TextUtils.isEmpty(pictureView.getPictureString())
                ? new ArrayList<>() : java.util.Arrays.asList(pictureView.getPictureString().split(","));
        List<String> rest = new ArrayList<>();
        for (String picture : pictures) {
            // Skips empty URLs, URLs already shown and repeats within the detail list. Shown "a"
            // with detail [a, b, b, ""] gives [b].
            if (!TextUtils.isEmpty(picture) && !shown.contains(picture) && !rest.contains(picture)) {
                rest.add(picture);
            }
        }
        return rest;
    }

    @Override
    public void showError(String msg) {
        stopProgressDialog();
        showToast(msg);
    }
}
