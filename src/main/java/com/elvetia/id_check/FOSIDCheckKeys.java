/*
 * Holds the string keys that callers use in the parameter map read by AuthRequest. AuthRequest
 * also writes several of these values verbatim as JSON field names into the encoded payload, so
 * changing a value changes what the server receives, not just a lookup name.
 */
package com.elvetia.id_check;

public class FOSIDCheckKeys {

    public static final String SUCCESS = "success";
    public static final String ERROR_MSG = "errorMsg";

    public final static String DATA = "data";
    public final static String CODE = "code";
    public final static String DESC = "desc";

    public static final String INDUSTRY_TYPE_A1 = "A1";

    /**
     * 设备号
     */
    public static final String TERMINAL_ID = "terminal_id";
    /**
     * 应用号
     */
    public static final String MEMBER_ID = "member_id";
    /**
     * 交易流水号
     */
    public static final String TRANS_ID = "trans_id";
    /**
     * 交易日期
     */
    public static final String TRADE_DATE = "trade_date";
    /**
     * 身份证号码
     */
    public static final String ID_CARD = "id_card";
    /**
     * 是否对图片预处理
     */
    public static final String PRE_DEAL = "pre_deal";
    /**
     * 行业类型
     */
    public static final String INDUSTRY_TYPE = "industry_type";
    /**
     * 姓名
     */
    public static final String ID_HOLDER = "id_holder";
    /**
     * 待识别图片
     */
    public static final String PHOTO = "photo";
    /**
     * 是否使用身份证头像做比对
     */
    public static final String IS_PHOTO = "is_photo";
    /**
     * These are the two values the is_photo entry can take; AuthRequest falls back to
     * IS_PHOTO_NO_PHOTO when the caller omits is_photo. IS_PHOTO_PHOTO has the same text as the
     * PHOTO key but is a value, not a key.
     */
    public static final String IS_PHOTO_PHOTO = "photo";
    public static final String IS_PHOTO_NO_PHOTO = "noPhoto";
    /**
     * 算法授权文件名称
     */
    public static final String CER_NAME = "cer_name";
    /**
     * 算法授权文件密码
     */
    public static final String CER_PASSWORD = "cer_password";
    /**
     * 是否做活体检测
     */
    public static final String ALIVE_DET = "alivedet";

    public static final String DET_RESULT = "detect_result";

}
