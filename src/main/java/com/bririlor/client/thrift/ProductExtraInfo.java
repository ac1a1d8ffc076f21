/*
 * Holds two 32-bit integers, can_down and product_price, as a Thrift struct, with one bit per
 * field recording whether it has been assigned. The typed setters, the generic setFieldValue and
 * read all set that bit, while the unset methods and setFieldValue with null clear it. read fills
 * the fields from any TProtocol and write emits them. ExtraInfoField supplies the id-to-field
 * mapping used by fieldForId and the generic accessors. Equality looks only at the int values,
 * while ordering also consults the set bits.
 */
package com.bririlor.client.thrift;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class ProductExtraInfo implements java.io.Serializable, Cloneable, org.apache.thrift.TBase<ProductExtraInfo, ExtraInfoField>  {
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("product_extra_info");

    private static final org.apache.thrift.protocol.TField CAN_DOWN_FIELD_DESC = new org.apache.thrift.protocol.TField("can_down", org.apache.thrift.protocol.TType.I32, (short)1);
    private static final org.apache.thrift.protocol.TField PRODUCT_PRICE_FIELD_DESC = new org.apache.thrift.protocol.TField("product_price", org.apache.thrift.protocol.TType.I32, (short)2);

    public int canDown;
    public int productPrice;

    private static final int __CANDOWN_ISSET_ID = 0;
    private static final int __PRODUCTPRICE_ISSET_ID = 1;
    /**
     * Bit 0 tracks canDown and bit 1 tracks productPrice, indexed by the two constants above. The
     * field values themselves are kept even when their bit is clear.
     */
    private BitSet __isset_bit_vector = new BitSet(2);

    /**
     * Keyed by ExtraInfoField and registered with FieldMetaData under this class in the static
     * block, so Thrift metadata lookups by class find both I32 fields.
     */
    public static final Map<ExtraInfoField, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
    static {
        Map<ExtraInfoField, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<ExtraInfoField, org.apache.thrift.meta_data.FieldMetaData>(ExtraInfoField.class);
        tmpMap.put(ExtraInfoField.CAN_DOWN, new org.apache.thrift.meta_data.FieldMetaData("can_down", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(ExtraInfoField.PRODUCT_PRICE, new org.apache.thrift.meta_data.FieldMetaData("product_price", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(ProductExtraInfo.class, metaDataMap);
    }

    /**
     * Starts with canDown at 100 and productPrice at 0, but with both set bits clear, so
     * isCanDownSet() stays false until a setter or read assigns the field.
     */
    public ProductExtraInfo() {
        this.canDown = 100;

    }

    /**
     * Chains to the no-argument constructor, then overwrites both values and marks both as set.
     */
    public ProductExtraInfo(
            int canDown,
            int productPrice) {
        this();
        this.canDown = canDown;
        this.setCanDownIsSet(true);
        this.productPrice = productPrice;
        this.setProductPriceIsSet(true);
    }

    /**
     * Copies the other instance's set bits by clearing this instance's own vector and OR-ing in
     * the other's, so the two vectors remain separate objects.
     */
    public ProductExtraInfo(ProductExtraInfo other) {
        __isset_bit_vector.clear();
        __isset_bit_vector.or(other.__isset_bit_vector);
        this.canDown = other.canDown;
        this.productPrice = other.productPrice;
    }

    public ProductExtraInfo deepCopy() {
        return new ProductExtraInfo(this);
    }

    public int getCanDown() {
        return this.canDown;
    }

    public ProductExtraInfo setCanDown(int canDown) {
        this.canDown = canDown;
        setCanDownIsSet(true);
        return this;
    }

    public void unsetCanDown() {
        __isset_bit_vector.clear(__CANDOWN_ISSET_ID);
    }

    public boolean isCanDownSet() {
        return __isset_bit_vector.get(__CANDOWN_ISSET_ID);
    }

    public void setCanDownIsSet(boolean value) {
        __isset_bit_vector.set(__CANDOWN_ISSET_ID, value);
    }

    public int getProductPrice() {
        return this.productPrice;
    }

    public ProductExtraInfo setProductPrice(int productPrice) {
        this.productPrice = productPrice;
        setProductPriceIsSet(true);
        return this;
    }

    public void unsetProductPrice() {
        __isset_bit_vector.clear(__PRODUCTPRICE_ISSET_ID);
    }

    public boolean isProductPriceSet() {
        return __isset_bit_vector.get(__PRODUCTPRICE_ISSET_ID);
    }

    public void setProductPriceIsSet(boolean value) {
        __isset_bit_vector.set(__PRODUCTPRICE_ISSET_ID, value);
    }

    /**
     * A null value unsets the field. Any other value is cast to Integer and unboxed, so a value of
     * another type throws ClassCastException.
     */
    public void setFieldValue(ExtraInfoField field, Object value) {
        switch (field) {
            case CAN_DOWN:
                if (value == null) {
                    unsetCanDown();
                } else {
                    setCanDown((Integer)value);
                }
                break;

            case PRODUCT_PRICE:
                if (value == null) {
                    unsetProductPrice();
                } else {
                    setProductPrice((Integer)value);
                }
                break;

        }
    }

    /**
     * Returns the stored value boxed even when its set bit is clear, so an unset canDown from the
     * default constructor reads as 100.
     */
    public Object getFieldValue(ExtraInfoField field) {
        switch (field) {
            case CAN_DOWN:
                return Integer.valueOf(getCanDown());

            case PRODUCT_PRICE:
                return Integer.valueOf(getProductPrice());

        }
        throw new IllegalStateException();
    }

    /**
     * Null is rejected with IllegalArgumentException before the switch.
     */
    public boolean isSet(ExtraInfoField field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case CAN_DOWN:
                return isCanDownSet();
            case PRODUCT_PRICE:
                return isProductPriceSet();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof ProductExtraInfo)
            return this.equalsTo((ProductExtraInfo)that);
        return false;
    }

    /**
     * Both presence flags are fixed at true, so each block reduces to comparing the int values
     * directly. The set bits play no part: an unset field compares equal to a set field that holds
     * the same value.
     */
    public boolean equalsTo(ProductExtraInfo that) {
        if (that == null)
            return false;

        boolean this_present_canDown = true;
        boolean that_present_canDown = true;
        if (this_present_canDown || that_present_canDown) {
            if (!(this_present_canDown && that_present_canDown))
                return false;
            if (this.canDown != that.canDown)
                return false;
        }

        boolean this_present_productPrice = true;
        boolean that_present_productPrice = true;
        if (this_present_productPrice || that_present_productPrice) {
            if (!(this_present_productPrice && that_present_productPrice))
                return false;
            if (this.productPrice != that.productPrice)
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Fields are compared in id order. For each field, an unset one sorts before a set one, and
     * the values are compared only when both are set. For example, if this instance has canDown
     * set and other does not, Boolean true compared with false gives 1, so this sorts after other.
     */
    public int compareTo(ProductExtraInfo other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isCanDownSet()).compareTo(other.isCanDownSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isCanDownSet()) {            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.canDown, other.canDown);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isProductPriceSet()).compareTo(other.isProductPriceSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isProductPriceSet()) {            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.productPrice, other.productPrice);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Delegates to ExtraInfoField, so any id other than 1 or 2 returns null.
     */
    public ExtraInfoField fieldForId(int fieldId) {
        return ExtraInfoField.findByThriftId(fieldId);
    }

    /**
     * Reads fields until the STOP marker. A known id with a type other than I32, or any unknown
     * id, is skipped with TProtocolUtil.skip so the stream stays aligned for the next field.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
        org.apache.thrift.protocol.TField field;
        iprot.readStructBegin();
        while (true)
        {
            field = iprot.readFieldBegin();
            if (field.type == org.apache.thrift.protocol.TType.STOP) {
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type == org.apache.thrift.protocol.TType.I32) {
                        this.canDown = iprot.readI32();
                        setCanDownIsSet(true);
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == org.apache.thrift.protocol.TType.I32) {
                        this.productPrice = iprot.readI32();
                        setProductPriceIsSet(true);
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                default:
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        validate();
    }

    /**
     * Writes both fields every time, whatever their set bits, followed by the stop marker that
     * read looks for.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
        validate();

        oprot.writeStructBegin(STRUCT_DESC);
        oprot.writeFieldBegin(CAN_DOWN_FIELD_DESC);
        oprot.writeI32(this.canDown);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(PRODUCT_PRICE_FIELD_DESC);
        oprot.writeI32(this.productPrice);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        // Prints raw values only, without the set bits, so an unset field appears with its stored
        // value.
        StringBuilder sb = new StringBuilder("product_extra_info(");
        sb.append("can_down:");
        sb.append(this.canDown);
        sb.append(", ");
        sb.append("product_price:");
        sb.append(this.productPrice);
        sb.append(")");
        return sb.toString();
    }

    /**
     * No checks are made here, so read and write accept any combination of set bits.
     */
    public void validate() {
    }

    // Not a serialization hook: Java serialization does not call this method.
    private void writeToObjectStream(java.io.ObjectOutputStream out) throws java.io.IOException {
        // Wraps the stream in the compact protocol and converts a Thrift TException into an
        // IOException carrying it as the cause.
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    // Not a serialization hook: Java serialization does not call this method.
    private void readFromObjectStream(java.io.ObjectInputStream in) throws java.io.IOException {
        try {
            // Replaces the bit vector before reading so that no bits from earlier state survive.
            // The BitSet grows as bits 0 and 1 are set.
            __isset_bit_vector = new BitSet(1);
            read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Resets canDown to 100 and productPrice to 0, and clears productPrice's set bit.
     */
    public void clear() {
        this.canDown = 100;

        setProductPriceIsSet(false);
        this.productPrice = 0;

    }

}
