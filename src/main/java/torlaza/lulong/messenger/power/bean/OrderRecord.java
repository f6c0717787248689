/*
 * An empty class with no fields or methods, so it carries no data.
 */
package torlaza.lulong.messenger.power.bean;

public class OrderRecord {
}
