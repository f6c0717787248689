/*
 * Pairs an integer id with the string imgBase, and neither changes after construction.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

public class UploadFile {

    private int id;
    private String imgBase;

    public UploadFile(int id, String imgBase) {
        this.id = id;
        this.imgBase = imgBase;
    }

    public int getId() {
        return id;
    }

    public String getImgBase() {
        return imgBase;
    }
}
