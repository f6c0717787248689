/*
 * Turns caller parameters into the form map for an id-check request. terminal_id, member_id, a
 * fixed data_type and an optional Base64 photo go in plain form. The identity fields are written
 * into a hand-built JSON string, which is Base64-encoded and passed to FOSRSAUtils.rsaEncode with
 * the certificate name and password from params; the output becomes data_content. Missing strings
 * default to empty, so terminal_id, member_id, trans_id, trade_date, id_card and id_holder appear
 * in the JSON even when blank.
 */
package com.elvetia.id_check.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.elvetia.comm.util.FOSCommons;
import com.elvetia.comm.util.FOSRSAUtils;
import com.elvetia.id_check.FOSIDCheckKeys;

import java.util.HashMap;
import java.util.Map;

public class AuthRequest {
    public static Map<String, Object> build(Context context, Map<String, Object> params) {
        Map<String, Object> map = new HashMap<>();

        String terminalId = FOSCommons.getString(params, FOSIDCheckKeys.TERMINAL_ID, "");
        String memberId = FOSCommons.getString(params, FOSIDCheckKeys.MEMBER_ID, "");
        String transId = FOSCommons.getString(params, FOSIDCheckKeys.TRANS_ID, "");
        String tradeDate = FOSCommons.getString(params, FOSIDCheckKeys.TRADE_DATE, "");
        String idCard = FOSCommons.getString(params, FOSIDCheckKeys.ID_CARD, "");
        String industryType = FOSCommons.getString(params, FOSIDCheckKeys.INDUSTRY_TYPE, "");
        String idHolder = FOSCommons.getString(params, FOSIDCheckKeys.ID_HOLDER, "");
        // preDeal defaults to true, but it is sent only when the caller supplied the key (see the
        // hasKey check below).
        boolean preDeal = FOSCommons.getBoolean(params, FOSIDCheckKeys.PRE_DEAL, true);
        byte[] srcPhotoBytes = FOSCommons.getBytes(params, FOSIDCheckKeys.PHOTO);

        String photo;
        if (srcPhotoBytes == null) {
            photo = "";
        } else {
            // Base64.DEFAULT breaks its output into lines, and the regex removes all whitespace so
            // the photo goes out as one unbroken string. The class also lists '*', which Base64
            // output never contains.
            photo = Base64.encodeToString(srcPhotoBytes, Base64.DEFAULT).replaceAll("[\\s*\t\n\r]", "");
        }
        // Because of the "noPhoto" default, is_photo is always written to the JSON unless the
        // caller passes an empty string.
        String photo_flag = FOSCommons.getString(params, FOSIDCheckKeys.IS_PHOTO, FOSIDCheckKeys.IS_PHOTO_NO_PHOTO);
        boolean aliveDet = FOSCommons.getBoolean(params, FOSIDCheckKeys.ALIVE_DET, false);

        //终端代码及member_id
        //固定值
        String data_type = "json";

        map.put(FOSIDCheckKeys.TERMINAL_ID, terminalId);
        map.put(FOSIDCheckKeys.MEMBER_ID, memberId);
        map.put("data_type", data_type);
        // The photo is sent only in the plain form map and is never part of the encoded JSON.
        if (!TextUtils.isEmpty(photo)) {
            map.put("photo", photo);
        }

        //加密
        String contentPlain;
        //公私钥文件和密码
        String keyFile = FOSCommons.getString(params, FOSIDCheckKeys.CER_NAME, "");
        String keyPwd = FOSCommons.getString(params, FOSIDCheckKeys.CER_PASSWORD, "");

        // Each field ends with "\",\"" to open the next key, and id_holder closes the object with
        // "\"}". Any field inserted between them must follow the same pattern, e.g.
        // {"terminal_id":"T1","member_id":"M1",...,"id_holder":"X"}.
        StringBuffer str = new StringBuffer();
        str.append("{\"");
        str.append(FOSIDCheckKeys.TERMINAL_ID).append("\":\"").append(terminalId).append("\",\"");
        str.append(FOSIDCheckKeys.MEMBER_ID).append("\":\"").append(memberId).append("\",\"");
        str.append(FOSIDCheckKeys.TRANS_ID).append("\":\"").append(transId).append("\",\"");
        str.append(FOSIDCheckKeys.TRADE_DATE).append("\":\"").append(tradeDate).append("\",\"");
        str.append(FOSIDCheckKeys.ID_CARD).append("\":\"").append(idCard).append("\",\"");
        // This tests whether the key is present, not its value, so pre_deal appears only when the
        // caller set it. The boolean is written as the quoted string "true" or "false".
        if (FOSCommons.hasKey(params, FOSIDCheckKeys.PRE_DEAL)) {
            str.append(FOSIDCheckKeys.PRE_DEAL).append("\":\"").append(preDeal).append("\",\"");
        }

        if (!TextUtils.isEmpty(industryType)) {
            str.append(FOSIDCheckKeys.INDUSTRY_TYPE).append("\":\"").append(industryType)
                    .append("\",\"");
        }

        if (!TextUtils.isEmpty(photo_flag)) {
            str.append(FOSIDCheckKeys.IS_PHOTO).append("\":\"").append(photo_flag).append("\",\"");
        }

        if (FOSCommons.hasKey(params, FOSIDCheckKeys.ALIVE_DET)) {
            str.append(FOSIDCheckKeys.ALIVE_DET).append("\":\"").append(aliveDet).append("\",\"");
        }

        str.append(FOSIDCheckKeys.ID_HOLDER).append("\":\"").append(idHolder).append("\"}");

        contentPlain = str.toString();
        // getBytes() uses the platform default charset, which on Android is UTF-8. Line breaks are
        // stripped from the Base64 text before it is handed to rsaEncode.
        String data_content2 = FOSRSAUtils.rsaEncode(context, keyFile, keyPwd, Base64.encodeToString(contentPlain.getBytes(),
                Base64.DEFAULT).replaceAll("[\\s*\t\n\r]", ""));
        map.put("data_content", data_content2);

        return map;
    }

}
