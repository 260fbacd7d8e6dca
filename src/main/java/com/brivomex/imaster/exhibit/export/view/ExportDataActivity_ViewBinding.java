/*
 * Connects ExportDataActivity's annotated fields and click method to the inflated layout, and
 * undoes that on unbind. The constructor finds the email field and the confirm button in the
 * source view, puts a click listener on the button that forwards to onExport, and reads the title
 * string. unbind removes the view references and the listener, and may be called only once.
 */
package com.brivomex.imaster.exhibit.export.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;

public class ExportDataActivity_ViewBinding implements Unbinder {
    private ExportDataActivity target;

    private View confirmView;

    @UiThread
    public ExportDataActivity_ViewBinding(final ExportDataActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not an EditText; the
        // quoted text names the field in that error.
        target.mEditEmail = Utils.findRequiredViewAsType(source, R.id.et_export_email, "field 'mEditEmail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_export_confirm, "field 'mBtnConfirm' and method 'onExport'");
        target.mBtnConfirm = Utils.castView(view, R.id.btn_export_confirm, "field 'mBtnConfirm'", Button.class);
        // The raw view is kept so that unbind can remove its listener.
        confirmView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // does not start two exports.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onExport(p0);
          }
        });
        // The string is copied when binding happens, and unbind leaves it in place.
        target.mTitleName = source.getContext().getResources().getString(R.string.export_title_name);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExportDataActivity target = this.target;
        // target is cleared before the fields, so a repeated unbind fails at once with this
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditEmail = null;
        target.mBtnConfirm = null;

        // Removing the listener drops the button's reference back to the activity.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
