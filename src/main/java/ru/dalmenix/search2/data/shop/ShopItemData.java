/*
 * Describes one shop item and its purchase id, and moves it through Parcel. There are two
 * factories: getBoughtData takes a real purchase id, while getData fills boughtItemId with
 * FAKE_BOUGHT_ID instead. All seven fields are written and read in the same fixed order.
 */
package ru.dalmenix.search2.data.shop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Данные об одном платном элементе в магазине
 */
public class ShopItemData implements Parcelable {
    // Тип
    public int storeItemId;
    // Название
    public String title;
    // Цена
    public int price;
    // ID категории
    public int categoryId;
    // Ссылка на фото
    public String url;
    // Описание
    public String description;
    // ID купленного
    public long boughtItemId;

    /**
     * The value that getData puts into boughtItemId, so an item built without a purchase id
     * carries -1 there.
     */
    private static long FAKE_BOUGHT_ID = -1;

    private ShopItemData(int storeItemId, String title, int price, int categoryId, String url, String description, long boughtItemId) {
        this.storeItemId = storeItemId;
        this.title = title;
        this.price = price;
        this.categoryId = categoryId;
        this.url = url;
        this.description = description;
        this.boughtItemId = boughtItemId;
    }

    /**
     * Takes boughtItemId as given with no check, so a caller passing -1 gets an item
     * indistinguishable from one built by getData.
     */
    public static ShopItemData getBoughtData(int storeItemId, String title, int price, int categoryId, String url, String description, long boughtItemId) {
        return new ShopItemData(storeItemId, title, price, categoryId, url, description, boughtItemId);
    }

    public static ShopItemData getData(int storeItemId, String title, int price, int categoryId, String url, String description) {
        return new ShopItemData(storeItemId, title, price, categoryId, url, description, FAKE_BOUGHT_ID);
    }

    // region Parcelable

    @Override
    public int describeContents() {return 0;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in declaration order, with strings written by writeString so that a null
        // title, url or description survives the round trip. The Parcel constructor must read them
        // in exactly this order.
        dest.writeInt(storeItemId);
        dest.writeString(title);
        dest.writeInt(price);
        dest.writeInt(categoryId);
        dest.writeString(url);
        dest.writeString(description);
        dest.writeLong(boughtItemId);
    }

    public ShopItemData(Parcel in) {
        storeItemId = in.readInt();
        title = in.readString();
        price = in.readInt();
        categoryId = in.readInt();
        url = in.readString();
        description = in.readString();
        boughtItemId = in.readLong();
    }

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

    // endregion Parcelable
}
