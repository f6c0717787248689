/*
 * Checks an ID card number through IDCardUtil and counts a ParseException from it as an invalid
 * number.
 */
package torlaza.lulong.messenger.power.verify;

import torlaza.lulong.messenger.power.util.IDCardUtil;

import java.text.ParseException;

/**
 * 身份证号校验（规则见 IDCardUtil）
 */
public class IDCard {

    public boolean verify(String idCard) {
        try {
            return IDCardUtil.IDCardValidate(idCard);
        } catch (ParseException e) {
            return false;
        }
    }
}
