/*
 * Holds one list row for a multi-type list adapter through MultiItemEntity. The int item type
 * selects how the row is shown, and the other fields are display strings. The two constructors
 * cover rows with and without a start and end time.
 */
package torlaza.lulong.messenger.power.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleItem implements MultiItemEntity {

    private int itemType;
    private String id;
    private String coverPicture;
    private String title;
    private String tip;
    private String author;
    private String addTime;
    private String h5Url;
    private String startTime;
    private String endTime;

    /**
     * This is the form for rows with no time range. It hands null start and end times to the full
     * constructor.
     */
    public MultipleItem(int itemType, String id, String coverPicture, String title, String tip,
                        String author, String addTime, String h5Url) {
        this(itemType, id, coverPicture, title, tip, author, addTime, h5Url, null, null);
    }

    /**
     * Stores each argument exactly as given, with no null checks, so a getter returns null
     * wherever null was passed in.
     */
    public MultipleItem(int itemType, String id, String coverPicture, String title, String tip,
                        String author, String addTime, String h5Url, String startTime, String endTime) {
        this.itemType = itemType;
        this.id = id;
        this.coverPicture = coverPicture;
        this.title = title;
        this.tip = tip;
        this.author = author;
        this.addTime = addTime;
        this.h5Url = h5Url;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * The adapter reads this value to pick the row's view type. It is set once at construction and
     * never changes.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getID() {
        return id;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

    public String getAuthor() {
        return author;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getH5Url() {
        return h5Url;
    }
}
