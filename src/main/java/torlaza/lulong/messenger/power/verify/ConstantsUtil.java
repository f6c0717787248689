/*
 * Holds constants shared by the verification screens: response keys, OCR field labels, interface
 * IDs and activity request codes. FLAG names the intent extra that FOSSilentDetAct reads, where
 * any non-empty value switches it to offline mode. SECRET_KEY is sent to the liveness checker as
 * its LicenseSecret parameter.
 */
package torlaza.lulong.messenger.power.verify;

/**
 * 常量类
 */

public class ConstantsUtil {

    /*********************
     *****  网络请求  ****
     ********************/

    /**
     * 网络请求状态码
     */
    public static final String CODE = "code";
    /**
     * 网络请求返回结果
     */
    public static final String RESULT = "result";
    /**
     * 返回字段：data1
     */
    public static final String DATA1 = "data1";
    /**
     * 图片返回字段
     */
    public static final String IMAGE = "image";
    /**
     * 识别OCR时请求接口ID
     */
    public static final String ID_CHECK_2 = "2";
    /**
     * 人脸识别时
     */
    public static final String ID_CHECK_3 = "3";
    /**
     * Equals the 10000 ms detection timeout that FOSSilentDetAct arms after the checker is
     * prepared.
     */
    public static final int TIME_10000 = 10000;
    /**
     * Equals the 80 ms vibration that FOSSilentDetAct plays when collection ends.
     */
    public static final int TIME_80 = 80;

    /**
     * 网络请求 状态码 成功
     */
    public static final String HTTP_SUCCESS = "0";

    /**
     * 请求信息
     */
    public static final String MSG = "msg";
    /**
     * ocr 名字
     */
    public static final String OCR_NAME = "姓名";
    /**
     * ocr 身份证号
     */
    public static final String OCR_ID_CARD = "公民身份号码";
    /**
     * 人脸检测 License 秘钥
     */
    public static final String SECRET_KEY = "YOUR_LICENSE_SECRET";


    /**
     * 正面照片 requestCode
     */
    public static final int REQUEST_CODE_ID_CARD_FRONT = 1002;

    /**
     * 活体人脸 requestCode
     */
    public static final int REQUEST_CODE_FACE = 1003;

    /**
     * 默认 requestCode
     */
    public static final int REQUEST_CODE_DEFAULT = 1000;
    /**
     * 人脸检测  传递是否为离线版使用
     */
    public static final String FLAG = "flag";

}
