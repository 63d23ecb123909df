/*
 * Describes a shop item and whether it was bought, and lets Android pass it between components as
 * a Parcelable. getData marks an item as not bought by storing the sentinel -1 as boughtItemId,
 * while getBoughtData keeps the caller's purchase id. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them.
 */
package ru.dalmenix.structures.shop;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopItemData implements Parcelable{
    /**
     * Sentinel boughtItemId that getData stores for items with no purchase record.
     */
    private static long FAKE_BOUGHT_ID = -1;

    public int storeItemId;
    public String title;
    public int price;
    public int categoryId;
    public String url;
    public String description;
    public long boughtItemId;

    private ShopItemData(int storeItemId, String title, int price, int categoryId, String url, String description, long boughtItemId) {
        this.storeItemId = storeItemId;
        this.title = title;
        this.price = price;
        this.categoryId = categoryId;
        this.url = url;
        this.description = description;
        this.boughtItemId = boughtItemId;
    }

    public static ShopItemData getData(int storeItemId, String title, int price, int categoryId, String url, String description) {
        return new ShopItemData(storeItemId, title, price, categoryId, url, description, FAKE_BOUGHT_ID);
    }

    public static ShopItemData getBoughtData(int storeItemId, String title, int price, int categoryId, String url, String description, long boughtItemId) {
        return new ShopItemData(storeItemId, title, price, categoryId, url, description, boughtItemId);
    }

    /**
     * Reads in the same order writeToParcel wrote: int, string, int, int, string, string, long;
     * reordering either side without the other shifts every later field.
     */
    protected ShopItemData(Parcel in) {
        storeItemId = in.readInt();
        title = in.readString();
        price = in.readInt();
        categoryId = in.readInt();
        url = in.readString();
        description = in.readString();
        boughtItemId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(storeItemId);
        dest.writeString(title);
        dest.writeInt(price);
        dest.writeInt(categoryId);
        dest.writeString(url);
        dest.writeString(description);
        dest.writeLong(boughtItemId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<ShopItemData> CREATOR = new Parcelable.Creator<ShopItemData>() {
        @Override
        public ShopItemData createFromParcel(Parcel in) {
            return new ShopItemData(in);
        }

        @Override
        public ShopItemData[] newArray(int size) {
            return new ShopItemData[size];
        }
    };
}
