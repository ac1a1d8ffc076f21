/*
 * Holds eight request arguments (four strings, one short and three ints) as a Thrift struct and
 * converts them to and from any TProtocol. A string counts as set when it is non-null. The short
 * and int fields record presence in a BitSet that their setters, clear and read update. read walks
 * the incoming fields by id until the stop marker, and write emits them in id order 1 to 8. The
 * companion field enum maps ids and names onto the generic TBase accessors, which dispatch to the
 * typed getters, setters and isSet methods. The private stream helpers wrap a TCompactProtocol
 * around Java object streams.
 */
package com.bririlor.client.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TIOStreamTransport;

public class GetRecommendListInfoRequest implements Serializable, Cloneable, TBase
{
    /**
     * Bit positions in __issetBitfield for the four primitive fields. The accessors below use the
     * same numbers as the literals 0 to 3, so a change here needs a matching change there.
     */
    private static final int LANGUAGE_ID_ISSET_ID = 0;
    private static final int REQUEST_IMAGE_WIDTH_ISSET_ID = 1;
    private static final int REQUEST_PAGE_ISSET_ID = 2;
    private static final int NPP_ISSET_ID = 3;
    /**
     * Wire descriptors: the byte is the Thrift type code (11 string, 6 i16, 8 i32) and the short
     * is the field id. The switch in read checks the same id and type pairs, so editing one side
     * means editing the other.
     */
    private static final TStruct STRUCT_DESC = new TStruct("TGetRecommendListInfoRequestArgs");
    private static final TField APPKEY_FIELD_DESC = new TField("appkey", (byte)11, (short)1);
    private static final TField PACKAGE_NAME_FIELD_DESC = new TField("package_name", (byte)11, (short)2);
    private static final TField LANGUAGE_ID_FIELD_DESC = new TField("language_id", (byte)6, (short)3);
    private static final TField PUBLISHED_CHANNEL_FIELD_DESC = new TField("published_channel", (byte)11, (short)4);
    private static final TField REGION_CODE_FIELD_DESC = new TField("region_code", (byte)11, (short)5);
    private static final TField REQUEST_IMAGE_WIDTH_FIELD_DESC = new TField("request_image_width", (byte)8, (short)6);
    private static final TField REQUEST_PAGE_FIELD_DESC = new TField("request_page", (byte)8, (short)7);
    private static final TField NPP_FIELD_DESC = new TField("npp", (byte)8, (short)8);
    /**
     * Unmodifiable map from each field enum constant to its metadata, filled in by the static
     * block at the end of the class.
     */
    public static final Map fieldMetaDataMap;
    /**
     * Presence flags for the primitive fields only; the string fields show presence by being
     * non-null instead.
     */
    private BitSet __issetBitfield = new BitSet(4);
    public String appkey;
    public String packageName;
    /**
     * A primitive always holds a value, 0 after construction, so only its isset bit tells whether
     * it was given.
     */
    public short languageId;
    public String publishedChannel;
    public String regionCode;
    public int requestImageWidth;
    public int requestPage;
    public int npp;

    /**
     * Leaves every string null and every bit clear, so isSet reports false for all eight fields.
     */
    public GetRecommendListInfoRequest() {
    }

    /**
     * Copies the isset bits first, then the fields. Strings are shared by reference, since Java
     * strings are immutable, and primitives are copied whether or not their bit is set.
     */
    public GetRecommendListInfoRequest(GetRecommendListInfoRequest other) {
        // clear followed by or replaces this object's bits with exactly the other object's bits.
        this.__issetBitfield.clear();
        this.__issetBitfield.or(other.__issetBitfield);
        if (other.isSetAppkey())
            this.appkey = other.appkey;
        if (other.isSetPackageName())
            this.packageName = other.packageName;
        this.languageId = other.languageId;
        if (other.isSetPublishedChannel())
            this.publishedChannel = other.publishedChannel;
        if (other.isSetRegionCode())
            this.regionCode = other.regionCode;
        this.requestImageWidth = other.requestImageWidth;
        this.requestPage = other.requestPage;
        this.npp = other.npp;
    }

    /**
     * Assigns all eight fields and marks the four primitive ones as set; a null string argument
     * still leaves that string field unset.
     */
    public GetRecommendListInfoRequest(String appkey, String packageName, short languageId, String publishedChannel, String regionCode, int requestImageWidth, int requestPage, int npp) {
        this();
        this.appkey = appkey;
        this.packageName = packageName;
        this.languageId = languageId;
        setLanguageIdIsSet(true);
        this.publishedChannel = publishedChannel;
        this.regionCode = regionCode;
        this.requestImageWidth = requestImageWidth;
        setRequestImageWidthIsSet(true);
        this.requestPage = requestPage;
        setRequestPageIsSet(true);
        this.npp = npp;
        setNppIsSet(true);
    }

    /**
     * Encodes this struct with TCompactProtocol onto the object stream, rethrowing a TException as
     * an IOException so callers handle a single exception type.
     */
    private void write(ObjectOutputStream oos)
    throws IOException
    {
        try
        {
            write(new TCompactProtocol(new TIOStreamTransport(oos)));
        }
        catch(TException te)
        {
            throw new IOException(te);
        }
    }

    /**
     * Decodes a compact-protocol struct from the stream into this object, rethrowing a TException
     * as an IOException.
     */
    private void read(ObjectInputStream ois)
    throws IOException
    {
        try
        {
            // The new BitSet discards any earlier presence bits; a BitSet grows on demand, so
            // setting bits 1 to 3 later still works.
            __issetBitfield = new BitSet(1);
            read(new TCompactProtocol(new TIOStreamTransport(ois)));
        }
        catch(TException te)
        {
            throw new IOException(te);
        }
    }

    /**
     * Builds the copy through the copy constructor, and deepCopy returns the same result: every
     * field is a primitive or an immutable String, so nothing deeper needs duplicating.
     */
    public GetRecommendListInfoRequest copy() {
        return new GetRecommendListInfoRequest(this);
    }

    @Override
    public TBase deepCopy() {
        return copy();
    }

    /**
     * Returns the object to its default-constructed state: strings null, primitives 0 and all four
     * bits cleared.
     */
    @Override
    public void clear() {
        this.appkey = null;
        this.packageName = null;
        setLanguageIdIsSet(false);
        this.languageId = 0;
        this.publishedChannel = null;
        this.regionCode = null;
        setRequestImageWidthIsSet(false);
        this.requestImageWidth = 0;
        setRequestPageIsSet(false);
        this.requestPage = 0;
        setNppIsSet(false);
        this.npp = 0;
    }

    public String getAppkey() {
        return this.appkey;
    }

    /**
     * Passing null here has the same effect as unsetAppkey.
     */
    public GetRecommendListInfoRequest setAppkey(String appkey) {
        this.appkey = appkey;
        return this;
    }

    public void unsetAppkey() {
        this.appkey = null;
    }

    /**
     * Set means non-null, so an empty string still counts as set.
     */
    public boolean isSetAppkey() {
        return this.appkey != null;
    }

    /**
     * True does nothing, because a string becomes set only by assigning a value; false nulls the
     * field.
     */
    public void setAppkeyIsSet(boolean value) {
        if (!value)
            this.appkey = null;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public GetRecommendListInfoRequest setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public void unsetPackageName() {
        this.packageName = null;
    }

    public boolean isSetPackageName() {
        return this.packageName != null;
    }

    public void setPackageNameIsSet(boolean value) {
        if (!value)
            this.packageName = null;
    }

    public short getLanguageId() {
        return this.languageId;
    }

    /**
     * Setters for primitive fields store the value and raise the bit together. They return this
     * for chaining, e.g. new GetRecommendListInfoRequest().setLanguageId((short)2).setNpp(20).
     */
    public GetRecommendListInfoRequest setLanguageId(short languageId) {
        this.languageId = languageId;
        setLanguageIdIsSet(true);
        return this;
    }

    /**
     * Clears only the bit. The old value stays in languageId, and write still sends it and equals
     * still compares it.
     */
    public void unsetLanguageId() {
        this.__issetBitfield.clear(0);
    }

    public boolean isSetLanguageId() {
        return this.__issetBitfield.get(0);
    }

    public void setLanguageIdIsSet(boolean value) {
        this.__issetBitfield.set(0, value);
    }

    public String getPublishedChannel() {
        return this.publishedChannel;
    }

    public GetRecommendListInfoRequest setPublishedChannel(String publishedChannel) {
        this.publishedChannel = publishedChannel;
        return this;
    }

    public void unsetPublishedChannel() {
        this.publishedChannel = null;
    }

    public boolean isSetPublishedChannel() {
        return this.publishedChannel != null;
    }

    public void setPublishedChannelIsSet(boolean value) {
        if (!value)
            this.publishedChannel = null;
    }

    public String getRegionCode() {
        return this.regionCode;
    }

    public GetRecommendListInfoRequest setRegionCode(String regionCode) {
        this.regionCode = regionCode;
        return this;
    }

    public void unsetRegionCode() {
        this.regionCode = null;
    }

    public boolean isSetRegionCode() {
        return this.regionCode != null;
    }

    public void setRegionCodeIsSet(boolean value) {
        if (!value)
            this.regionCode = null;
    }

    public int getRequestImageWidth() {
        return this.requestImageWidth;
    }

    public GetRecommendListInfoRequest setRequestImageWidth(int requestImageWidth) {
        this.requestImageWidth = requestImageWidth;
        setRequestImageWidthIsSet(true);
        return this;
    }

    /**
     * As with languageId, only the bit is cleared and the stored width is kept.
     */
    public void unsetRequestImageWidth() {
        this.__issetBitfield.clear(1);
    }

    public boolean isSetRequestImageWidth() {
        return this.__issetBitfield.get(1);
    }

    public void setRequestImageWidthIsSet(boolean value) {
        this.__issetBitfield.set(1, value);
    }

    public int getRequestPage() {
        return this.requestPage;
    }

    public GetRecommendListInfoRequest setRequestPage(int requestPage) {
        this.requestPage = requestPage;
        setRequestPageIsSet(true);
        return this;
    }

    public void unsetRequestPage() {
        this.__issetBitfield.clear(2);
    }

    public boolean isSetRequestPage() {
        return this.__issetBitfield.get(2);
    }

    public void setRequestPageIsSet(boolean value) {
        this.__issetBitfield.set(2, value);
    }

    public int getNpp() {
        return this.npp;
    }

    public GetRecommendListInfoRequest setNpp(int npp) {
        this.npp = npp;
        setNppIsSet(true);
        return this;
    }

    /**
     * Only bit 3 is cleared; npp keeps its last value.
     */
    public void unsetNpp() {
        this.__issetBitfield.clear(3);
    }

    public boolean isSetNpp() {
        return this.__issetBitfield.get(3);
    }

    public void setNppIsSet(boolean value) {
        this.__issetBitfield.set(3, value);
    }

    /**
     * Generic setter keyed by the field enum. Null unsets the field; any other value is cast to
     * that field's boxed type, so an Integer passed for LANGUAGE_ID throws ClassCastException.
     */
    public void setFieldValue(GetRecommendListInfoRequestField field, Object value) {
        switch(field)
        {
        case APPKEY:
            if(value == null)
                unsetAppkey();
            else
                setAppkey((String)value);
            break;

        case PACKAGE_NAME:
            if(value == null)
                unsetPackageName();
            else
                setPackageName((String)value);
            break;

        case LANGUAGE_ID:
            if(value == null)
                unsetLanguageId();
            else
                setLanguageId(((Short)value).shortValue());
            break;

        case PUBLISHED_CHANNEL:
            if(value == null)
                unsetPublishedChannel();
            else
                setPublishedChannel((String)value);
            break;

        case REGION_CODE:
            if(value == null)
                unsetRegionCode();
            else
                setRegionCode((String)value);
            break;

        case REQUEST_IMAGE_WIDTH:
            if(value == null)
                unsetRequestImageWidth();
            else
                setRequestImageWidth(((Integer)value).intValue());
            break;

        case REQUEST_PAGE:
            if(value == null)
                unsetRequestPage();
            else
                setRequestPage(((Integer)value).intValue());
            break;

        case NPP:
            if(value == null)
                unsetNpp();
            else
                setNpp(((Integer)value).intValue());
            break;

        }
    }

    /**
     * Bridges the TBase interface to the typed overload; a TFieldIdEnum from another struct's enum
     * fails the cast with ClassCastException.
     */
    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        setFieldValue((GetRecommendListInfoRequestField)field, value);
    }

    /**
     * Returns the current value, boxing primitives, without checking the isset bits, so an unset
     * npp comes back as its stored value (0 after construction).
     */
    public Object getFieldValue(GetRecommendListInfoRequestField field)
    {
        switch(field)
        {
        case APPKEY:
            return getAppkey();

        case PACKAGE_NAME:
            return getPackageName();

        case LANGUAGE_ID:
            return Short.valueOf(getLanguageId());

        case PUBLISHED_CHANNEL:
            return getPublishedChannel();

        case REGION_CODE:
            return getRegionCode();

        case REQUEST_IMAGE_WIDTH:
            return Integer.valueOf(getRequestImageWidth());

        case REQUEST_PAGE:
            return Integer.valueOf(getRequestPage());

        case NPP:
            return Integer.valueOf(getNpp());

        }
        // Reached only if an enum constant has no case above; a null field throws
        // NullPointerException at the switch instead.
        throw new IllegalStateException();
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        return getFieldValue((GetRecommendListInfoRequestField)field);
    }

    /**
     * Unlike getFieldValue, rejects a null field with IllegalArgumentException before switching.
     */
    public boolean isSet(GetRecommendListInfoRequestField field)
    {
        if(field == null)
            throw new IllegalArgumentException();
        switch(field)
        {
        case APPKEY:
            return isSetAppkey();

        case PACKAGE_NAME:
            return isSetPackageName();

        case LANGUAGE_ID:
            return isSetLanguageId();

        case PUBLISHED_CHANNEL:
            return isSetPublishedChannel();

        case REGION_CODE:
            return isSetRegionCode();

        case REQUEST_IMAGE_WIDTH:
            return isSetRequestImageWidth();

        case REQUEST_PAGE:
            return isSetRequestPage();

        case NPP:
            return isSetNpp();

        }
        throw new IllegalStateException();
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
        return isSet((GetRecommendListInfoRequestField)field);
    }

    /**
     * Delegates to isEqualTo for instances of this class, subclasses included; any other object,
     * or null, is unequal.
     */
    @Override
    public boolean equals(Object that) {
        boolean result = false;
        if ((that != null) && (that instanceof GetRecommendListInfoRequest))
            result = isEqualTo((GetRecommendListInfoRequest)that);
        return result;
    }

    /**
     * Two strings match when both are null or both hold equal text; if only one is null, the
     * objects are unequal. Primitives are compared by value alone, ignoring their bits, so two
     * objects that differ only in whether npp was set, both holding 0, are equal.
     */
    public boolean isEqualTo(GetRecommendListInfoRequest that) {
        if (that == null) {
            return false;
        }
        boolean this_present_appkey = isSetAppkey();
        boolean that_present_appkey = that.isSetAppkey();
        // The block runs only when at least one side has appkey, and a one-sided value returns
        // false before equals is called, so no null is dereferenced.
        if ((this_present_appkey) || (that_present_appkey)) {
            if (!this_present_appkey || !that_present_appkey) return false;
             if (!this.appkey.equals(that.appkey))
              return false;
        }

        boolean this_present_packageName = isSetPackageName();
        boolean that_present_packageName = that.isSetPackageName();
        if ((this_present_packageName) || (that_present_packageName)) {
            if (!this_present_packageName || !that_present_packageName) return false;
             if (!this.packageName.equals(that.packageName))
              return false;
        }
        if (this.languageId != that.languageId)
            return false;
        boolean this_present_publishedChannel = isSetPublishedChannel();
        boolean that_present_publishedChannel = that.isSetPublishedChannel();
        if ((this_present_publishedChannel) || (that_present_publishedChannel)) {
            if (!this_present_publishedChannel || !that_present_publishedChannel) return false;
             if (!this.publishedChannel.equals(that.publishedChannel))
              return false;
        }
        boolean this_present_regionCode = isSetRegionCode();
        boolean that_present_regionCode = that.isSetRegionCode();
        if ((this_present_regionCode) || (that_present_regionCode)) {
            if (!this_present_regionCode || !that_present_regionCode) return false;
             if (!this.regionCode.equals(that.regionCode))
              return false;
        }
        if (this.requestImageWidth != that.requestImageWidth)
            return false;
        if (this.requestPage != that.requestPage)
            return false;
        if (this.npp != that.npp)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Casts the argument, so comparing with an object of another type throws ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return compareToTyped((GetRecommendListInfoRequest)o);
    }

    /**
     * Orders field by field in id order and returns at the first difference. For each field the
     * presence flags are compared first, and unset sorts before set because false precedes true;
     * the values are compared only when both sides are set. Example: this has appkey unset and the
     * other has it set, so Boolean.FALSE.compareTo(TRUE) is negative and the method returns it at
     * once.
     */
    public int compareToTyped(GetRecommendListInfoRequest typedOther) {
        // Objects of different runtime classes, such as a subclass instance, are ordered by class
        // name instead of by field.
        if (!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSetAppkey()).compareTo(Boolean.valueOf(typedOther.isSetAppkey()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAppkey()) {
            lastComparison = TBaseHelper.compareTo(this.appkey, typedOther.appkey);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPackageName()).compareTo(Boolean.valueOf(typedOther.isSetPackageName()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPackageName()) {
            lastComparison = TBaseHelper.compareTo(this.packageName, typedOther.packageName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLanguageId()).compareTo(Boolean.valueOf(typedOther.isSetLanguageId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Unlike equals, primitive values count only when the bit is set, so two unset languageIds
        // compare as equal whatever they hold.
        if (isSetLanguageId()) {
            lastComparison = TBaseHelper.compareTo(this.languageId, typedOther.languageId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPublishedChannel()).compareTo(Boolean.valueOf(typedOther.isSetPublishedChannel()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPublishedChannel()) {
            lastComparison = TBaseHelper.compareTo(this.publishedChannel, typedOther.publishedChannel);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRegionCode()).compareTo(Boolean.valueOf(typedOther.isSetRegionCode()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRegionCode()) {
            lastComparison = TBaseHelper.compareTo(this.regionCode, typedOther.regionCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRequestImageWidth()).compareTo(Boolean.valueOf(typedOther.isSetRequestImageWidth()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRequestImageWidth()) {
            // A negative result means this width is smaller, e.g. 320 against 640.
            lastComparison = TBaseHelper.compareTo(this.requestImageWidth, typedOther.requestImageWidth);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRequestPage()).compareTo(Boolean.valueOf(typedOther.isSetRequestPage()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRequestPage()) {
            lastComparison = TBaseHelper.compareTo(this.requestPage, typedOther.requestPage);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetNpp()).compareTo(Boolean.valueOf(typedOther.isSetNpp()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetNpp()) {
            lastComparison = TBaseHelper.compareTo(this.npp, typedOther.npp);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Maps a numeric id to its enum constant; ids outside 1 to 8 give null.
     */
    @Override
    public GetRecommendListInfoRequestField fieldForId(int fieldId) {
        return GetRecommendListInfoRequestField.findByThriftId(fieldId);
    }

    /**
     * Reads fields until the stop marker (type 0), dispatching on the field id. A known id with an
     * unexpected type, and any unknown id, is skipped with TProtocolUtil.skip, so input with extra
     * or retyped fields still parses. Fields absent from the input keep whatever this object held
     * before, so an object reused without clear() keeps its old values.
     */
    @Override
    public void read(TProtocol iprot)
    throws TException
    {
        TField field;
        iprot.readStructBegin();
        while (true)
        {
            field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            switch (field.id)
            {
            case 1:
                // Type 11 is a string. Storing a non-null value is all it takes to mark the field
                // set.
                if (field.type == 11) {
                    this.appkey = iprot.readString();
                }
                else
                {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 2:
                if (field.type == 11) {
                    this.packageName = iprot.readString();
                }
                else
                {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 3:
                if (field.type == 6) {
                    // Reads of primitive fields also raise the matching bit, so isSet and
                    // compareTo see the field as present.
                    this.languageId = iprot.readI16();
                    setLanguageIdIsSet(true);
                }
                else
                {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 4:
                if (field.type == 11) {
                    this.publishedChannel = iprot.readString();
                }
                else
                {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 5:
                if (field.type == 11) {
                    this.regionCode = iprot.readString();
                }
                else
                {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 6:
                if (field.type == 8) {
                    this.requestImageWidth = iprot.readI32();
                    setRequestImageWidthIsSet(true);
                }
                else
                {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 7:
                if (field.type == 8) {
                    this.requestPage = iprot.readI32();
                    setRequestPageIsSet(true);
                }
                else
                {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 8:
                if (field.type == 8) {
                    this.npp = iprot.readI32();
                    setNppIsSet(true);
                }
                else
                {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            // Ids this struct does not know are consumed whole, so the next readFieldBegin starts
            // at the following field.
            default:
                TProtocolUtil.skip(iprot, field.type);
            }
            // Each field, whether read or skipped, is closed before the next readFieldBegin.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();

        validate();
    }

    /**
     * Writes the fields in id order, then the stop marker. Null strings are left out, but
     * languageId and the three ints are always written whatever their bits, so a reader always
     * receives those four and marks them set.
     */
    @Override
    public void write(TProtocol oprot)
    throws TException
    {
        validate();

        oprot.writeStructBegin(STRUCT_DESC);
        if (this.appkey != null) {
            oprot.writeFieldBegin(APPKEY_FIELD_DESC);
            oprot.writeString(this.appkey);
            oprot.writeFieldEnd();
        }
        if (this.packageName != null) {
            oprot.writeFieldBegin(PACKAGE_NAME_FIELD_DESC);
            oprot.writeString(this.packageName);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(LANGUAGE_ID_FIELD_DESC);
        oprot.writeI16(this.languageId);
        oprot.writeFieldEnd();
        if (this.publishedChannel != null) {
            oprot.writeFieldBegin(PUBLISHED_CHANNEL_FIELD_DESC);
            oprot.writeString(this.publishedChannel);
            oprot.writeFieldEnd();
        }
        if (this.regionCode != null) {
            oprot.writeFieldBegin(REGION_CODE_FIELD_DESC);
            oprot.writeString(this.regionCode);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(REQUEST_IMAGE_WIDTH_FIELD_DESC);
        oprot.writeI32(this.requestImageWidth);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(REQUEST_PAGE_FIELD_DESC);
        oprot.writeI32(this.requestPage);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(NPP_FIELD_DESC);
        oprot.writeI32(this.npp);
        oprot.writeFieldEnd();
        // The stop field tells read where the struct ends; without it, read would keep taking the
        // following data as fields.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Renders all eight fields under their wire names. Null strings print as null and primitives
     * print their stored value even when unset; a fresh object gives
     * TGetRecommendListInfoRequestArgs(appkey:null, package_name:null, language_id:0, ...).
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("TGetRecommendListInfoRequestArgs(");
        sb.append("appkey:");
        if (this.appkey == null)
            sb.append("null");
        else {
            sb.append(this.appkey);
        }
        sb.append(", ");
        sb.append("package_name:");
        if (this.packageName == null)
            sb.append("null");
        else {
            sb.append(this.packageName);
        }
        sb.append(", ");
        sb.append("language_id:");
        sb.append(this.languageId);
        sb.append(", ");
        sb.append("published_channel:");
        if (this.publishedChannel == null)
            sb.append("null");
        else {
            sb.append(this.publishedChannel);
        }
        sb.append(", ");
        sb.append("region_code:");
        if (this.regionCode == null)
            sb.append("null");
        else {
            sb.append(this.regionCode);
        }
        sb.append(", ");
        sb.append("request_image_width:");
        sb.append(this.requestImageWidth);
        sb.append(", ");
        sb.append("request_page:");
        sb.append(this.requestPage);
        sb.append(", ");
        sb.append("npp:");
        sb.append(this.npp);
        sb.append(")");
        return sb.toString();
    }

    public void validate()
    {
    }

    /**
     * Builds the metadata once, when the class loads. Requirement type 3 is Thrift's default
     * requirement, and the inner byte is the same type code the wire descriptors use. Registering
     * the map with FieldMetaData lets generic Thrift code look up this struct's metadata by class.
     */
    static
    {
        Map tmpMap = new EnumMap(GetRecommendListInfoRequestField.class);
        tmpMap.put(GetRecommendListInfoRequestField.APPKEY, new FieldMetaData("appkey", (byte)3, new FieldValueMetaData((byte)11)));
        tmpMap.put(GetRecommendListInfoRequestField.PACKAGE_NAME, new FieldMetaData("package_name", (byte)3, new FieldValueMetaData((byte)11)));
        tmpMap.put(GetRecommendListInfoRequestField.LANGUAGE_ID, new FieldMetaData("language_id", (byte)3, new FieldValueMetaData((byte)6)));
        tmpMap.put(GetRecommendListInfoRequestField.PUBLISHED_CHANNEL, new FieldMetaData("published_channel", (byte)3, new FieldValueMetaData((byte)11)));
        tmpMap.put(GetRecommendListInfoRequestField.REGION_CODE, new FieldMetaData("region_code", (byte)3, new FieldValueMetaData((byte)11)));
        tmpMap.put(GetRecommendListInfoRequestField.REQUEST_IMAGE_WIDTH, new FieldMetaData("request_image_width", (byte)3, new FieldValueMetaData((byte)8)));
        tmpMap.put(GetRecommendListInfoRequestField.REQUEST_PAGE, new FieldMetaData("request_page", (byte)3, new FieldValueMetaData((byte)8)));
        tmpMap.put(GetRecommendListInfoRequestField.NPP, new FieldMetaData("npp", (byte)3, new FieldValueMetaData((byte)8)));
        fieldMetaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(GetRecommendListInfoRequest.class, fieldMetaDataMap);
    }
}
