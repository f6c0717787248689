/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package torlaza.lulong.messenger.power.wristbands.bean;

public class WTrack {

}
