/*
 * Describes a shop product: its prices, stock and counts, its store details and a UI selection
 * flag. It can be passed between Android components as a Parcelable. copyProperties merges newer
 * data from another Goods into this one without wiping fields that the other leaves unset.
 * writeToParcel and the Parcel constructor encode and decode fields in one fixed order, with a
 * presence byte before each nullable number. CREATOR lets the platform rebuild instances through
 * that constructor.
 */
package com.selveno.bdshop.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 商品
 */

public class Goods implements Parcelable {

    public Goods() { }

    /**
     * Copies a field only when the source has a value. Null numbers and null or empty strings are
     * skipped, so this object keeps its own value for them. id, selected, anchorId and shopDomain
     * are never copied, and another must be non-null. Example: if another has price 9.9 and name
     * "", this takes price 9.9 and keeps its own name.
     */
    public void copyProperties(Goods another) {

        if(another.getOriginalPrice() != null)
            this.setOriginalPrice(another.getOriginalPrice());
        if(another.getPrice() != null)
            this.setPrice(another.getPrice());
        if(another.getSale() != null)
            this.setSale(another.getSale());
        if(another.getVipPrice() != null)
            this.setVipPrice(another.getVipPrice());
        if(another.getStock() != null)
            this.setStock(another.getStock());
        if(another.getHit() != null)
            this.setHit(another.getHit());
        if(another.getMemberRate() != null)
            this.setMemberRate(another.getMemberRate());

        // TextUtils.isEmpty treats both null and "" as empty.
        if(!TextUtils.isEmpty(another.getName())) this.setName(another.getName());
        if(!TextUtils.isEmpty(another.getStoreName())) this.setStoreName(another.getStoreName());
        if(!TextUtils.isEmpty(another.getSubTitle())) this.setSubTitle(another.getSubTitle());

        if(another.getStoreId()!=null)this.setStoreId(another.getStoreId());
        if(!TextUtils.isEmpty(another.getPic()))this.setPic(another.getPic());
    }

    /**
     * Boxed number fields may be null, meaning unset. copyProperties and the parcel code both rely
     * on that distinction.
     */
    private String id;

    private Integer sale;

    private String subTitle;

    private String name;

    private Double price;

    private String pic;

    private Integer stock;

    private Integer hit;

    private Double memberRate;

    private Double originalPrice;

    private Double vipPrice;

    private String storeName;

    private Integer storeId;

    /**
     * This is UI state toggled by GoodsMultiSelectAdapter, but it is still written to the parcel.
     */
    private boolean selected;//是否被选中
    private String anchorId; //主播id
    private String shopDomain; //店铺域名

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getShopDomain() {
        return shopDomain;
    }

    public void setShopDomain(String shopDomain) {
        this.shopDomain = shopDomain;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getSale() {
        return sale;
    }

    public void setSale(Integer sale) {
        this.sale = sale;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public Integer getHit() {
        return hit;
    }

    public void setHit(Integer hit) {
        this.hit = hit;
    }

    public Double getMemberRate() {
        return memberRate;
    }

    public void setMemberRate(Double memberRate) {
        this.memberRate = memberRate;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public Double getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(Double vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    /**
     * Android uses this to rebuild a Goods from a parcel through the Parcel constructor and to
     * create typed arrays.
     */
    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel in) {
            return new Goods(in);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly, because parcels carry no
        // field names. A new field must be added at the same place in both.
        dest.writeString(this.id);
        // Each nullable number is preceded by a presence byte. A sale of 5 is written as byte 1
        // then int 5, while null is written as a lone byte 0 with no int.
        if (this.sale == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.sale);
        }
        // writeString accepts null, so String fields need no presence byte.
        dest.writeString(this.subTitle);
        dest.writeString(this.name);
        if (this.price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.price);
        }
        dest.writeString(this.pic);
        if (this.stock == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.stock);
        }
        if (this.hit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.hit);
        }
        if (this.memberRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.memberRate);
        }
        if (this.originalPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.originalPrice);
        }
        if (this.vipPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.vipPrice);
        }
        dest.writeString(this.storeName);
        if (this.storeId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.storeId);
        }

        dest.writeString(this.anchorId);
        dest.writeString(this.shopDomain);

        // The boolean is stored as one byte, 1 for true and 0 for false, and it is read back last.
        dest.writeByte((byte) (this.selected ? 1 : 0));
    }

    /**
     * Reads fields in the same order that writeToParcel wrote them. A mismatch would shift every
     * later value.
     */
    public Goods(Parcel in) {
        this.id = in.readString();
        // A zero byte means the value was null and nothing follows; otherwise the number itself
        // comes next.
        if (in.readByte() == 0) {
            this.sale = null;
        } else {
            this.sale = in.readInt();
        }
        this.subTitle = in.readString();
        this.name = in.readString();
        if (in.readByte() == 0) {
            this.price = null;
        } else {
            this.price = in.readDouble();
        }
        this.pic = in.readString();
        if (in.readByte() == 0) {
            this.stock = null;
        } else {
            this.stock = in.readInt();
        }
        if (in.readByte() == 0) {
            this.hit = null;
        } else {
            this.hit = in.readInt();
        }
        if (in.readByte() == 0) {
            this.memberRate = null;
        } else {
            this.memberRate = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.originalPrice = null;
        } else {
            this.originalPrice = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.vipPrice = null;
        } else {
            this.vipPrice = in.readDouble();
        }
        this.storeName = in.readString();
        if (in.readByte() == 0) {
            this.storeId = null;
        } else {
            this.storeId = in.readInt();
        }

        this.anchorId = in.readString();
        this.shopDomain = in.readString();

        // Any nonzero byte reads as true.
        this.selected = in.readByte() != 0;
    }
}
