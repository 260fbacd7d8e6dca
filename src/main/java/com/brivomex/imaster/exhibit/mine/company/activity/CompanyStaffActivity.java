/*
 * Shows the device's contacts in a RecyclerView with an IndexBar along the side. onCreate wires up
 * the list, a SuspensionDecoration drawn before a DividerDecoration, and the index bar, then calls
 * loadContacts. On API 23 and above without READ_CONTACTS, loadContacts requests the permission
 * and returns null, and showContacts turns that null into a toast. When the permission is later
 * granted, onRequestPermissionsResult reads the contacts and shows them. readContacts builds one
 * string per contact: the display name, then each phone number, then the bitmap height when a
 * photo blob exists. showContacts wraps each string in a ContactItem and hands the same list to
 * the index bar, the adapter and the decoration.
 */
package com.brivomex.imaster.exhibit.mine.company.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.module.company.StaffListView;
import com.brivomex.imaster.exhibit.module.company.adapter.StaffAdapter;
import com.brivomex.imaster.exhibit.module.company.bean.ContactItem;
import com.brivomex.imaster.exhibit.module.company.decoration.DividerDecoration;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class CompanyStaffActivity extends EFBaseActivity implements StaffListView {
    /** 联系人列表*/
    private List<ContactItem> contacts;
    private IndexBar indexBar;// 侧边栏
    private TextView sideBarHint;

    private RecyclerView recyclerView;
    private StaffAdapter adapter;
    private LinearLayoutManager layoutManager;
    private SuspensionDecoration decoration;
    private Unbinder binder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_staff);
        binder = ButterKnife.bind(this);

        recyclerView = findViewById(R.id.rv);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The contacts field is still null here; the real list reaches the adapter and decoration
        // later, through setData and the call at the end of showContacts.
        adapter = new StaffAdapter(this, contacts);
        recyclerView.setAdapter(adapter);
        decoration = new SuspensionDecoration(this, contacts);
        recyclerView.addItemDecoration(decoration);
        //如果add两个，那么按照先后顺序，依次渲染。
        recyclerView.addItemDecoration(new DividerDecoration(this, 1));

        sideBarHint = findViewById(R.id.tvSideBarHint);//HintTextView
        indexBar = findViewById(R.id.indexBar);//IndexBar
        indexBar.a(sideBarHint).a(true).a(layoutManager);

        // This local String[] hides the List field of the same name; showContacts rebuilds the
        // field from it.
        String[] contacts = loadContacts();
        showContacts(contacts);


    }

    /**
     * 加载联系人
     */
    private String[] loadContacts() {
        // Runtime permissions apply only from API 23; below that, READ_CONTACTS is granted at
        // install, so contacts are read directly.
        if (Build.VERSION.SDK_INT >= 23) {
            int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
            if (result != PackageManager.PERMISSION_GRANTED) {
                // Request code 1108 must match the case in onRequestPermissionsResult, and
                // returning null makes showContacts show its no-data toast.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1108);
                return null;
            } else {
                return readContacts();
            }
        } else {
            return readContacts();
        }
    }
    /**
     * 显示联系人到RecyclerView
     */
    private void showContacts(String[] contacts) {
        // The field is replaced before the null check, so a null input leaves it empty while the
        // adapter keeps whatever it last received.
        this.contacts = new ArrayList<>();
        if (contacts == null) {
            Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            return;
        }
        ContactItem person;
        // Order is kept: an array of three strings becomes three ContactItems at positions 0 to 2,
        // each named with the full combined string.
        for (int i = 0; i < contacts.length; i++) {
            person = new ContactItem();
            person.setName(contacts[i]);
            this.contacts.add(person);
        }
        // All four consumers receive this same list instance, in this order, after it is fully
        // filled.
        indexBar.getDataHelper().c(this.contacts);
        indexBar.a(this.contacts).requestLayout();
        adapter.setData(this.contacts);
        adapter.notifyDataSetChanged();
        decoration.a(this.contacts);
    }
    /**
     * 读取联系人
     */
    private String[] readContacts() {
        Cursor cursor = null;
        // 获取ContentResolver对象
        ContentResolver contentResolver = getContentResolver();
        // 联系人URI
        Uri contactsUri = ContactsContract.Contacts.CONTENT_URI;
        // 查询的字段
        String[] projection = {ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
        // 查询
        cursor = contentResolver.query(contactsUri, projection, null, null, null);
        // The array is sized to the contact row count, and flag walks it in step with the cursor.
        // For example, 3 rows fill indexes 0, 1 and 2.
        String[] contacts = new String[cursor.getCount()];
        // 查询联系人数据
        if ((cursor != null) && cursor.moveToFirst()) {
            int flag = 0;
            do {
                // 获取联系人的ID号 和 联系人姓名
                Long id = cursor.getLong(0);
                String name = cursor.getString(1);
                // 获取联系人手机号的URI
                Uri phoneDataUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                // 查询的字段
                String phoneNumberProjection[] = {ContactsContract.CommonDataKinds.Phone.NUMBER};
                // The name goes in first so that the phone and photo suffixes below are appended
                // to it.
                contacts[flag] = name;
                // 查询手机号
                Cursor phoneNumberCursor = contentResolver.query(phoneDataUri, phoneNumberProjection, "contact_id=" + id, null, null);
                // 查询联系人头像
                Cursor photoCursor = contentResolver.query(
                        ContactsContract.Data.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Photo.PHOTO},             // 头像数据字段
                        ContactsContract.Data.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'",
                        new String[]{String.valueOf(id)},
                        null);

                // Every number for the contact is appended in cursor order. A contact with two
                // numbers ends up with two phone suffixes after the name.
                if (phoneNumberCursor != null && phoneNumberCursor.moveToFirst()) {
                    do {
                        // 获取手机号
                        String phoneNumber = phoneNumberCursor.getString(0);
                        contacts[flag] = contacts[flag] + " , 电话号码：" + phoneNumber;
                    } while (phoneNumberCursor.moveToNext());
                }

                // Only the first photo row is read, even if the query returns several.
                if ((photoCursor != null) && (photoCursor.getCount() > 0)) {
                    // 取第一个头像（暂时不考虑多个头像的情况）
                    photoCursor.moveToFirst();
                    // 获取存储头像的字段
                    byte[] photoByte = photoCursor.getBlob(photoCursor.getColumnIndex(ContactsContract.CommonDataKinds.Photo.PHOTO));
                    // 获取Bitmap对象
                    if (photoByte != null) {
                        // The bitmap is decoded only so its height can be appended to the string.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(photoByte, 0, photoByte.length);
                        contacts[flag] = contacts[flag] + " , photo：" + bitmap.getHeight();
                    }
                }
                // Both per-contact cursors are closed on every iteration, so no cursor is left
                // open as the loop moves on.
                if (phoneNumberCursor != null) {
                    phoneNumberCursor.close();
                }
                if (photoCursor != null) {
                    photoCursor.close();
                }
                // Advances once per contact row, keeping flag below the array length set from
                // getCount.
                ++flag;
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return contacts;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1108:
                // An empty grantResults array means the request was interrupted, and that is
                // treated the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showContacts(readContacts());
                } else {
                    Toast.makeText(this, "授权被禁止", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so onDestroy does not dereference a binder that was never assigned.
        if (binder != null) {
            binder.unbind();
        }
    }
}
