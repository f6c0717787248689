/*
 * Builds a sorted contact list with letter headers for a RecyclerView and places a phone call when
 * a contact is tapped. The constructor turns the raw strings into one flat resultList of header
 * and contact entries, which view typing, binding and scroll lookup all read by position. Each
 * entry holds text and a number joined by "---": rows show them on two lines, and a tap splits
 * them to dial. When PermissionCheckUtil.isSDK23() is true, calling goes through EasyPermissions,
 * so the context must be an Activity that forwards permission results here.
 */
package torlaza.lulong.messenger.power.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.bean.Contact;
import torlaza.lulong.messenger.power.bean.ContactComparator;
import torlaza.lulong.messenger.power.util.PermissionCheckUtil;
import torlaza.lulong.messenger.power.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements EasyPermissions.PermissionCallbacks {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private String[] mContactNames;
    /**
     * Sort keys from Utils.getPingYin, one per input entry, with duplicates kept.
     */
    private List<String> mContactList;
    /**
     * Headers and contacts in display order; every adapter position indexes into this list.
     */
    private List<Contact> resultList;
    /**
     * Header characters already added; it prevents duplicate headers and gates getScrollPosition.
     */
    private List<String> characterList;


    public ContactAdapter(Context context, String[] contactNames) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mContactNames = contactNames;
        handleContact();
    }

    /**
     * Sorted keys "li" and "wang" give [L, li's entry, W, wang's entry]; a header is added only
     * the first time its character appears, so grouping relies on the sort placing equal first
     * characters together.
     */
    private void handleContact() {
        mContactList = new ArrayList<>();
        Map<String, String> contactMap = new HashMap<>();
        // 将数据源转换成 拼音 ---- 本文的map
        for (int i = 0; i < mContactNames.length; i++) {
            String pingYin = Utils.getPingYin(mContactNames[i]);
            // If two entries give the same key, the later one overwrites the map value, so both
            // list positions show that later entry.
            contactMap.put(pingYin, mContactNames[i]);
            mContactList.add(pingYin);
        }

        // 排序
        Collections.sort(mContactList, new ContactComparator());
        resultList = new ArrayList<>();
        characterList = new ArrayList<>();

        for (int i = 0; i < mContactList.size(); i++) {
            String contact = mContactList.get(i);

            // Each key must be non-empty, because its first character picks the header.
            String character = contact.charAt(0) + "";

            character = character.toUpperCase(Locale.ENGLISH);

            if (!characterList.contains(character)) {
                // For a one-character string, hashCode equals the char value, so this tests the
                // range A to Z; any other character falls under a single "#" header.
                if (character.hashCode() >= "A".hashCode() && character.hashCode() <= "Z".hashCode()) {
                    characterList.add(character);
                    resultList.add(new Contact(character, ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()));
                } else {
                    if (!characterList.contains("#")) {
                        characterList.add("#");
                        resultList.add(new Contact("#", ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()));
                    }
                }
            }

            // The contact row holds the original text looked up by key, not the key.
            resultList.add(new Contact(contactMap.get(contact), ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal()));

        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the header type gets a contact row.
        if (viewType == ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()) {
            return new CharacterHolder(mLayoutInflater.inflate(R.layout.item_character, parent, false));
        } else {
            return new ContactHolder(mLayoutInflater.inflate(R.layout.item_contact, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CharacterHolder) {
            ((CharacterHolder) holder).mTextView.setText(resultList.get(position).getName());
        } else if (holder instanceof ContactHolder) {
            ((ContactHolder) holder).mTextView.setText(resultList.get(position).getName().replace("---","\n"));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the enum ordinal stored in the Contact, which onCreateViewHolder maps back to a
        // layout.
        return resultList.get(position).getType();
    }


    @Override
    public int getItemCount() {
        return resultList == null ? 0 : resultList.size();
    }

    /**
     * In the example above, "W" gives 2; the result is -1 when no header with that character
     * exists, for example for lowercase input, because headers are upper case.
     */
    public int getScrollPosition(String character) {
        int position = -1;

        if (characterList.contains(character)) {
            for (int i = 0; i < resultList.size(); i++) {
                Contact contact = resultList.get(i);
                if (contact.getName().equals(character)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    private void callPhoneAction(final Context context, String tel) {
        // A null number or one shorter than five characters only shows a toast; the context
        // argument is used just for that toast.
        if (tel != null && tel.length() >= 5) {
            if (PermissionCheckUtil.isSDK23()) {
                // The cast requires mContext to be an Activity.
                boolean havePermission = EasyPermissions.hasPermissions((Activity) mContext, PermissionCheckUtil.CALL_PHONE_PERMISSION);

                if (havePermission) {
                    try {
                        Intent intent = new Intent(
                                Intent.ACTION_CALL, Uri.parse("tel:"
                                + tel));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Request code 100 is the one onPermissionsDenied checks; nothing dials after
                    // a grant, so the user taps again.
                    EasyPermissions.requestPermissions((Activity) mContext, "拨打电话需要申请权限", 100,
                            PermissionCheckUtil.CALL_PHONE_PERMISSION);
                }
            } else {
                try {
                    Intent intent = new Intent(
                            Intent.ACTION_CALL, Uri.parse("tel:"
                            + tel));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            Toast.makeText(context, "电话号码有误，无法拨打！", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An adapter gets no permission callbacks by itself; this runs only when the host activity
        // forwards its result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial of this request opens the settings dialog; an ordinary denial
        // does nothing.
        if (requestCode == 100 && EasyPermissions.somePermissionPermanentlyDenied((Activity) mContext, perms)) {
            new AppSettingsDialog.Builder((Activity) mContext).setTitle("权限申请").setRationale("拨打电话需要申请权限，点击应用权限开启").build().show();
        }

    }

    public class ContactHolder extends RecyclerView.ViewHolder {
        TextView mTextView;

        ContactHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.contact_name);

            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Only text that splits into exactly two parts dials the second part; text
                   // without "---", or with more than one, is ignored.
                   String[] phoinfo=resultList.get(getPosition()).getName().split("---");
                    Log.e("mingguo", "phoninfo name "+resultList.get(getPosition()).getName());
                    if (phoinfo!=null&&phoinfo.length==2){
                        callPhoneAction(mContext, phoinfo[1]);
                    }
                }
            });


        }
    }

    public class CharacterHolder extends RecyclerView.ViewHolder {
        TextView mTextView;

        CharacterHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.character);

        }
    }

    /**
     * 区分每个条目的ViewType
     */
    public enum ITEM_TYPE {
        /**
         * Ordinals act as view-type ints (header 0, contact 1) and are stored in each Contact, so
         * reordering the constants changes both.
         */
        ITEM_TYPE_CHARACTER,
        ITEM_TYPE_CONTACT
    }
}
